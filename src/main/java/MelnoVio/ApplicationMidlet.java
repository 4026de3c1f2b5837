package MelnoVio;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdNetwork;

/**
 * The class the phone starts. It builds the screens once, asks for the ads and shows the menu.
 */
public final class ApplicationMidlet extends MIDlet implements CommandListener {

    /*
     * the rate question is asked at every fifth finished round
     */
    private static final int RATE_EVERY = 5;
    private static final String STUDIO_URL = "http://www.studio.example/";
    MenuCanvas menuCanvas;
    GameScreen gameScreen;
    Command rateCommand = new Command("Rate", Command.OK, 1);
    Command laterCommand = new Command("Later", Command.CANCEL, 2);

    protected final void startApp() {
        if (this.menuCanvas == null) {
            ScreenSize.measure();
            try {
                ImageLoader.loadButtons();
            } catch (Exception e) {
                System.out.println("error in loading buttons");
            }
            this.menuCanvas = new MenuCanvas(this);
            this.gameScreen = new GameScreen(this);
            /*
             * banner for the menu and the play canvas, then the full screen ad
             */
            AdNetwork.requestAd(this.gameScreen);
            AdNetwork.requestAd(this.gameScreen.fsaScreen);
        }
        Display.getDisplay(this).setCurrent(this.menuCanvas);
    }

    protected final void pauseApp() {
        // The round is paused by GameScreen.hideNotify.
    }

    protected final void destroyApp(boolean unconditional) {
        // Nothing is held open: the best score is stored when a round ends.
    }

    /*
     * leaves the play canvas and shows the menu
     */
    final void exitGame() {
        Display.getDisplay(this).setCurrent(this.menuCanvas);
    }

    /**
     * Counts the finished rounds and, at every fifth, asks whether the player wants to rate the
     * game. Either answer goes on to the menu.
     */
    final void checkRateMe() {
        String text = Preferences.get("rounds");
        int rounds = 1;
        if (text.length() > 0) {
            rounds = Integer.parseInt(text) + 1;
        }
        Preferences.put("rounds", "" + rounds);
        if (rounds % RATE_EVERY == 0) {
            Alert alert = new Alert("MelnoVio", "Do you enjoy MelnoVio? Please rate it.", null, AlertType.CONFIRMATION);
            alert.setTimeout(Alert.FOREVER);
            alert.addCommand(this.rateCommand);
            alert.addCommand(this.laterCommand);
            alert.setCommandListener(this);
            Display.getDisplay(this).setCurrent(alert);
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.rateCommand) {
            try {
                this.platformRequest(STUDIO_URL);
            } catch (ConnectionNotFoundException e) {
                System.out.println("error in opening " + STUDIO_URL);
            }
        }
        Display.getDisplay(this).setCurrent(this.menuCanvas);
    }
}

package MelnoVio;

import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Boots the game in MicroEmulator's headless phone, as the phone starts it, and watches what it
 * does.
 */
public final class Phone {

    /*
     * messages of the emulator, which shows each link the game opens
     */
    private static final Vector<String> messages = new Vector<String>();

    public static ApplicationMidlet boot() {
        Message.addListener((level, title, text, error) -> messages.add(text));
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml", "--rms", "memory",
                "--appclassloader", "system", "MelnoVio.ApplicationMidlet"});
        ApplicationMidlet midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor(() -> midlet.menuCanvas.isShown());
        return midlet;
    }

    /**
     * Chooses Play in the menu and waits until the round runs.
     */
    public static GameScreen play(ApplicationMidlet midlet) {
        midlet.exitGame();
        waitFor(() -> midlet.menuCanvas.isShown());
        midlet.menuCanvas.selectedItem = 0;
        midlet.menuCanvas.keyPressed(-5);
        waitFor(() -> GameScreen.running && midlet.gameScreen.isShown());
        return midlet.gameScreen;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited 5 s in vain", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until the game has opened this link, and forgets the messages.
     */
    public static void waitForLink(String url) {
        waitFor(() -> messages.toString().contains("URL: " + url));
        messages.clear();
    }

    /**
     * What the canvas paints, a colour (0xRRGGBB) a pixel, row after row.
     */
    public static int[] screen(Canvas canvas) {
        Image shot = Image.createImage(ScreenSize.width, ScreenSize.height);
        if (canvas instanceof MenuCanvas) {
            ((MenuCanvas) canvas).paint(shot.getGraphics());
        } else {
            ((GameScreen) canvas).paint(shot.getGraphics());
        }
        int[] pixels = new int[ScreenSize.width * ScreenSize.height];
        shot.getRGB(pixels, 0, ScreenSize.width, 0, 0, ScreenSize.width, ScreenSize.height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] &= 0xFFFFFF;
        }
        return pixels;
    }

    public static boolean shows(Canvas canvas, int colour) {
        for (int pixel : screen(canvas)) {
            if (pixel == colour) {
                return true;
            }
        }
        return false;
    }
}

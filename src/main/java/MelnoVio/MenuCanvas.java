/*
 * Paints the menu rows centred between the top and bottom banners, or passes painting and input to
 * DisclaimerScreen while in disclaimerState. Keys move a wrapping highlight and the select key
 * chooses the highlighted row. A tap on a banner strip opens its link through GameScreen, and a
 * tap on a row chooses that row. Play and Help make the shared GameScreen current, Disclaimer
 * changes only this canvas's state, and Exit ends the midlet.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The first screen: the menu rows between the two banners, or the disclaimer page. The banners
 * and their links are static and shared with GameScreen, whose ad callbacks set them.
 */
public final class MenuCanvas extends Canvas {

    /*
     * menu rows
     */
    private static final int PLAY = 0;
    private static final int HELP = 1;
    private static final int DISCLAIMER = 2;
    private static final int EXIT = 3;
    private static final String[] ITEMS = {"Play", "Help", "Disclaimer", "Exit"};
    public static Image topAdImage;
    public static Image bottomAdImage;
    public static String topAdUrl;
    public static String bottomAdUrl;
    ApplicationMidlet midlet;
    /**
     * 15 on screens at most 320 high, else 0, as in GameScreen.
     */
    int topOffset;
    /*
     * menu states
     */
    int menuState = 0;
    int disclaimerState = 1;
    int currentState = menuState;
    int selectedItem = PLAY;
    /**
     * These read ScreenSize when the canvas is built, so ScreenSize.measure must run first, as
     * startApp does.
     */
    private int screenHeight = ScreenSize.height;
    private int screenWidth = ScreenSize.width;
    private Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Each row is twice the font height, and the block of four rows is centred. With a font 16
     * high the rows are 32 high, so on a 320-high screen the first row starts at (320 - 128) / 2 =
     * 96.
     */
    int rowHeight = 2 * menuFont.getHeight();
    int firstRowY = (screenHeight - ITEMS.length * rowHeight) / 2;
    /**
     * Field initializers run before the constructor body, so DisclaimerScreen receives this while
     * midlet and topOffset are still unset.
     */
    private DisclaimerScreen disclaimerScreen = new DisclaimerScreen(this);

    public MenuCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        if (this.screenHeight <= 320) {
            this.topOffset = 15;
        } else {
            this.topOffset = 0;
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        if (MenuCanvas.topAdImage != null) {
            // The top banner is anchored by its bottom edge, so with topOffset 15 it ends at y 35.
            // pointerPressed uses the same bound for banner taps.
            g.drawImage(MenuCanvas.topAdImage, 0, 50 - this.topOffset, Graphics.LEFT | Graphics.BOTTOM);
        }
        if (MenuCanvas.bottomAdImage != null) {
            g.drawImage(MenuCanvas.bottomAdImage, 0, this.screenHeight - 50 + this.topOffset, Graphics.LEFT | Graphics.TOP);
        }
        if (this.currentState == this.disclaimerState) {
            this.disclaimerScreen.drawScreen(g);
            return;
        }
        g.setFont(this.menuFont);
        for (int i = 0; i < ITEMS.length; i++) {
            int y = this.firstRowY + i * this.rowHeight;
            if (i == this.selectedItem) {
                g.setColor(246, 234, 46);//Yellow color
                g.fillRect(this.screenWidth / 4, y, this.screenWidth / 2, this.rowHeight);
                g.setColor(25, 25, 25);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(ITEMS[i], this.screenWidth / 2, y + this.rowHeight / 2 - this.menuFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (this.currentState == this.disclaimerState) {
            this.disclaimerScreen.handleKey(keyCode);
        } else if (keyCode == -1) {
            // Adding ITEMS.length before subtracting keeps the result non-negative, so Up on Play
            // gives (0 + 4 - 1) % 4 = 3, which is Exit.
            this.selectedItem = (this.selectedItem + ITEMS.length - 1) % ITEMS.length;
        } else if (keyCode == -2) {
            this.selectedItem = (this.selectedItem + 1) % ITEMS.length;
        } else if (keyCode == -5) {
            this.choose(this.selectedItem);
        }
        this.repaint();
    }

    protected final void pointerPressed(int x, int y) {
        if (this.currentState == this.disclaimerState) {
            this.disclaimerScreen.handlePointer(x, y);
        } else if (y < 50 - this.topOffset) {
            this.midlet.gameScreen.openBannerLink();
        } else if (y >= this.screenHeight - 50 + this.topOffset) {
            this.midlet.gameScreen.openAdLink();
        } else if (y >= this.firstRowY && y < this.firstRowY + ITEMS.length * this.rowHeight) {
            // Integer division gives the row under the tap, so a tap at firstRowY + rowHeight + 1
            // gives 1, which is Help.
            this.selectedItem = (y - this.firstRowY) / this.rowHeight;
            this.choose(this.selectedItem);
        }
        this.repaint();
    }

    private void choose(int item) {
        GameScreen gameScreen = this.midlet.gameScreen;
        if (item == PLAY) {
            gameScreen.startGame();
            Display.getDisplay(this.midlet).setCurrent(gameScreen);
        } else if (item == HELP) {
            // Help only sets GameScreen's static state, so the same GameScreen instance serves
            // both a round and the help page.
            GameScreen.currentState = GameScreen.helpState;
            Display.getDisplay(this.midlet).setCurrent(gameScreen);
        } else if (item == DISCLAIMER) {
            this.currentState = this.disclaimerState;
        } else if (item == EXIT) {
            this.midlet.destroyApp(true);
            this.midlet.notifyDestroyed();
        }
    }
}

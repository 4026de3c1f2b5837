/*
 * Draws the help text, wrapped once in the constructor, below the top banner strip, with the menu
 * button in the bottom right corner. Keys and taps either go back to the menu through the midlet
 * or open a banner link through GameScreen. Both drawing and input read ImageLoader.menuButton, so
 * loadButtons must have run first.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draw and input helper for the help page, GameScreen's helpState. Leaving it shows the menu.
 */
public final class HelpScreen {

    private GameScreen gameScreen;
    private ApplicationMidlet midlet;
    private int screenHeight = ScreenSize.height;
    private int screenWidth = ScreenSize.width;
    private String helpText = "Race as far as you can. Steer with 4 and 6, f and h, or hold the left or right half of the screen. "
            + "Touching a car or a truck ends the race. A blue gem gives 10 points, a red gem 20. A nos can gives a short boost. "
            + "The left soft key or the bottom left button pauses, the right soft key or the menu button goes back to the menu.";
    /*
     * help text split into lines
     */
    private String[] wrappedLines;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public HelpScreen(GameScreen gameScreen, ApplicationMidlet midlet) {
        this.gameScreen = gameScreen;
        this.midlet = midlet;
        // Wrapping to the width minus 4 and drawing each line at x 2 leaves a 2-pixel margin on
        // each side.
        this.wrappedLines = DisclaimerScreen.wrapText(this.helpText, this.textFont, this.screenWidth - 4);
    }

    final void draw(Graphics g) {
        g.setColor(247, 241, 21);
        g.setFont(this.textFont);
        // The text starts below the top banner strip and is moved up by GameScreen.topOffset.
        int textY = 55 - GameScreen.topOffset;
        for (int i = 0; i < this.wrappedLines.length; i++) {
            g.drawString(this.wrappedLines[i], 2, textY, Graphics.LEFT | Graphics.TOP);
            textY += this.textFont.getHeight();
        }
        /*
         * Menu button
         */
        g.drawImage(ImageLoader.menuButton, this.screenWidth - ImageLoader.menuButton.getWidth(), this.screenHeight - ImageLoader.menuButton.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    final void handleKey(int keyCode) {
        if (keyCode == -7) {
            this.midlet.exitGame();
        } else if (keyCode == -5) {
            this.gameScreen.openBannerLink();
        }
    }

    final void handlePointer(int x, int y) {
        // The corner is tested first, so a tap there leaves the page even though it also lies in
        // the bottom banner strip. On a 240 by 320 screen the buttons are 48 by 48, so the corner
        // is x above 192 and y above 272.
        if (x > this.screenWidth - ImageLoader.menuButton.getWidth() && y > this.screenHeight - ImageLoader.menuButton.getHeight()) {
            this.midlet.exitGame();
        } else if (y < 50) {
            this.gameScreen.openBannerLink();
        } else if (y >= this.screenHeight - 50 + GameScreen.topOffset) {
            this.gameScreen.openAdLink();
        }
    }
}

package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdCallback;

/**
 * The full-screen ad, shown by GameScreen in adState before a round while an ad is waiting.
 * Closing it clears the ad, so it shows once, and starts the round.
 */
public final class AdScreen implements AdCallback {

    /*
     * size of the close mark in the top right corner
     */
    private static final int CLOSE_SIZE = 30;
    /*
     * the ad waiting to be shown, scaled to the screen
     */
    public static Image fullScreenAd;
    private String adUrl;
    private ApplicationMidlet midlet;
    private GameScreen gameScreen;
    private int screenWidth;
    private int screenHeight;

    public AdScreen(ApplicationMidlet midlet, GameScreen gameScreen) {
        this.midlet = midlet;
        this.gameScreen = gameScreen;
    }

    public final void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public final void draw(Graphics g) {
        if (AdScreen.fullScreenAd != null) {
            g.drawImage(AdScreen.fullScreenAd, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
        /*
         * close mark
         */
        int left = this.screenWidth - CLOSE_SIZE;
        g.setColor(255, 255, 255);
        g.fillRect(left, 0, CLOSE_SIZE, CLOSE_SIZE);
        g.setColor(0, 0, 0);
        g.drawLine(left + 5, 5, left + CLOSE_SIZE - 5, CLOSE_SIZE - 5);
        g.drawLine(left + 5, CLOSE_SIZE - 5, left + CLOSE_SIZE - 5, 5);
    }

    public final void handleKey(int keyCode) {
        if (keyCode == -5) {
            this.openLink();
        } else if (keyCode == -6 || keyCode == -7) {
            this.close();
        }
    }

    public final void handlePointer(int x, int y) {
        if (x >= this.screenWidth - CLOSE_SIZE && y < CLOSE_SIZE) {
            this.close();
        } else {
            this.openLink();
        }
        this.gameScreen.repaintScreen();
    }

    private void openLink() {
        try {
            this.midlet.platformRequest(this.adUrl);
        } catch (Exception e) {
            System.out.println("error in opening the full screen ad");
        }
    }

    private void close() {
        AdScreen.fullScreenAd = null;
        GameScreen.currentState = GameScreen.gameState;
    }

    public final void adsReceived(Vector ad) {
        Image image = (Image) ad.elementAt(0);
        if (image != null) {
            AdScreen.fullScreenAd = ImageLoader.scaleImage(image, this.screenWidth, this.screenHeight);
            this.adUrl = (String) ad.elementAt(1);
        }
    }

    public final void adsReceivedError(int errorCode) {
        AdScreen.fullScreenAd = null;
    }
}

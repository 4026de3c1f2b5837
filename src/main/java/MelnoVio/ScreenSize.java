package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Size of a full-screen canvas, used for the screen width and height in the whole application.
 * Set once by ApplicationMidlet before any screen is built.
 */
public final class ScreenSize {

    public static int width;
    public static int height;

    static void measure() {
        Canvas probe = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        probe.setFullScreenMode(true);
        ScreenSize.width = probe.getWidth();
        ScreenSize.height = probe.getHeight();
    }
}

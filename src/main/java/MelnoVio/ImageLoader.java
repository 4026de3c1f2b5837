package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Buttons shared by the screens, and the scaling that every image load goes through.
 */
public final class ImageLoader {

    /*
     * drawn in the bottom right corner
     */
    public static Image menuButton;
    /*
     * drawn in the bottom left corner, play while paused and pause while running
     */
    public static Image playButton;
    public static Image pauseButton;

    /**
     * Loads the buttons at the size GameScreen gives its menu icon: a fifth of the width and 15% of
     * the height.
     */
    static void loadButtons() throws IOException {
        int width = (int) (ScreenSize.width * .2);
        int height = (int) (ScreenSize.height * .15);
        ImageLoader.menuButton = ImageLoader.scaleImage(Image.createImage("/res/images.png"), width, height);
        ImageLoader.playButton = ImageLoader.scaleImage(Image.createImage("/res/play.png"), width, height);
        ImageLoader.pauseButton = ImageLoader.scaleImage(Image.createImage("/res/pause.png"), width, height);
    }

    /**
     * Nearest-pixel resample to exactly width by height, keeping transparency.
     */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}

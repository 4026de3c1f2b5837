/*
 * Checks static helpers after booting the emulator once, because fonts, images and the record
 * store need it. The helpers are wrapping text to a pixel width, resizing an image, and reading
 * and writing stored strings.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The text wrapping, the image scaling and the stored values that the screens rest on.
 */
public class RulesTest {

    private static Font font;

    @BeforeClass
    public static void boot() {
        Phone.boot();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    @Test
    public void wrappedLinesStayWithinTheWidth() {
        String text = "This app is for fun and entertainment and comes with no guarantee of accuracy.";
        // Joining the lines with one space rebuilds the text exactly, so each break drops one
        // space.
        String[] lines = DisclaimerScreen.wrapText(text, font, 100);
        assertTrue(lines.length > 2);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= 100);
            joined.append(i == 0 ? "" : " ").append(lines[i]);
        }
        assertEquals(text, joined.toString());
    }

    @Test
    public void aWordWiderThanTheWidthGetsALineOfItsOwn() {
        // The limit is narrower than "entertainment", yet the word is kept whole rather than
        // split.
        String[] lines = DisclaimerScreen.wrapText("a entertainment b", font, font.stringWidth("entertain"));
        assertArrayEquals(new String[] {"a", "entertainment", "b"}, lines);
    }

    @Test
    public void aWordBeforeAnExclamationMarkEndsItsLine() {
        // At 1000 pixels nothing overflows. The only break is the one before "!", and the "!"
        // itself is dropped.
        String[] lines = DisclaimerScreen.wrapText("one two !three four", font, 1000);
        assertArrayEquals(new String[] {"one two", "three four"}, lines);
    }

    @Test
    public void emptyTextHasNoLines() {
        assertEquals(0, DisclaimerScreen.wrapText("", font, 100).length);
    }

    @Test
    public void scalingTakesTheNearestPixelAndKeepsTransparency() {
        // The source pixels are red, transparent, green and blue. At 4 by 6, each source pixel
        // covers 2 columns and 3 rows, so (1,2) maps to (0,0), (2,0) to (1,0), (1,3) to (0,1) and
        // (3,5) to (1,1).
        Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0x00000000, 0xFF00FF00, 0xFF0000FF}, 2, 2, true);
        Image scaled = ImageLoader.scaleImage(source, 4, 6);
        assertEquals(4, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        int[] pixels = new int[24];
        scaled.getRGB(pixels, 0, 4, 0, 0, 4, 6);
        assertEquals(0xFFFF0000, pixels[1 + 4 * 2]);
        assertEquals(0, pixels[2 + 4 * 0] >>> 24);
        assertEquals(0xFF00FF00, pixels[1 + 4 * 3]);
        assertEquals(0xFF0000FF, pixels[3 + 4 * 5]);
    }

    @Test
    public void aValueNeverStoredIsEmptyAndAStoredOneIsReadBack() {
        // A missing key reads as the empty string, and a second put replaces the first value.
        assertEquals("", Preferences.get("never"));
        Preferences.put("kept", "12");
        Preferences.put("kept", "13");
        assertEquals("13", Preferences.get("kept"));
    }
}

/*
 * Shows a fixed disclaimer for a MenuCanvas owner and handles its keys and taps. drawScreen wraps
 * the text to the screen width on every call through wrapText, draws it line by line below the top
 * banner band, marks the banner bands with yellow bars when MenuCanvas holds ad images, and draws
 * the menu button. handleKey and handlePointer either return the owner to its menu state or open
 * the top ad URL. The owner's topOffset shifts both banner bands.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen {

    /**
     * Owner whose topOffset, currentState, menuState and midlet are read or set here.
     */
    private MenuCanvas owner;
    /*
     * seting full screen mode variable
     */
    int screenHeight = ScreenSize.height;
    private int screenWidth = ScreenSize.width;//used for screen width and height in whole applicaton
    /*
     * index of the line being drawn
     */
    private int lineIndex;
    /*
     * y position of the line being drawn
     */
    private int textY;
    /*
     * disclaimer Message
     */
    private String disclaimerText = "This app is for fun and entertainment. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    /*
     * disclaimer text split into lines
     */
    private String[] wrappedLines;
    /**
     * Small bold monospace font; its string widths drive wrapping and its height sets the step
     * between drawn lines.
     */
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public DisclaimerScreen(MenuCanvas owner) {
        this.owner = owner;
    }

    final void drawScreen(Graphics g) {
        g.setColor(247, 241, 21);

        // Wrapping runs on every frame, so a new disclaimerText or screenWidth shows on the next
        // paint.
        this.wrappedLines = DisclaimerScreen.wrapText(disclaimerText, this.textFont, this.screenWidth);

        // The first line sits 5 pixels below the top band edge at 50 minus topOffset; for example,
        // topOffset 15 gives y 40.
        this.textY = 55 - this.owner.topOffset;

        g.setFont(this.textFont);
        for (this.lineIndex = 0; this.lineIndex < this.wrappedLines.length; ++this.lineIndex) {
            // An anchor of 0 acts as top-left in MIDP, and x 2 leaves a small left margin.
            g.drawString(this.wrappedLines[this.lineIndex], 2, this.textY, 0);
            this.textY += this.textFont.getHeight();
        }

        /*
         * calling ads highlight methode
         */
        try {
            // Each bar is 2 pixels tall: one on the lower edge of the top 50-pixel band, one just
            // above the bottom band. Any exception while drawing them is ignored.
            if (MenuCanvas.bottomAdImage != null) {
                g.setColor(246, 234, 46);//Yellow color
                g.fillRect(0, 50 - this.owner.topOffset, this.screenWidth, 2);
            }
            if (MenuCanvas.topAdImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, this.screenHeight - 50 - 2 + this.owner.topOffset, this.screenWidth, 2);
            }
        } catch (Exception ex) {
        }
        /*
         * Menu button
         */
        g.drawImage(ImageLoader.menuButton, this.screenWidth - ImageLoader.menuButton.getWidth(), this.screenHeight - ImageLoader.menuButton.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Only -7 and -5 act: -7 switches the owner back to its menu state, and -5 opens topAdUrl
     * through the midlet, printing on failure and leaving the screen as is. All other codes, -6,
     * -2 and -1 included, do nothing.
     */
    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -6:
                break;
            case -2:

                break;
            case -1:

                break;
            case -7:
                this.owner.currentState = this.owner.menuState;
                break;
            case -5:
                try {
                    this.owner.midlet.platformRequest(MenuCanvas.topAdUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Regions are tested in order: the bottom 50-pixel band outside the menu-button corner and
     * then the top 50-pixel band both act as key -5, and the menu-button corner returns to the
     * menu. Strict comparisons mean x 0 or y 0 hit no band.
     */
    protected final void handlePointer(int pointerX, int pointerY) {

        // Together the two tests cover the bottom band minus the menu button's square: the first
        // takes rows above the button, the second the columns left of it.
        if (((pointerX > 0 && pointerX < this.screenWidth && pointerY > this.screenHeight - 50 && pointerY < this.screenHeight - ImageLoader.menuButton.getHeight())
                || (pointerX > 0 && pointerX < this.screenWidth - ImageLoader.menuButton.getWidth() && pointerY > this.screenHeight - 50 && pointerY < this.screenHeight))) {
            this.handleKey(-5);
        } else if (pointerX > 0 && pointerX < this.screenWidth && pointerY > 0 && pointerY < 50) {
            this.handleKey(-5);
        } else if (pointerX > (this.screenWidth - ImageLoader.menuButton.getWidth()) && pointerY > (this.screenHeight - ImageLoader.menuButton.getHeight())) {
            this.owner.currentState = this.owner.menuState;
        }
    }

    /*
     * wrapping feature
     */
    public static String[] wrapText(String text, Font font, int fitWidth) {
        // Splits text at spaces into lines whose font width fits fitWidth, counting one space
        // width between words; a word wider than fitWidth still gets a line of its own. A space
        // followed by "!" forces a break after the word before it and drops the "!": "ab !cd"
        // gives "ab" and "cd". Empty text gives an empty array.
        String nextChar = "";
        String breakMark = "!";
        Vector lines = new Vector();
        StringBuffer currentLine = new StringBuffer();

        int offset = 0;
        int nextSpaceIndex;
        // With no space at all, the whole text is read as a single word.
        if ((nextSpaceIndex = text.indexOf(' ', offset)) == -1) {
            nextSpaceIndex = text.length();
        }

        int wordWidth;
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");
        // The condition stays true because -1 is always replaced by the text length; the loop ends
        // only through the break after the last word.
        while (nextSpaceIndex != -1) {
            String word = text.substring(offset, nextSpaceIndex);

            // Empty when no character follows the space.
            if (nextSpaceIndex < text.length() - 1) {
                nextChar = text.substring(nextSpaceIndex + 1, nextSpaceIndex + 2);
            } else {
                nextChar = "";
            }
            wordWidth = font.stringWidth(word);
            // Example with fitWidth 100 and a space of 6: "aa" (40) then "bb" (40) gives 40+40+6 =
            // 86 and fits; "cc" (20) then gives 86+20+6 = 112, so "aa bb" is flushed and the new
            // line starts at 20.
            lineWidth += wordWidth;

            if (currentLine.length() > 0) {
                lineWidth += spaceWidth;
            }

            // The non-empty check keeps an overlong first word from flushing an empty line.
            if ((currentLine.length() > 0 && lineWidth > fitWidth) || (breakMark.equalsIgnoreCase(nextChar))) {
                if (breakMark.equalsIgnoreCase(nextChar)) {
                    if (currentLine.length() > 0) {
                        currentLine.append(' ');
                    }
                    currentLine.append(word);
                }

                lines.addElement(currentLine.toString());

                currentLine.setLength(0);
                if (!breakMark.equalsIgnoreCase(nextChar)) {
                    currentLine.append(word);
                }
                // After a forced break the new line is empty and its width is 0; after a width
                // break it holds the carried word.
                lineWidth = currentLine.length() > 0 ? wordWidth : 0;
            } else {
                if (currentLine.length() > 0) {
                    currentLine.append(' ');
                }
                currentLine.append(word);
            }
            if (nextSpaceIndex == text.length()) {
                break;
            } else if (breakMark.equalsIgnoreCase(nextChar)) {
                // Skips both the space and the "!" so the mark never reaches the output.
                offset = nextSpaceIndex + 2;
            } else {
                offset = nextSpaceIndex + 1;
            }
            if ((nextSpaceIndex = text.indexOf(' ', offset)) == -1) {
                nextSpaceIndex = text.length();
            }
        }
        // Flushes the last partial line.
        if (currentLine.length() > 0) {
            lines.addElement(currentLine.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);

        return result;
    }
    /*
     * wrapping feature ends
     */
}

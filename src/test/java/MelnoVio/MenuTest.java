/*
 * Boots the phone with no ads served, so the banners fall back to the bundled image and the studio
 * link. Before each test the menu is made current with Play highlighted. The tests drive the
 * canvases through keyPressed and pointerPressed and use Preferences directly, so stored round
 * counts and the best score carry over from test to test.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu, the disclaimer page, the best score and the rate question, with the ad network not
 * serving.
 */
public class MenuTest {

    private static final String STUDIO = "http://www.studio.example/";
    private static ApplicationMidlet midlet;
    private static MenuCanvas menu;

    @BeforeClass
    public static void boot() {
        midlet = Phone.boot();
        menu = midlet.menuCanvas;
    }

    @Before
    public void backToMenu() {
        midlet.exitGame();
        Phone.waitFor(() -> menu.isShown());
        menu.selectedItem = 0;
    }

    private static Object current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    @Test
    public void keysMoveTheHighlightWithWrapAndPlayStartsARoundThatMinus7Leaves() {
        menu.keyPressed(-1);
        assertEquals("Play wraps up to Exit", 3, menu.selectedItem);
        // A second Up moves from Exit to Disclaimer, which -5 then opens.
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        assertEquals(menu.disclaimerState, menu.currentState);
        menu.keyPressed(-7);
        assertEquals(menu.menuState, menu.currentState);
        menu.keyPressed(-2);
        // Two Downs go from Disclaimer to Exit and then wrap to Play.
        menu.keyPressed(-2);
        assertEquals("Exit wraps down to Play", 0, menu.selectedItem);
        menu.keyPressed(-5);
        Phone.waitFor(() -> midlet.gameScreen.isShown());
        assertEquals("no full-screen ad is waiting", GameScreen.gameState, GameScreen.currentState);
        assertTrue(GameScreen.showReady);
        midlet.gameScreen.keyPressed(-7);
        Phone.waitFor(() -> menu.isShown());
    }

    @Test
    public void aTapOnABannerOpensItsLinkAndOnARowChoosesIt() {
        menu.pointerPressed(120, 10);
        Phone.waitForLink(STUDIO);
        menu.pointerPressed(120, 300);
        Phone.waitForLink(STUDIO);
        // The +1 puts the tap just inside the second row, Help, whose choice shows GameScreen in
        // helpState.
        menu.pointerPressed(120, menu.firstRowY + menu.rowHeight + 1);
        Phone.waitFor(() -> midlet.gameScreen.isShown());
        assertEquals(GameScreen.helpState, GameScreen.currentState);
    }

    @Test
    public void disclaimerShowsTheBundledBannersWhoseStripsOpenTheStudioLink() {
        menu.pointerPressed(120, menu.firstRowY + 2 * menu.rowHeight + 1);
        assertEquals(menu.disclaimerState, menu.currentState);
        int[] screen = Phone.screen(menu);
        assertEquals(0xFF8C00, screen[5 + 240 * 5]); // res/add.png
        assertEquals(0xFF8C00, screen[5 + 240 * 300]);
        assertTrue("the text", Phone.shows(menu, 0xF7F115));
        menu.keyPressed(-5);
        Phone.waitForLink(STUDIO);
        menu.pointerPressed(120, 10);
        Phone.waitForLink(STUDIO);
        menu.pointerPressed(20, 300);
        Phone.waitForLink(STUDIO);
        // The point (235, 315) lies in the menu button's corner on this 240 by 320 screen.
        menu.pointerPressed(235, 315); // menu button
        assertEquals(menu.menuState, menu.currentState);
        menu.currentState = menu.disclaimerState;
        menu.keyPressed(-7);
        assertEquals(menu.menuState, menu.currentState);
    }

    @Test
    public void theBestScoreIsStoredAndReadBackAfterARestart() throws Exception {
        midlet.gameScreen.startGame();
        GameScreen.score = 57.5;
        midlet.gameScreen.gameOver();
        assertEquals("57.5", Preferences.get("MAXscore"));
        Field best = GameScreen.class.getDeclaredField("maxScore");
        best.setAccessible(true);
        // Zeroing the private maxScore by reflection leaves only the stored value, so the lower
        // 57.25 must not replace the stored 57.5.
        best.setDouble(null, 0); // as in a new start of the phone
        midlet.gameScreen.startGame();
        GameScreen.score = 57.25;
        midlet.gameScreen.gameOver();
        assertEquals("57.5", Preferences.get("MAXscore"));
    }

    @Test
    public void everyFifthRoundAsksToRate() {
        Preferences.put("rounds", "3");
        // Each gameOver counts a round. The stored 3 becomes 4, which is not a multiple of five,
        // so the menu stays current; the next call makes 5 and brings up the alert.
        midlet.gameScreen.gameOver();
        assertSame(menu, current());
        midlet.gameScreen.gameOver();
        Phone.waitFor(() -> current() instanceof Alert);
        midlet.commandAction(midlet.rateCommand, (Alert) current());
        Phone.waitForLink(STUDIO);
        Phone.waitFor(() -> menu.isShown());
        // 9 becomes 10, again a multiple of five. Choosing Later returns to the menu without
        // opening a link.
        Preferences.put("rounds", "9");
        midlet.gameScreen.gameOver();
        Phone.waitFor(() -> current() instanceof Alert);
        midlet.commandAction(midlet.laterCommand, (Alert) current());
        Phone.waitFor(() -> menu.isShown());
        assertFalse(current() instanceof Alert);
    }
}

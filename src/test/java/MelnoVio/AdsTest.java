/*
 * Boots the phone with system properties naming one banner image and one link for the ad network.
 * The tests then read screen pixels, indexed as x + 240 * y, to check where the banners and the
 * full-screen ad appear. They also check that keys and taps open the link, close the ad or go back
 * to the menu.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdNetwork;

/**
 * The banners, the full-screen ad and the help page, with the ad network's stand-in serving.
 */
public class AdsTest {

    private static final String AD = "http://localhost:8000/ad";
    private static final int SERVED = 0xFAFA64; // stubs/banner.png
    private static ApplicationMidlet midlet;
    private static GameScreen game;

    @BeforeClass
    public static void boot() {
        System.setProperty("ads.image", "stubs/banner.png");
        System.setProperty("ads.url", AD);
        midlet = Phone.boot();
        game = midlet.gameScreen;
    }

    /**
     * Returns to the menu first, then picks the row by setting selectedItem and pressing -5, so
     * each GameScreen state is reached through the menu's own choose path.
     */
    private static void choose(int item) {
        midlet.exitGame();
        Phone.waitFor(() -> midlet.menuCanvas.isShown());
        midlet.menuCanvas.selectedItem = item;
        midlet.menuCanvas.keyPressed(-5);
        Phone.waitFor(() -> game.isShown());
    }

    @Test
    public void theFirstPlayShowsTheFullScreenAdOnceAndItsKeysTapsAndCloseMarkWork() {
        int[] menu = Phone.screen(midlet.menuCanvas);
        assertEquals(SERVED, menu[5 + 240 * 5]);
        assertEquals(SERVED, menu[5 + 240 * 300]);
        choose(0);
        assertEquals(GameScreen.adState, GameScreen.currentState);
        assertEquals(SERVED, Phone.screen(game)[120 + 240 * 160]);
        game.keyPressed(-5);
        Phone.waitForLink(AD);
        // The point (100, 150) lies outside the close mark, which covers x 210 and above with y
        // below 30 on this 240-wide screen, so the tap opens the link.
        game.pointerPressed(100, 150);
        Phone.waitForLink(AD);
        game.keyPressed(-7);
        assertEquals(GameScreen.gameState, GameScreen.currentState);
        assertNull(AdScreen.fullScreenAd);
        assertEquals("the bottom banner in play", SERVED, Phone.screen(game)[100 + 240 * 300]);
        // Closing cleared the ad, so Play goes straight to gameState until the full-screen ad is
        // requested again.
        choose(0);
        assertEquals(GameScreen.gameState, GameScreen.currentState);
        AdNetwork.requestAd(game.fsaScreen);
        choose(0);
        assertEquals(GameScreen.adState, GameScreen.currentState);
        game.pointerPressed(235, 5); // the close mark
        assertEquals(GameScreen.gameState, GameScreen.currentState);
        assertNull(AdScreen.fullScreenAd);
    }

    @Test
    public void helpShowsThePageWithTheBottomBannerAndItsLinks() {
        choose(1);
        assertEquals(GameScreen.helpState, GameScreen.currentState);
        int[] screen = Phone.screen(game);
        assertEquals(SERVED, screen[100 + 240 * 300]);
        assertEquals("the menu button", 0x800080, screen[235 + 240 * 315]);
        game.keyPressed(-5);
        Phone.waitForLink(AD);
        game.pointerPressed(120, 10);
        Phone.waitForLink(AD);
        // y 300 is inside the bottom strip and x 100 is left of the menu button, so the tap opens
        // the ad link instead of leaving the page.
        game.pointerPressed(100, 300);
        Phone.waitForLink(AD);
        game.keyPressed(-7);
        Phone.waitFor(() -> midlet.menuCanvas.isShown());
        choose(1);
        game.pointerPressed(235, 315);
        Phone.waitFor(() -> midlet.menuCanvas.isShown());
    }

    @Test
    public void aServedAdWithNoImageFallsBackToTheBundledBanner() {
        Vector ad = new Vector();
        ad.addElement(null);
        ad.addElement(AD);
        game.adsReceived(ad);
        assertEquals(0xFF8C00, Phone.screen(midlet.menuCanvas)[5 + 240 * 5]);
        assertEquals("http://www.studio.example/", MenuCanvas.topAdUrl);
        // Requests a served banner again, so the shared static banners are restored for the other
        // tests.
        AdNetwork.requestAd(game);
    }
}

/*
 * Each test starts a round from the menu on the one phone booted for the class, then drives the
 * GameScreen with key codes and taps. It checks the result through the static fields of GameScreen
 * and GameInput and through colours found in a fresh paint. Every wait polls through
 * Phone.waitFor, so a state that never comes fails after five seconds.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameInput;

/**
 * A round of play through the keys and taps of the GameScreen that the game built.
 */
public class RoundTest {

    private static ApplicationMidlet midlet;
    private static GameScreen game;

    @BeforeClass
    public static void boot() {
        midlet = Phone.boot();
        game = midlet.gameScreen;
    }

    /**
     * Presses, waits until the car has moved more than 5 pixels the given way, then releases. For
     * example, direction -1 with posX going 100 to 94 gives (94 - 100) * -1 = 6.
     */
    private static void steers(Runnable press, int direction) {
        game.trafficManager.reset(); // nothing reaches the car in the next second
        int x = GameInput.posX;
        press.run();
        Phone.waitFor(() -> (GameInput.posX - x) * direction > 5);
        // Both releases are sent, so the test ends whether a key or a tap started it.
        game.keyReleased(0);
        game.pointerReleased(120, 150);
        int stopped = GameInput.posX;
        // Waits until posX equals the value read just after release. A car that keeps sliding
        // never matches, and the wait fails.
        Phone.waitFor(() -> GameInput.posX == stopped && GameScreen.score > 0 && !GameScreen.showReady);
    }

    @Test
    public void theReadyPictureGoesAndTheRoundRunsByItself() {
        // Opens the menu by hand instead of through Phone.play, which waits for running and would
        // miss the ready picture.
        midlet.exitGame();
        midlet.menuCanvas.selectedItem = 0;
        midlet.menuCanvas.keyPressed(-5);
        Phone.waitFor(() -> game.isShown());
        assertTrue("ready picture", Phone.shows(game, 0x00A0FF));
        Phone.waitFor(() -> GameScreen.running);
        assertFalse(Phone.shows(game, 0x00A0FF));
        double score = GameScreen.score;
        Phone.waitFor(() -> GameScreen.score > score + 5);
        // The round needs no input. The score climbs, and one of these five colours is painted.
        Phone.waitFor(() -> Phone.shows(game, 0xFF00FF) || Phone.shows(game, 0x8B4513) || Phone.shows(game, 0x1E1EFF)
                || Phone.shows(game, 0xFF1E1E) || Phone.shows(game, 0x96FF96));
        assertTrue("road", Phone.shows(game, 0x5A5A5A));
    }

    @Test
    public void keysAndHalvesOfTheScreenSteerWhileHeld() {
        Phone.play(midlet);
        steers(() -> game.keyPressed(Canvas.KEY_NUM4), -1);
        steers(() -> game.keyPressed(Canvas.KEY_NUM6), 1);
        steers(() -> game.keyPressed('f'), -1);
        steers(() -> game.keyPressed('h'), 1);
        steers(() -> game.pointerPressed(30, 150), -1);
        steers(() -> game.pointerPressed(210, 150), 1);
    }

    @Test
    public void softKeyOrButtonPausesAndUpDownBackToThePlayRowGoesOn() {
        Phone.play(midlet);
        // Key code -6 toggles: the first press stops the round and paints the pause picture, the
        // second resumes it.
        game.keyPressed(-6);
        assertFalse(GameScreen.running);
        assertTrue("pause picture", Phone.shows(game, 0xE6E6E6));
        game.keyPressed(-6);
        assertTrue(GameScreen.running);
        game.pointerPressed(5, 315);
        assertFalse(GameScreen.running);
        game.keyPressed(-2);
        game.keyPressed(-1);
        assertTrue(GameScreen.running);
    }

    @Test
    public void theBottomBannerOpensItsLinkAndTheMenuButtonLeaves() {
        Phone.play(midlet);
        game.keyPressed(-2);
        game.keyPressed(-5);
        // waitForLink clears the messages, so the tap below must open the link anew.
        Phone.waitForLink("http://www.studio.example/");
        game.pointerPressed(120, 300);
        Phone.waitForLink("http://www.studio.example/");
        game.pointerPressed(235, 315);
        Phone.waitFor(() -> midlet.menuCanvas.isShown());
    }

    @Test
    public void anotherScreenSizeShowsTheWarningAndBlocksKeysAndTaps() {
        Phone.play(midlet);
        // While the size differs, the car is not painted, and neither key -7 nor the tap at (235,
        // 315) leaves the game screen.
        game.sizeChanged(320, 240);
        assertFalse("the car is not drawn", Phone.shows(game, 0x00FFFF));
        game.keyPressed(-7);
        game.pointerPressed(235, 315);
        assertTrue(game.isShown());
        game.sizeChanged(240, 320);
        game.keyPressed(-6);
        assertTrue("paused", Phone.shows(game, 0xE6E6E6));
    }
}

/*
 * Each test gets a new round from the menu, then halts the round's own stepping so that only the
 * steps the test calls change the score and positions. Items are put straight onto the car by
 * appending a sprite and its kind to the traffic manager's two vectors. One step of the sprite
 * manager then applies the touch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameScreen;
import MelnoVio.Phone;
import MelnoVio.ScreenSize;

/**
 * What the player's car does with what it touches, and the rules of the round's steps.
 */
public class ItemsTest {

    private static ApplicationMidlet midlet;
    private GameScreen game;
    private TrafficManager traffic;

    @BeforeClass
    public static void boot() {
        midlet = Phone.boot();
    }

    /*
     * a running round, held still so that the test takes the steps
     */
    @Before
    public void holdARound() {
        this.game = Phone.play(midlet);
        // With running false the timer leaves the round alone, so only the test's own steps change
        // the score.
        GameScreen.running = false;
        this.traffic = this.game.trafficManager;
        this.traffic.reset();
    }

    /**
     * items and kinds are read by index together, so both get one element each.
     */
    private void placeOnTheCar(int kind, Image image) {
        Sprite item = new Sprite(image);
        item.setPosition(GameInput.posX, GameInput.posY);
        this.traffic.items.addElement(item);
        this.traffic.kinds.addElement(new Integer(kind));
    }

    @Test
    public void gemsScoreAndGo() {
        GameScreen.score = 0;
        this.placeOnTheCar(TrafficManager.BLUE_GEM, GameScreen.blueGemImage);
        this.game.spriteManager.step();
        assertEquals(10, GameScreen.score, 0);
        assertTrue(this.traffic.items.isEmpty());
        this.placeOnTheCar(TrafficManager.RED_GEM, GameScreen.redGemImage);
        this.game.spriteManager.step();
        // The blue gem added 10, so the red gem adds 20. Each gem leaves the list once touched.
        assertEquals(30, GameScreen.score, 0);
        assertTrue(this.traffic.items.isEmpty());
    }

    @Test
    public void aNosCanDoublesTheSpeedForAboutThreeSecondsWithTheFlame() {
        this.placeOnTheCar(TrafficManager.NOS, GameScreen.nosImage);
        this.game.spriteManager.step();
        assertTrue(this.traffic.items.isEmpty());
        // boostSteps times timerPeriod is within one period of 3000 ms. For example, a 50 ms
        // period would give 60 steps.
        assertEquals(3000, TrafficManager.boostSteps * GameScreen.timerPeriod, GameScreen.timerPeriod);
        assertTrue("flame", Phone.shows(this.game, 0xFFC800));
        double speed = TrafficManager.speed;
        double score = GameScreen.score;
        this.traffic.step();
        // While boosted, one traffic step adds 2 * speed / 10 to the score; unboosted, it adds
        // speed / 10.
        assertEquals(2 * speed / 10, GameScreen.score - score, 1e-9);
        // With one step left, the next step ends the boost, and the step after it is measured
        // unboosted.
        TrafficManager.boostSteps = 1;
        this.traffic.step();
        score = GameScreen.score;
        this.traffic.step();
        assertEquals(TrafficManager.speed / 10, GameScreen.score - score, 0.001);
        assertFalse("no flame", Phone.shows(this.game, 0xFFC800));
    }

    @Test
    public void touchingAnEnemyCarEndsTheRoundAndTheMenuComesBack() {
        this.placeOnTheCar(TrafficManager.ENEMY_CAR, GameScreen.enemyCarImage);
        this.game.spriteManager.step();
        assertTrue(GameScreen.gameOverFlag);
        assertTrue("blast", Phone.shows(this.game, 0xFF6464));
        assertTrue("game over picture", Phone.shows(this.game, 0xC80000));
        long end = System.currentTimeMillis();
        Phone.waitFor(() -> !this.game.isShown());
        // The game screen stays up for more than 1.5 s after the crash before the menu returns.
        assertTrue(System.currentTimeMillis() - end > 1500);
    }

    @Test
    public void aTruckEndsTheRoundToo() {
        this.placeOnTheCar(TrafficManager.TRUCK, GameScreen.truckImage);
        this.game.spriteManager.step();
        assertTrue(GameScreen.gameOverFlag);
    }

    @Test
    public void theCarIsKeptOnTheScreen() {
        GameInput.moveLeft();
        for (int i = 0; i < 200; i++) {
            this.game.spriteManager.step();
        }
        // After 200 steps to the left, posX stops at 0. To the right it stops at the width minus a
        // quarter of carImage's width.
        assertEquals(0, GameInput.posX);
        GameInput.moveRight();
        for (int i = 0; i < 200; i++) {
            this.game.spriteManager.step();
        }
        assertEquals(ScreenSize.width - GameScreen.carImage.getWidth() / 4, GameInput.posX);
    }

    @Test
    public void aReadyPausedOrFinishedRoundDoesNotMove() throws Exception {
        GameScreen.showReady = true;
        // The first check also has running false from the setup. The third has running true with
        // the round over.
        this.standsStill();
        GameScreen.showReady = false;
        this.standsStill(); // paused
        GameScreen.running = true;
        GameScreen.gameOverFlag = true;
        this.standsStill();
    }

    private void standsStill() throws Exception {
        double score = GameScreen.score;
        Thread.sleep(200);
        assertEquals(score, GameScreen.score, 0);
    }

    @Test
    public void speedAndBoostAreBackToTheirStartAtTheNextRound() {
        TrafficManager.speed = 7;
        TrafficManager.boostSteps = 100;
        // Starting a round puts speed back near 2 and clears boostSteps.
        Phone.play(midlet);
        assertEquals(2, TrafficManager.speed, 0.1);
        assertEquals(0, TrafficManager.boostSteps);
    }
}

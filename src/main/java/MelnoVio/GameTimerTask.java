package MelnoVio;

import java.util.TimerTask;

/**
 * The round's clock, scheduled by GameScreen.startGame every timerPeriod ms. It acts only while
 * the GameScreen is shown and in gameState.
 */
final class GameTimerTask extends TimerTask {

    /*
     * how long the ready picture and the game over picture stay, in ms
     */
    private static final int READY_TIME = 1500;
    private static final int GAME_OVER_TIME = 2000;
    private GameScreen gameScreen;
    /*
     * ticks spent showing the ready or the game over picture
     */
    private int waitTicks;

    GameTimerTask(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public final void run() {
        if (!this.gameScreen.isShown() || GameScreen.currentState != GameScreen.gameState) {
            this.waitTicks = 0;
            return;
        }
        if (GameScreen.showReady) {
            if (++this.waitTicks * GameScreen.timerPeriod >= READY_TIME) {
                this.waitTicks = 0;
                GameScreen.showReady = false;
                GameScreen.running = true;
            }
        } else if (GameScreen.gameOverFlag) {
            if (++this.waitTicks * GameScreen.timerPeriod >= GAME_OVER_TIME) {
                this.waitTicks = 0;
                this.gameScreen.midlet.exitGame();
                return;
            }
        } else if (GameScreen.running) {
            /*
             * one step of the traffic and the player
             */
            this.gameScreen.trafficManager.step();
            this.gameScreen.spriteManager.step();
        }
        this.gameScreen.repaintScreen();
    }
}

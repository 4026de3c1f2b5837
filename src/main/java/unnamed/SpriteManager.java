/*
 * Moves the player's car sideways one step at a time, mirrors its position into GameInput and
 * animates it. It then checks the car against each TrafficManager item: a car or truck ends the
 * round, and any other item is scored or starts a boost and is removed. addSprite must run before
 * reset, step or paint, since all three use the car.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameScreen;
import MelnoVio.ScreenSize;

/**
 * The player's car: its steering, its animation, its boost flame and what it touches.
 */
public final class SpriteManager {

    /*
     * pixels the car moves a step while steered
     */
    private static final int STEER_STEP = 3;
    /*
     * steps a frame of the car stays
     */
    private static final int FRAME_STEPS = 4;
    private GameScreen gameScreen;
    private Sprite car;
    private Sprite flame;
    private int steps;

    public SpriteManager(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    /*
     * the player's car, 4 by 2 frames
     */
    public void addSprite(Sprite sprite) {
        this.car = sprite;
        // The boost image is split into three frames across its width.
        this.flame = new Sprite(GameScreen.boostImage, GameScreen.boostImage.getWidth() / 3, GameScreen.boostImage.getHeight());
    }

    /*
     * car centred, resting above the bottom 50-pixel strip
     */
    public void reset() {
        this.car.setFrame(0);
        this.car.setPosition((ScreenSize.width - this.car.getWidth()) / 2, ScreenSize.height - 50 - this.car.getHeight());
        GameInput.stopMoving();
        GameInput.posX = this.car.getX();
        GameInput.posY = this.car.getY();
    }

    public void step() {
        int x = this.car.getX() + GameInput.direction * STEER_STEP;
        // This keeps the car inside the screen. With a screen 240 wide and a car 40 wide, x 199
        // moving right gives 202, which is held at 200.
        x = Math.max(0, Math.min(x, ScreenSize.width - this.car.getWidth()));
        this.car.setPosition(x, this.car.getY());
        GameInput.posX = x;
        GameInput.posY = this.car.getY();
        if (++this.steps % FRAME_STEPS == 0) {
            this.car.nextFrame();
            this.flame.nextFrame();
        }
        TrafficManager traffic = this.gameScreen.trafficManager;
        // The loop runs from the end, so traffic.remove(i) shifts only items already checked.
        // collidesWith with false tests bounding rectangles, not pixels.
        for (int i = traffic.items.size() - 1; i >= 0; i--) {
            Sprite item = (Sprite) traffic.items.elementAt(i);
            if (!item.collidesWith(this.car, false)) {
                continue;
            }
            int kind = ((Integer) traffic.kinds.elementAt(i)).intValue();
            if (kind == TrafficManager.ENEMY_CAR || kind == TrafficManager.TRUCK) {
                // This returns at once, so items later in the loop are neither scored nor removed
                // on the round's last step.
                this.gameScreen.gameOver();
                return;
            }
            if (kind == TrafficManager.BLUE_GEM) {
                GameScreen.score += 10;
            } else if (kind == TrafficManager.RED_GEM) {
                GameScreen.score += 20;
            } else {
                TrafficManager.startBoost();
            }
            traffic.remove(i);
        }
    }

    public void paint(Graphics g) {
        if (TrafficManager.boostSteps > 0) {
            /*
             * the flame under the rear of the car
             */
            this.flame.setPosition(this.car.getX() + (this.car.getWidth() - this.flame.getWidth()) / 2, this.car.getY() + this.car.getHeight() - this.flame.getHeight() / 2);
            this.flame.paint(g);
        }
        this.car.paint(g);
    }
}

package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameScreen;
import MelnoVio.ScreenSize;

/**
 * The scrolling road and what comes down it in four lanes: enemy cars, trucks, gems and nos cans.
 */
public final class TrafficManager {

    /*
     * kinds of item
     */
    static final int ENEMY_CAR = 0;
    static final int TRUCK = 1;
    static final int BLUE_GEM = 2;
    static final int RED_GEM = 3;
    static final int NOS = 4;
    private static final int LANES = 4;
    /*
     * speed in pixels a step, and how much it grows each step
     */
    private static final double START_SPEED = 2;
    private static final double SPEED_GROWTH = 0.0005;
    static double speed = START_SPEED;
    /*
     * steps left of the running boost
     */
    static int boostSteps = 0;
    /*
     * items on the road, each a Sprite with its kind
     */
    Vector items = new Vector();
    Vector kinds = new Vector();
    private Random random = new Random();
    private int screenWidth;
    private int screenHeight;
    private int laneWidth;
    /*
     * road scroll, and the road left before the next item
     */
    private double roadY;
    private double spawnDistance;

    public void initialize() {
        this.screenWidth = ScreenSize.width;
        this.screenHeight = ScreenSize.height;
        this.laneWidth = this.screenWidth / LANES;
    }

    public static void resetStatics() {
        TrafficManager.speed = START_SPEED;
        TrafficManager.boostSteps = 0;
    }

    /*
     * boost of about 3 s
     */
    static void startBoost() {
        TrafficManager.boostSteps = 3000 / GameScreen.timerPeriod;
    }

    public void reset() {
        this.items.removeAllElements();
        this.kinds.removeAllElements();
    }

    public void restart() {
        this.roadY = 0;
        this.spawnDistance = 0;
    }

    public void step() {
        double distance = TrafficManager.speed;
        if (TrafficManager.boostSteps > 0) {
            distance *= 2;
            TrafficManager.boostSteps--;
        }
        TrafficManager.speed += SPEED_GROWTH;
        GameScreen.score += distance / 10;
        /*
         * items move by the whole pixels the road moved
         */
        int oldY = (int) this.roadY;
        this.roadY += distance;
        int moved = (int) this.roadY - oldY;
        this.roadY %= this.screenHeight;
        for (int i = this.items.size() - 1; i >= 0; i--) {
            Sprite item = (Sprite) this.items.elementAt(i);
            item.move(0, moved);
            if (((Integer) this.kinds.elementAt(i)).intValue() == NOS) {
                item.nextFrame();
            }
            if (item.getY() >= this.screenHeight) {
                this.remove(i);
            }
        }
        this.spawnDistance -= distance;
        if (this.spawnDistance <= 0) {
            this.spawn();
            this.spawnDistance = 0.6 * this.screenHeight;
        }
    }

    /**
     * A new item above the top edge in a random lane. Of ten, four are enemy cars, two trucks, two
     * blue gems, one a red gem and one a nos can.
     */
    private void spawn() {
        int choice = this.random.nextInt(10);
        int kind;
        Sprite item;
        if (choice < 4) {
            kind = ENEMY_CAR;
            item = this.sheetSprite(GameScreen.enemyCarImage);
            item.setFrame(this.random.nextInt(item.getFrameSequenceLength()));
        } else if (choice < 6) {
            kind = TRUCK;
            item = new Sprite(GameScreen.truckImage);
        } else if (choice < 8) {
            kind = BLUE_GEM;
            item = new Sprite(GameScreen.blueGemImage);
        } else if (choice < 9) {
            kind = RED_GEM;
            item = new Sprite(GameScreen.redGemImage);
        } else {
            kind = NOS;
            item = this.sheetSprite(GameScreen.nosImage);
        }
        int lane = this.random.nextInt(LANES);
        item.setPosition(lane * this.laneWidth + (this.laneWidth - item.getWidth()) / 2, -item.getHeight());
        this.items.addElement(item);
        this.kinds.addElement(new Integer(kind));
    }

    /*
     * a sheet of 4 columns by 2 rows
     */
    private Sprite sheetSprite(Image sheet) {
        return new Sprite(sheet, sheet.getWidth() / 4, sheet.getHeight() / 2);
    }

    void remove(int index) {
        this.items.removeElementAt(index);
        this.kinds.removeElementAt(index);
    }

    public void paint(Graphics g) {
        /*
         * the road twice, one above the other
         */
        int y = (int) this.roadY;
        g.drawImage(GameScreen.gameBackground, 0, y, Graphics.LEFT | Graphics.TOP);
        g.drawImage(GameScreen.gameBackground, 0, y - this.screenHeight, Graphics.LEFT | Graphics.TOP);
        for (int i = 0; i < this.items.size(); i++) {
            ((Sprite) this.items.elementAt(i)).paint(g);
        }
    }
}

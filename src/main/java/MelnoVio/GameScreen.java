/*
 * Runs the driving game on a full-screen Canvas and also hosts a help screen and a full-screen ad
 * screen. The constructor sizes and loads every image from the screen dimensions, builds the
 * sprite and traffic managers and derives the selectable rows from adFlags. startGame then resets
 * score, flags and managers and starts a Timer that runs GameTimerTask every timerPeriod
 * milliseconds. paint, keyPressed and the pointer handlers branch on the static currentState; in
 * the game state they move selectedIndex among the banner and play rows and set the static running
 * flag, which gates steering through GameInput. The ad callbacks fill MenuCanvas statics that
 * drawHighlights and the link openers read.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdCallback;
import unnamed.GameInput;
import unnamed.SpriteManager;
import unnamed.TrafficManager;

public final class GameScreen extends Canvas implements AdCallback {

    /**
     * Used for the score text, whose line height also places the score one line in from the left
     * and two lines down.
     */
    private static Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private String maxScoreText = "";

    /*
     * seting full screen mode variable
     */
    private int screenHeight = ScreenSize.height;
    private int screenWidth = ScreenSize.width;//used for screen width and height in whole applicaton
    /*
     * game states
     */
    /*
     * gameplaystate
     */
    public static int gameState = 1;
    /*
     * help state
     */
    public static int helpState = 2;
    /*
     * fullscreen state
     */
    public static int adState = 3;
    /**
     * Static, so it is shared by every instance; startGame sets it to adState when a full-screen
     * ad exists and to gameState otherwise.
     */
    public static int currentState = GameScreen.gameState;
    /**
     * Fixed at 1; the top banner row is 0 and the bottom banner row is playRow + 1.
     */
    private int playRow = 1;
    /**
     * Selection row: 0 is the top banner, playRow (1) is the play row and playRow + 1 is the
     * bottom banner. Keys move it between minIndex and maxIndex and wrap at both ends.
     */
    int selectedIndex = playRow;
    /**
     * Both bounds are set only in the constructor from adFlags: minIndex is 0 when the top banner
     * is on and 1 otherwise, and maxIndex is 2 when the bottom banner is on and 1 otherwise.
     */
    private int minIndex = 0;
    private int maxIndex = playRow;
    /**
     * Index 0 switches the top banner and index 1 the bottom banner in drawHighlights; startGame
     * clears index 0.
     */
    public static boolean adFlags[] = {false, true};
    /*
     * check the orientaion that has been opened.
     */
    private boolean orientationOk = true;
    /*
     * full screen ad screen
     */
    public AdScreen fsaScreen;
    /*
     * sowing ready image
     */
    public static boolean showReady = false;
    /*
     * for game over
     */
    public static boolean gameOverFlag = false;
    /*
     * for the round running or not
     */
    public static boolean running = false;
    /*
     * for background image
     */
    private Image backgroundImage;
    /*
     * ads image
     */
    private Image adImage;
    /*
     * To game background image
     */
    public static Image gameBackground;
    private static Image readyImage;
    private static Image gameOverImage;
    private static Image pauseImage;
    public static Image carImage;
    public static Image blueGemImage;
    public static Image redGemImage;
    private static Image blastImage;
    public static Image nosImage;
    public static Image boostImage;
    public static Image enemyCarImage;
    public static Image truckImage;
    private Sprite playerSprite;
    /**
     * Static offset for the banner bands: 15 when the screen is 320 pixels high or less, else 0.
     * It moves the top band up and the bottom band down.
     */
    public static int topOffset = 0;
    /**
     * Static running score; paint shows it truncated to an int.
     */
    public static double score = 0;
    /**
     * Best score, read from Preferences under "MAXscore" in startGame and written back in
     * gameOver.
     */
    private static double maxScore = 0.0;
    private Timer gameTimer;
    ApplicationMidlet midlet;
    private HelpScreen helpScreen;
    public SpriteManager spriteManager;
    public TrafficManager trafficManager;
    /**
     * shortSide and longSide let object images scale the same way whichever side of the screen is
     * longer.
     */
    private int shortSide = 0;
    private int longSide = 0;
    /**
     * Milliseconds between GameTimerTask runs; set to 13 by startGame before the timer is first
     * scheduled.
     */
    public static int timerPeriod;
    public static Image replayImage;
    public static Image menuImage;
    /**
     * Remembers the first press of the two-step toggle in togglePause.
     */
    private boolean paused;

    /**
     * Any size other than the one recorded in ScreenSize, such as after a rotation, turns
     * orientationOk off until the original size returns.
     */
    protected final void sizeChanged(int w, int h) {
        if (w == ScreenSize.width && h == ScreenSize.height) {
            this.orientationOk = true;
        } else {
            this.orientationOk = false;
        }
    }

    public GameScreen(ApplicationMidlet midlet) {

        /*
         * seting full screen mode on canvas
         */
        setFullScreenMode(true);
        // For example, 240x320 gives topOffset 15 and 360x640 gives 0.
        if (this.screenHeight <= 320) {
            topOffset = 15;
        } else {
            topOffset = 0;
        }

        // For example, 240x320 gives shortSide 240 and longSide 320; 320x240 gives the same pair.
        if (this.screenWidth < this.screenHeight) {
            this.shortSide = this.screenWidth;
            this.longSide = this.screenHeight;
        } else {
            this.shortSide = this.screenHeight;
            this.longSide = this.screenWidth;
        }
        this.midlet = midlet;
        /*
         * creating class instance
         */
        this.fsaScreen = new AdScreen(midlet, this);
        this.helpScreen = new HelpScreen(this, midlet);
        this.spriteManager = new SpriteManager(this);
        this.trafficManager = new TrafficManager();
        /*
         * loading all the images for the game from items
         */
        this.loadGameImages();
        this.loadAdsImages();

        // Images must load before the Sprite below, which takes its frame size from carImage.
        this.loadCarImage();
        this.loadEnemyCarImage();

        this.loadNosImage();
        this.loadBoostImage();

        this.fsaScreen.setScreenSize(this.screenWidth, this.screenHeight);

        // Frames are a quarter of the sheet width and half its height, so the car sheet holds 4
        // columns by 2 rows; loadCarImage keeps its width a multiple of 4 and its height a
        // multiple of 2 for this.
        playerSprite = new Sprite(carImage, carImage.getWidth() / 4, carImage.getHeight() / 2);


        /*
         * adding sprite to the sprite manager
         */
        this.spriteManager.addSprite(this.playerSprite);
        this.trafficManager.initialize();
        this.orientationOk = true;
        // With the default adFlags {false, true}, minIndex is 1 and maxIndex is 2, so selection
        // cycles between the play row and the bottom banner.
        if (this.adFlags[0]) {
            this.minIndex = 0;
        } else {
            this.minIndex = 1;
        }
        if (this.adFlags[1]) {
            this.maxIndex = this.playRow + 1;
        } else {
            this.maxIndex = this.playRow;
        }
    }

    /*
     * start metode for run the game
     */
    final void startGame() {
        // Resets the round: the ready image shows, the play row is selected, and steering stays
        // off until input sets running.
        this.adFlags[0] = false;
        this.running = false;
        this.paused = false;
        /*
         * game start
         */
        if (AdScreen.fullScreenAd != null) {
            // A loaded full-screen ad is shown before play; otherwise play starts directly.
            this.currentState = this.adState;
        } else {
            this.currentState = this.gameState;
        }
        this.gameOverFlag = false;
        this.showReady = true;
        this.selectedIndex = this.playRow;
        /*
         * period of the game timer
         */
        this.timerPeriod = 13;
        /*
         * reading max score from preferences
         */
        this.maxScoreText = Preferences.get("MAXscore");
        // An empty stored value means no best score yet; a value that fails to parse leaves
        // maxScore as it was.
        if (this.maxScoreText.length() == 0) {
            maxScore = 0;
        } else {
            try {
                maxScore = Double.parseDouble(this.maxScoreText);
            } catch (Exception e) {
            }
        }
        /*
         * making score =0
         */
        this.score = 0.0;
        /*
         * sprite initilize
         */
        this.spriteManager.reset();
        /*
         * traffic manager reinitilize
         */
        this.trafficManager.reset();
        this.trafficManager.restart();
        TrafficManager.resetStatics();
        /*
         * creating new thread and scheduling it
         */

        if (this.gameTimer == null) {
            this.gameTimer = new Timer();
            this.gameTimer.schedule(new GameTimerTask(this), 1, GameScreen.timerPeriod);
        }
    }

    /*
     * home button pressed
     */
    protected final void hideNotify() {
        // MIDP calls this when the canvas leaves the display, for example when a call or the home
        // screen takes over.
        super.hideNotify();
        // Clearing running also disables steering in steerLeft and steerRight.
        GameScreen.running = false;
    }

    private void loadEnemyCarImage() {
        try {
            int widthCar;
            int heightCar;
            // With shortSide 240 and longSide 320: 240 * 0.1458333 truncates to 34, and shifting
            // left by 2 gives 136; 320 * 0.25 is 80, and shifting by 1 gives 160.
            widthCar = (int) (this.shortSide * 0.1458333) << 2;
            heightCar = (int) (this.longSide * 0.25) << 1;
            if (widthCar % 4 != 0) {
                widthCar -= widthCar % 4;
            }
            if (heightCar % 2 != 0) {
                heightCar -= heightCar % 2;
            }
            GameScreen.enemyCarImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/enemcar.png"), widthCar, heightCar);
        } catch (Exception e) {
            System.out.println("error in loading imgEnemyCar");
        }
    }

    private void loadNosImage() {
        try {
            int widthCar;
            int heightCar;
            // With shortSide 240 and longSide 320: 30 shifted left by 2 gives 120 wide, and 45
            // shifted by 1 gives 90 high.
            widthCar = (int) (this.shortSide * 0.125) << 2;
            heightCar = (int) (this.longSide * 0.140625) << 1;
            if (widthCar % 4 != 0) {
                widthCar -= widthCar % 4;
            }
            if (heightCar % 2 != 0) {
                heightCar -= heightCar % 2;
            }
            GameScreen.nosImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/nos.png"), widthCar, heightCar);
        } catch (Exception e) {
            System.out.println("error in loading imgnos");
        }
    }

    private void loadBoostImage() {
        try {
            int widthCar;
            int heightCar;
            // With shortSide 240 and longSide 320: 34 * 3 gives 102 wide, and 320 * 0.128125 gives
            // 41 high.
            widthCar = (int) (this.shortSide * 0.1458333) * 3;
            heightCar = (int) (this.longSide * 0.128125);
            if (widthCar % 3 != 0) {
                widthCar -= widthCar % 3;
            }
            if (heightCar % 1 != 0) {
                heightCar -= heightCar % 1;
            }
            GameScreen.boostImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/boost.png"), widthCar, heightCar);
        } catch (Exception e) {
            System.out.println("error in loading imgboost");
        }
    }

    private void loadGameImages() {
        // Each image loads in its own try, so one failure leaves only that field null and the rest
        // still load.
        try {
            GameScreen.gameBackground = ImageLoader.scaleImage(Image.createImage("/res/item/background/bg.png"), this.screenWidth, this.screenHeight);
        } catch (Exception e) {
            System.out.println("error in loading imgBackground_1");
        }
        try {
            GameScreen.readyImage = ImageLoader.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (0.6333333333333334 * this.screenWidth), (int) (0.15 * this.screenHeight));
        } catch (Exception e) {
            System.out.println("error in loading imgReady");
        }
        try {
            GameScreen.gameOverImage = ImageLoader.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (0.6333333333333334 * this.screenWidth), (int) (0.15 * this.screenHeight));
        } catch (Exception e) {
            System.out.println("error in loading imgGameOver");
        }
        try {
            GameScreen.pauseImage = ImageLoader.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (0.6333333333333334 * this.screenWidth), (int) (0.15 * this.screenHeight));
        } catch (Exception e) {
            System.out.println("error in loading imgPause");
        }
        try {
            // On a 240x320 screen each gem is 24 by 25 pixels, because 0.1041666 * 240 truncates
            // to 24.
            GameScreen.blueGemImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/blue.png"), (int) (0.1041666 * this.screenWidth), (int) (0.078125 * this.screenHeight));
        } catch (Exception e) {
            System.out.println("error in loading imggemblue");
        }
        try {
            GameScreen.redGemImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/red.png"), (int) (0.1041666 * this.screenWidth), (int) (0.078125 * this.screenHeight));
        } catch (Exception e) {
            System.out.println("error in loading imggemred");
        }
        try {
            GameScreen.truckImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/truck.png"), (int) (0.1458333 * this.screenWidth), (int) (0.328125 * this.screenHeight));
        } catch (Exception e) {
            System.out.println("error in loading imgEnemytruck");
        }
    }

    private void loadAdsImages() {
        try {
            //background ads image loading
            this.adImage = ImageLoader.scaleImage(Image.createImage("/res/add.png"), this.screenWidth, 50);
        } catch (Exception e) {
            System.out.println("error in loading tempImg");
        }

        try {
            backgroundImage = ImageLoader.scaleImage(Image.createImage("/res/background.png"), this.screenWidth, this.screenHeight);
        } catch (Exception e) {
            System.out.println("error in loading iFScreen");
        }
        try {//boom.png as imgBlast
            // Sized from shortSide and longSide, so the blast stays the same size in either
            // orientation.
            GameScreen.blastImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/boom.png"), (int) (0.2083333 * this.shortSide), (int) (0.15625 * this.longSide));
        } catch (Exception e) {
            System.out.println("error in loading imgBlast");
        }

        try {
            // Both buttons share one try, so if the replay image fails the menu image is not
            // loaded either.
            GameScreen.replayImage = ImageLoader.scaleImage(Image.createImage("/res/refresh.png"), (int) (this.screenWidth * .2), (int) (this.screenHeight * .15));//replay button temp icon
            GameScreen.menuImage = ImageLoader.scaleImage(Image.createImage("/res/images.png"), (int) (this.screenWidth * .2), (int) (this.screenHeight * .15));//menu button temp icon
        } catch (Exception e) {
            System.out.println("error in loading replay/menu");
        }
    }

    private void loadCarImage() {
        try {
            int widthCar;
            int heightCar;
            widthCar = (int) (this.shortSide * 0.1458333) << 2;
            heightCar = (int) (this.longSide * 0.21875) << 1;
            if (widthCar % 4 != 0) {
                widthCar -= widthCar % 4;
            }
            if (heightCar % 2 != 0) {
                heightCar -= heightCar % 2;
            }
            GameScreen.carImage = ImageLoader.scaleImage(Image.createImage("/res/item/gameObjects/ship.png"), widthCar, heightCar);
        } catch (Exception e) {
            System.out.println("error in loading imgCar");
        }
    }

    /*
     * Graphics class paint methode
     */
    public final void paint(Graphics g) {
        /*
         * checking the orintation
         */
        if (!this.orientationOk) {
            // A wrong orientation halts steering and replaces the frame with a centred message
            // until sizeChanged restores orientationOk.
            GameScreen.running = false;
            int w = this.getWidth();
            int h = this.getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, w, h);
            /*
             * writing the instruction for constraint the placement of the screen
             */
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", w / 2, 55, 
                    Graphics.HCENTER
                    | Graphics.TOP);
            g.drawString("is not supported", w / 2, 75, 
                    Graphics.HCENTER
                    | Graphics.TOP);
            g.drawString("Please switch back to", w / 2, 95, 
                    Graphics.HCENTER
                    | Graphics.TOP);
            g.drawString("previous screen orientation", w / 2, 115, 
                    Graphics.HCENTER
                    | Graphics.TOP);
            return;
        }
        /*
         * clearing the background and filling with black
         */
        g.setColor(25, 25, 25);
        // Each frame clears to near-black, draws the full-screen background, then clips to the
        // screen before drawing the state's content.
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        /*
         * background image drawing
         */
        this.drawBackground(g);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(255, 255, 255);

        /*
         * drawing the screen based on the current screen state
         */
        if (GameScreen.currentState == this.gameState) {
            /*
             *  drawing GameScreen
             */
            this.drawHighlights(g);
            // Banners and the menu button are drawn both before and after the traffic and sprites,
            // so the second pass keeps them on top.
            this.drawMenuButton(g);
            // Any exception here, such as from a missing image, skips the rest of this state's
            // drawing for the frame.
            try {
                /*
                 * traffic manager for the traffic in the game
                 */
                this.trafficManager.paint(g);
                /*
                 * spritemanager
                 */

                this.spriteManager.paint(g);
                // score bar
                g.setFont(boldFont);
                g.setColor(255, 255, 255);
                g.drawString("SCORE :" + (int) GameScreen.score, boldFont.getHeight(), 2 * boldFont.getHeight(),
                        Graphics.LEFT
                        | Graphics.TOP);
                // Only one overlay shows: ready takes priority, then pause when not running and
                // not over, then the blast at GameInput's position with the game-over image.
                if (GameScreen.showReady) {
                    g.drawImage(GameScreen.readyImage, this.screenWidth / 2, this.screenHeight / 2 - GameScreen.gameOverImage.getHeight() / 2,
                            Graphics.HCENTER
                            | Graphics.VCENTER);
                } else if (!GameScreen.showReady && !GameScreen.running && !gameOverFlag) {
                    g.drawImage(GameScreen.pauseImage, this.screenWidth / 2, this.screenHeight / 2 - GameScreen.pauseImage.getHeight() / 2,
                            Graphics.HCENTER
                            | Graphics.VCENTER);
                } else if (GameScreen.gameOverFlag) {
                    g.drawImage(GameScreen.blastImage, GameInput.posX, GameInput.posY, Graphics.LEFT
                            | Graphics.TOP);
                    g.drawImage(GameScreen.gameOverImage, this.screenWidth / 2, this.screenHeight / 2 - GameScreen.gameOverImage.getHeight() / 2,
                            Graphics.HCENTER
                            | Graphics.VCENTER);
                }
                g.setColor(255, 255, 255);
                this.drawHighlights(g);
                this.drawMenuButton(g);
            } catch (Exception e) {
                System.out.println("error in showing drawGame section");
            }
        } else if (GameScreen.currentState == this.helpState) {
            //drawing helpScreen
            this.drawHighlights(g);
            this.drawMenuButton(g);
            this.helpScreen.draw(g);
        } else if (GameScreen.currentState == this.adState) {
            //drawing the full screen ad screen

            System.out.println("in side fsa screen");
            // In the ad state, fsaScreen draws the whole content.
            this.fsaScreen.draw(g);
        }
        /*
         * play / pause button
         */
        if (!GameScreen.running) {
            // Only the game state shows the bottom-left button: play while stopped, pause while
            // running.
            if (GameScreen.currentState == this.gameState) {
                g.drawImage(ImageLoader.playButton, 0, this.screenHeight - ImageLoader.playButton.getHeight(), Graphics.LEFT | Graphics.TOP);
            }
        } else if (GameScreen.running) {
            if (GameScreen.currentState == this.gameState) {
                g.drawImage(ImageLoader.pauseButton, 0, this.screenHeight - ImageLoader.pauseButton.getHeight(), Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    /*
     * background image for the game
     */
    public final void drawBackground(Graphics g) {
        // Centred on the screen; the image was scaled to the full screen size at load time.
        g.drawImage(this.backgroundImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.VCENTER
                | Graphics.HCENTER);
    }

    /*
     * vibration for the game over
     */
    public final void gameOver() {
        /*
         * vibration for Sgame over
         */
        Display.getDisplay(this.midlet).vibrate(1000);
        // Vibrates for 1000 ms, stops the round, lets the midlet run checkRateMe, then stores a
        // new best score.
        gameOverFlag = true;

        GameScreen.running = false;
        this.midlet.checkRateMe();

        if (score > maxScore) {
            maxScore = score;
            // Stored as the double's string form, for example "152.0", which startGame parses back
            // with Double.parseDouble.
            Preferences.put("MAXscore", "" + GameScreen.maxScore);

            System.out.println("Vlasue of <MaxScore> " + GameScreen.maxScore);
        }
    }

    /*
     * drawing menubutton
     */
    private void drawMenuButton(Graphics g) {
        // The menu button shows only in the game state.
        if (GameScreen.currentState == this.gameState) {
            g.drawImage(ImageLoader.menuButton, this.screenWidth - ImageLoader.menuButton.getWidth(), this.screenHeight - ImageLoader.menuButton.getHeight(), Graphics.LEFT
                    | Graphics.TOP);
        }
    }

    /*
     * repaint ans servicerepaint methode
     */
    public final void repaintScreen() {
        // serviceRepaints blocks until the pending paint has finished, so callers see the updated
        // frame before going on.
        this.repaint();
        this.serviceRepaints();
    }

    /*
     * Key pressed to action to this game
     */
    protected final void keyPressed(int keyCode) {
        // While the orientation is wrong, no key changes state and no repaint is requested.
        if (!this.orientationOk) {
            return;
        }
        /*
         * control accodording to the game state
         */
        if (GameScreen.currentState == this.gameState) {
            /*
             * selecting the keys.which key is handled.
             */
            switch (keyCode) {
                // running follows the index before the wrap below. Example with both banners: 2
                // goes to 3, which turns steering off, then wraps to 0.
                case -2:
                    this.selectedIndex++;

                    if (this.selectedIndex != this.playRow) {
                        GameScreen.running = false;
                    }
                    if (this.selectedIndex == this.playRow) {
                        GameScreen.running = true;
                    }

                    if (this.selectedIndex > this.maxIndex) {
                        this.selectedIndex = this.minIndex;
                    }
                    break;
                // Example with minIndex 1 and maxIndex 2: from 1 the index goes to 0, which clears
                // running, then wraps to 2.
                case -1:
                    this.selectedIndex--;

                    if (this.selectedIndex != this.playRow) {
                        GameScreen.running = false;
                    }
                    if (this.selectedIndex == this.playRow) {
                        GameScreen.running = true;
                    }

                    if (this.selectedIndex < this.minIndex) {
                        this.selectedIndex = this.maxIndex;
                    }
                    break;
                case -7:
                    this.exitGame();
                    break;
                case -6:
                    // The left soft key pauses or resumes; the right soft key exits; the select
                    // key opens the bottom banner link only when that row is selected.
                    this.togglePause();
                    break;
                case -5:
                    this.selectMoreGames();
                    break;
                // 102 and KEY_NUM4 steer left through steerLeft, and 104 and KEY_NUM6 steer right
                // through steerRight. Both need the play row selected and steering on.
                case 102:
                    this.steerLeft();
                    break;
                case 104:
                    this.steerRight();
                    break;
                case Canvas.KEY_NUM4:
                    this.steerLeft();
                    break;
                case Canvas.KEY_NUM6:
                    this.steerRight();
                default:
                    break;
            }
            /*
             *screen help screen
             */
        } else if (GameScreen.currentState == this.helpState) {
            // Other states hand the key to their own screen, and every key ends with a repaint.
            this.helpScreen.handleKey(keyCode);
            /*
             * send the control to full screen
             */
        } else if (GameScreen.currentState == this.adState) {
            this.fsaScreen.handleKey(keyCode);
        }
        /*
         * Repaint methode.
         */
        this.repaintScreen();
    }

    protected final void keyReleased(int keyCode) {
        if (!this.orientationOk) {
            return;
        }

        // Movement stops on release only while running; a paused round keeps GameInput as it was.
        if (GameScreen.running == true) {
            GameInput.stopMoving();
        }
    }

    /**
     * Calls moveLeft, and acts only on the play row with running set.
     */
    private void steerLeft() {
        if (this.selectedIndex == this.playRow && GameScreen.running == true) {
            GameInput.moveLeft();
        }
    }

    /**
     * Mirror of steerLeft: calls moveRight only on the play row with running set.
     */
    private void steerRight() {
        if (this.selectedIndex == this.playRow && GameScreen.running == true) {
            GameInput.moveRight();
        }
    }

    /**
     * Acts only when the bottom banner row is selected; it stops the round before opening
     * bottomAdUrl.
     */
    private void selectMoreGames() {
        if (this.selectedIndex == this.playRow + 1) {
            GameScreen.running = false;
            this.openAdLink();
        }
    }

    /**
     * Two-step toggle. The first press pauses the round; the second restores the play row and lets
     * the round run on.
     */
    private void togglePause() {
        // Resuming also reselects the play row, so steering works straight away.
        if (this.paused) {
            GameScreen.running = true;
            this.selectedIndex = this.playRow;
            this.paused = false;
        } else {
            this.paused = true;
            GameScreen.running = false;
        }
    }

    /**
     * running is cleared before the midlet takes over.
     */
    private void exitGame() {
        GameScreen.running = false;
        this.midlet.exitGame();
    }

    protected final void pointerPressed(int x, int y) {
        if (!this.orientationOk) // Crucial check here
        {
            return;
        }

        // In the game state, taps are ignored while the ready or game-over image shows.
        if (GameScreen.currentState == this.gameState) {
            if (!GameScreen.showReady && !gameOverFlag) {
                // Regions are tested in order: menu corner, pause corner, bottom banner band, left
                // half, right half. On 240x320 with topOffset 15 the band starts at y 285, the
                // left half covers x 1 to 119, and x 120 or x 0 falls to the last branch.
                if (x > this.screenWidth - ImageLoader.menuButton.getWidth() && y > this.screenHeight - ImageLoader.menuButton.getHeight())//menu/exit game
                {
                    GameScreen.running = false;
                    this.exitGame();
                } else if (x < ImageLoader.pauseButton.getWidth() && y > this.screenHeight - ImageLoader.pauseButton.getHeight()) {
                    // running is cleared first, but togglePause sets the final value: running
                    // stays off when pausing and turns on when resuming.
                    GameScreen.running = false;
                    this.togglePause();
                } else if (y >= this.screenHeight - 50 + GameScreen.topOffset) {
                    System.out.println("Bottum ADS");
                    // Selects the bottom banner row so that selectMoreGames opens its link.
                    this.selectedIndex = this.playRow + 1;
                    this.selectMoreGames();
                } else if (x > 0 && x < this.screenWidth / 2 && y < this.screenHeight - 50 + GameScreen.topOffset && y > 0) {//screen move left
                    // A tap on either half sets running first, so it also resumes a stopped round
                    // before steering.
                    GameScreen.running = true;
                    this.steerLeft();
                } else if (x > this.screenWidth / 2 && y < this.screenHeight - 50 + GameScreen.topOffset && y > 0) {//screen move right
                    GameScreen.running = true;
                    this.steerRight();
                } else {
                    this.selectedIndex = this.playRow;
                    GameScreen.running = true;
                }
                // Game-state taps repaint at once; taps in the help and ad states rely on those
                // screens.
                this.repaintScreen();
                return;
            }
        } else if (GameScreen.currentState == this.helpState) {
            this.helpScreen.handlePointer(x, y);
        } else if (GameScreen.currentState == this.adState) {
            this.fsaScreen.handlePointer(x, y);
        }
    }

    protected final void pointerReleased(int x, int y) {
        if (!this.orientationOk) // Crucial check here
        {
            return;
        }
        if (GameScreen.currentState == this.gameState) {


            // A release on the menu button only clears running.
            if (x > this.screenWidth - ImageLoader.menuButton.getWidth() && y > this.screenHeight - ImageLoader.menuButton.getHeight()) {
                GameScreen.running = false;
                return;
            }


            // While running, a release reselects the play row and stops lateral movement.
            if (GameScreen.running == true) {
                this.selectedIndex = this.playRow;
                GameInput.stopMoving();
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    public final void adsReceived(Vector v) {
        // Element 0 is the image and element 1 the URL; the same ad fills both the top and bottom
        // banners.
        MenuCanvas.bottomAdImage = (Image) v.elementAt(0);
        MenuCanvas.bottomAdUrl = (String) v.elementAt(1);
        MenuCanvas.topAdImage = (Image) v.elementAt(0);
        MenuCanvas.topAdUrl = (String) v.elementAt(1);

        // A null image falls back to the local adImage with a fixed URL, so drawHighlights always
        // has something to draw.
        if (MenuCanvas.bottomAdImage == null) {
            MenuCanvas.bottomAdImage = this.adImage;
            MenuCanvas.bottomAdUrl = "http://www.studio.example";
        }
        if (MenuCanvas.topAdImage == null) {
            MenuCanvas.topAdImage = this.adImage;
            MenuCanvas.topAdUrl = "http://www.studio.example/";
        }
        this.repaintScreen();
    }


    public final void adsReceivedError(int errorCode) {
        try {
            // On any error both banners use the local adImage and fixed URLs; errorCode is not
            // read.
            MenuCanvas.topAdImage = MenuCanvas.bottomAdImage = this.adImage;
            MenuCanvas.bottomAdUrl = "http://www.studio.example/";
            MenuCanvas.topAdUrl = "http://www.studio.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * ad banners and their selection highlight
     */
    private void drawHighlights(Graphics g) {
        try {
            // Selecting row 0 draws a 2-pixel yellow bar on the lower edge of the top band.
            if (this.selectedIndex == 0) {
                g.setColor(246, 234, 46);//Yellow color
                g.fillRect(0, 50 - GameScreen.topOffset, MenuCanvas.bottomAdImage.getWidth(), 2);
            }
            if (this.selectedIndex == this.playRow + 1) {
                g.setColor(246, 234, 46);
                // The fill starts 2 pixels above the bottom band; the bottom banner drawn later
                // covers the rest, leaving a 2-pixel yellow strip as the highlight.
                g.fillRect(0, this.screenHeight - 50 - 2 + GameScreen.topOffset, MenuCanvas.topAdImage.getWidth(), MenuCanvas.topAdImage.getHeight());
            }

            if (this.adFlags[0]) {
                // The BOTTOM anchor lets the top banner end on the top band edge at 50 minus
                // topOffset.
                g.drawImage(MenuCanvas.topAdImage, 0, 50 - GameScreen.topOffset, Graphics.LEFT | Graphics.BOTTOM);
            }
            if (this.adFlags[1]) {

                g.drawImage(MenuCanvas.bottomAdImage, 0, this.screenHeight - 50 + GameScreen.topOffset, Graphics.LEFT
                        | Graphics.TOP);

            }
        } catch (Exception ex) {
        }

    }

    final void openBannerLink() {
        try {
            // Opens the top banner's URL through the midlet; any failure is ignored.
            this.midlet.platformRequest(MenuCanvas.topAdUrl);
        } catch (Exception e) {
        }
    }

    final void openAdLink() {
        try {
            // Opens the bottom banner's URL through the midlet; any failure is ignored.
            this.midlet.platformRequest(MenuCanvas.bottomAdUrl);
        } catch (Exception e) {
        }
    }
}

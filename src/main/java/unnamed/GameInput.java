package unnamed;

/**
 * The player's steering and the position of the player's car.
 */
public final class GameInput {

    /*
     * top-left corner of the player's car
     */
    public static int posX;
    public static int posY;
    /*
     * -1 left, 1 right, 0 straight on
     */
    static int direction;

    public static void moveLeft() {
        GameInput.direction = -1;
    }

    public static void moveRight() {
        GameInput.direction = 1;
    }

    public static void stopMoving() {
        GameInput.direction = 0;
    }
}

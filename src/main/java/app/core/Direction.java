package app.core;

/**
 * This class represents a distinct direction in the grid
 */
public final class Direction {
    /**
     * All 8 possible directions in which a word can be placed on the game board
     */
    public static final Direction[] DIRECTIONS = {new Direction( 1, 0), new Direction(1, 1), new Direction(0, 1),
            new Direction(-1, 1), new Direction(-1, 0), new Direction(-1, -1),
            new Direction(0, -1), new Direction(1, -1)};

    int deltaRow;
    int deltaCol;
    private Direction(int deltaRow, int deltaCol) {
        this.deltaRow = deltaRow;
        this.deltaCol = deltaCol;
    }
}

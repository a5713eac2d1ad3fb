package com.game.christmasfarmsaga.utils.map;

/**
 * Grid of int values by column and row: -1 is no cell, -2 an emptied cell waiting for refill, and
 * 0 or more the id of the fruit there. A new or reset map holds only playable cells (0). A cell
 * outside the grid reads as -1, and writing it changes nothing.
 */
public class TileMap {
    private int width, height;
    private int[][] values;

    public TileMap(int width, int height) {
        this.width = width;
        this.height = height;
        values = new int[width][height];
    }

    public void reset() {
        values = new int[width][height];
    }

    public int getValue(int column, int row) {
        if (!isInside(column, row))
            return -1;
        return values[column][row];
    }

    public void setValue(int column, int row, int value) {
        if (isInside(column, row))
            values[column][row] = value;
    }

    private boolean isInside(int column, int row) {
        return column >= 0 && column < width && row >= 0 && row < height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

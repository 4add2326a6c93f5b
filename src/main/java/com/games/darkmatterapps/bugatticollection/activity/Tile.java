/*
 * Holds one puzzle piece: a fixed number that gives both its solved place and its picture, and an
 * empty flag; swapping tiles in the board's array moves both together.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import java.io.Serializable;

/**
 * One piece of the puzzle. The number is the tile's place in the solved board; the empty tile is
 * drawn blank. Serializable so that a PuzzleBoard survives in the saved state.
 */
public class Tile implements Serializable {

    private int number;
    private boolean empty;

    public Tile(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}

/*
 * Serializable holder for a puzzle grid's column count, row count and Tile array, stored as given
 * with no check that the array holds rows times columns tiles.
 */
package com.games.darkmatterapps.bugatticollection.model;

import com.games.darkmatterapps.bugatticollection.activity.Tile;

import java.io.Serializable;

public class PuzzleBoard implements Serializable {
    private int columns;
    private int rows;
    /**
     * Kept by reference, so getTiles returns the very array the setter stored. Serializing a board
     * also needs each Tile to be serializable.
     */
    private Tile[] tiles;

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public Tile[] getTiles() {
        return tiles;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTiles(Tile[] tiles) {
        this.tiles = tiles;
    }
}

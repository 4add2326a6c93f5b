/*
 * Mutable pair of a category name and its position; the fields are public, so the getters and
 * setters are not the only way to change them.
 */
package com.games.darkmatterapps.bugatticollection.model;

public class CategoryItem {

    public String name;
    public int position;

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }
}

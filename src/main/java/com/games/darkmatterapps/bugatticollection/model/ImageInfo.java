/*
 * Serializable record of one image's author, category, description, index, thumbnail URL and
 * title, each with a getter and a setter that store and return the value unchanged, with no
 * checks.
 */
package com.games.darkmatterapps.bugatticollection.model;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String author;
    private String category;
    private String description;
    /**
     * Stays 0 until setIndex is called, because int fields default to zero; the String fields stay
     * null until they are set.
     */
    private int index;
    private String thumbnailUrl;
    private String title;

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCategory() {
        return category;
    }

    public int getIndex() {
        return index;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

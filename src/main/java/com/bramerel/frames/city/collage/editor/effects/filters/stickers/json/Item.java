/*
 * Holds one entry, with every field set once by the constructor and only read through getters;
 * there are no setters. Being Serializable lets an entry travel as a serialized extra, and its
 * fields are all Strings or an int.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import java.io.Serializable;

/**
 * One promoted app of the promotion feed, as HomeActivity.assignValues reads it. The rating is a
 * numeric string; for a "FULL SCREEN ADS" entry the category holds the full-screen image's URL.
 */
public class Item implements Serializable {

    private String name;
    private String packageName;
    private String image;
    private String banner;
    private String downloads;
    private String rating;
    /**
     * order is a plain int, unlike the String values around it; nothing in this class sorts by it.
     */
    private int order;
    private String category;

    public Item(String name, String packageName, String image, String banner, String downloads,
                String rating, int order, String category) {
        this.name = name;
        this.packageName = packageName;
        this.image = image;
        this.banner = banner;
        this.downloads = downloads;
        this.rating = rating;
        this.order = order;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImage() {
        return image;
    }

    public String getBanner() {
        return banner;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getRating() {
        return rating;
    }

    public int getOrder() {
        return order;
    }

    public String getCategory() {
        return category;
    }
}

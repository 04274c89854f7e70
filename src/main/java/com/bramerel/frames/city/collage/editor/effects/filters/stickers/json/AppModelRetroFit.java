/*
 * Holds one named group of items. items starts as an empty list, so a group built without setItems
 * gives an empty list, not null.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import java.util.ArrayList;

/**
 * One named group of the promotion feed with its apps; each becomes a page of the more-apps pager.
 */
public class AppModelRetroFit {

    private String name;
    private ArrayList<Item> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}

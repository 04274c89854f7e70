/*
 * Declares one callback that hands a Filter to whatever implements it.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {

    public void onThumbnailClick(Filter filter);

}

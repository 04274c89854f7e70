/*
 * Gives a RecyclerView one square ImageView per ThumbnailItem in the list it is given, showing
 * that item's bitmap. Views are built in code, 80 dp square and cropped to fill. Each bind
 * attaches a click listener that passes that item's filter to the ThumbnailCallback given at
 * construction.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * The effects strip: one filtered preview per thumb. A tap hands the thumb's filter to the
 * callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailsViewHolder> {

    /**
     * The list is kept by reference, not copied here, so changes the caller makes show once the
     * adapter is notified.
     */
    private final List<ThumbnailItem> dataSet;
    private final ThumbnailCallback thumbnailCallback;

    public ThumbnailsAdapter(List<ThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public ThumbnailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 80 dp in pixels, e.g. 160 at density 2.
        int size = Math.round(80 * parent.getResources().getDisplayMetrics().density);
        ImageView thumbnail = new ImageView(parent.getContext());
        thumbnail.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbnailsViewHolder(thumbnail);
    }

    @Override
    public void onBindViewHolder(ThumbnailsViewHolder holder, int position) {
        final ThumbnailItem thumbnailItem = dataSet.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        // A fresh listener is made on each bind, capturing the item at this position. A recycled
        // view therefore never reports the filter of the item it showed before.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailCallback.onThumbnailClick(thumbnailItem.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holds the row's ImageView, which is also the row view itself, so binding needs no lookup.
     */
    static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ThumbnailsViewHolder(ImageView thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }
}

/*
 * Builds a square sticker around whatever getMainView returns, with every constructor calling
 * init. Init stacks the main view, a white outline over it, a delete button and a resize handle in
 * one FrameLayout. Touches on the sticker move it and touches on the handle resize it. Both share
 * lastX and lastY, the raw screen position of the previous event. setControlItemsHidden switches
 * the outline and both buttons together, while the main view stays shown.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker laid over the editor's frame: the subclass's main view inside a border, with a
 * delete button at the top left and a resize handle at the bottom right. A drag on the sticker
 * moves it; setControlItemsHidden hides the controls, as before a save.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * Starting side of the square sticker in dp; init converts it to pixels by screen density.
     */
    private static final int SIZE_DP = 150;
    /**
     * Side of each corner button in dp. Half of it is the inset of the main view and the border,
     * so each button sits centred on a corner of the border.
     */
    private static final int BUTTON_DP = 30;

    private View border;
    private ImageView deleteButton;
    private ImageView resizeHandle;
    /**
     * Raw screen coordinates of the last touch on the sticker or its handle. They are raw rather
     * than view-relative because the view itself moves under the finger.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The view the sticker shows. Called once while the sticker is built.
     */
    public abstract View getMainView();

    /**
     * An extra view a subclass may show beside the main view; none by default.
     */
    public View getSecondaryView() {
        return null;
    }

    private void init(Context context) {
        // Example: at density 2, button is 60 px and size 300 px, so the main view spans 240 px
        // square inside 30 px margins.
        float density = getResources().getDisplayMetrics().density;
        int button = Math.round(BUTTON_DP * density);
        int size = Math.round(SIZE_DP * density);
        // The sticker sets its own params, centred in a FrameLayout parent; the resize handle
        // later edits these same params.
        setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));

        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inner.setMargins(button / 2, button / 2, button / 2, button / 2);
        // getMainView is called while the superclass is still being constructed, so a subclass
        // cannot rely on its own field initialisers inside it.
        addView(getMainView(), inner);

        GradientDrawable frame = new GradientDrawable();
        // The outline is one dp wide and never less than 1 px.
        frame.setStroke(Math.max(1, Math.round(density)), Color.WHITE);
        border = new View(context);
        border.setBackground(frame);
        // The border copies the main view's params so it covers the same bounds. Added after the
        // main view, it draws on top of it.
        addView(border, new LayoutParams(inner));

        deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(deleteButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });

        resizeHandle = new ImageView(context);
        resizeHandle.setImageResource(android.R.drawable.ic_menu_crop);
        addView(resizeHandle, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
        // Smallest side a resize may leave: two button widths, so the two corner buttons can meet
        // but never overlap.
        final int minSize = button * 2;
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only MOVE resizes. DOWN and UP just record the position below, so the first MOVE
                // measures from where the finger landed.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Adds the finger's raw shift since the last event to the laid-out size.
                    // Example: width 300 and a 40 px move right gives 340; at density 2, a shift
                    // that would take it under 120 is held at 120.
                    params.width = Math.max(minSize, getWidth() + Math.round(event.getRawX() - lastX));
                    params.height = Math.max(minSize, getHeight() + Math.round(event.getRawY() - lastY));
                    setLayoutParams(params);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consuming every event keeps the handle's touches from reaching the sticker's own
                // drag handling.
                return true;
            }
        });
    }

    /**
     * Moves the sticker with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves by the raw shift since the previous event. Example: DOWN at raw (75,75) then MOVE
        // at (105,95) adds 30 to x and 20 to y.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true claims the gesture from DOWN, so the MOVE events that follow are
        // delivered here.
        return true;
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps each control's place in the layout while it is not drawn.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }
}

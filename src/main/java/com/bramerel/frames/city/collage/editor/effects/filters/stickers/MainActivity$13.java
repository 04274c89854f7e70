/*
 * Moves, scales and rotates the touched ImageView by editing the activity's shared imageMatrix.
 * savedMatrix, startPoint, startSpacing and midPoint record the state when a gesture starts, and
 * drag and pinch steps rebuild imageMatrix from savedMatrix plus the change since then.
 * stickerCount is the mode: 0 idle, 1 one-finger drag, 2 two-finger pinch. The matrix is set on
 * the view after every event, and true is returned so the view keeps getting the gesture.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class MainActivity$13 implements View.OnTouchListener {
    // rotation angle at the start of the two-finger gesture
    private float startRotation;
    /**
     * Filled with both pointers' positions when a second finger goes down. The move step only
     * checks that it is non-null, and nothing here sets it back to null.
     */
    private float[] lastEvent;
    private MainActivity activity;
    private float newRot;

    MainActivity$13(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ImageView imageView = (ImageView) view;
        System.out.println("matrix=" + this.activity.savedMatrix.toString());
        // Masking removes the pointer index, so a second finger going down or up is one action.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.activity.savedMatrix.set(this.activity.imageMatrix);
                this.activity.startPoint.set(motionEvent.getX(), motionEvent.getY());
                this.activity.stickerCount = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the mode, so after a pinch the finger still down does
                // not drag until a new ACTION_DOWN.
                this.activity.stickerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.activity.stickerCount == 1) {
                    this.activity.imageMatrix.set(this.activity.savedMatrix);
                    // Example: down at (100, 200) and now at (130, 180), so the saved matrix is
                    // shifted by (30, -20).
                    this.activity.imageMatrix.postTranslate(motionEvent.getX() - this.activity.startPoint.x, motionEvent.getY() - this.activity.startPoint.y);
                    break;
                }
                if (this.activity.stickerCount == 2) {
                    float spacing = spacing(motionEvent);
                    if (spacing > 10.0f) {
                        this.activity.imageMatrix.set(this.activity.savedMatrix);
                        // spacing now holds the scale factor. With 200 px at the start and 300 px
                        // now, the image scales by 1.5 about the finger midpoint.
                        spacing /= this.activity.startSpacing;
                        this.activity.imageMatrix.postScale(spacing, spacing, this.activity.midPoint.x, this.activity.midPoint.y);
                    }
                    if (this.lastEvent != null) {
                        this.newRot = rotation(motionEvent);
                        // spacing is reused for the angle change in degrees, which is applied
                        // about the view's centre, not the finger midpoint.
                        spacing = this.newRot - this.startRotation;
                        this.activity.imageMatrix.postRotate(spacing, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.activity.startSpacing = spacing(motionEvent);
                // Below 10 px the mode stays as it was and savedMatrix is not refreshed, but
                // lastEvent and startRotation are still recorded.
                if (this.activity.startSpacing > 10.0f) {
                    this.activity.savedMatrix.set(this.activity.imageMatrix);
                    midPoint(this.activity.midPoint, motionEvent);
                    this.activity.stickerCount = 2;
                }
                this.lastEvent = new float[4];
                this.lastEvent[0] = motionEvent.getX(0);
                this.lastEvent[1] = motionEvent.getX(1);
                this.lastEvent[2] = motionEvent.getY(0);
                this.lastEvent[3] = motionEvent.getY(1);
                this.startRotation = rotation(motionEvent);
                break;
        }
        imageView.setImageMatrix(this.activity.imageMatrix);
        return true;
    }

    @SuppressLint({"FloatMath"})
    private float rotation(MotionEvent motionEvent) {
        // Gives the angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180.
        // Pointer 0 at (10, 10) and pointer 1 at (0, 0) gives 45.
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        // Example: offsets of 3 and 4 give 5.
        return (float) Math.sqrt((x * x) + (y * y));
    }

    private void midPoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }
}

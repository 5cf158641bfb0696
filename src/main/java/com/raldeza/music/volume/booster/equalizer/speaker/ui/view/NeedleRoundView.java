/*
 * Draws one needle from the view's centre and turns it by touch. The degree is clamped to
 * MIN_DEGREE..MAX_DEGREE, so the 100-degree gap around straight down can't be reached, and touches
 * there snap to the nearer end.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rotary knob. Its degree runs from 50 (bottom left) to 310 (bottom right), counted clockwise from
 * straight down; dragging turns the needle and tells the listener while it moves and when the
 * drag ends.
 */
public class NeedleRoundView extends View {
    public static final float MIN_DEGREE = 50f;
    public static final float MAX_DEGREE = 310f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float degree = MIN_DEGREE;
    private boolean enable = true;
    private DegreeChangeListener listener;

    public NeedleRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public interface DegreeChangeListener {
        void onDegreeChanging();

        void onDegreeChangeFinished();
    }

    public void setOnChangeListener(DegreeChangeListener listener) {
        this.listener = listener;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        // Clamping example: setDegree(20) stores 50 and setDegree(400) stores 310; each call
        // redraws the view.
        this.degree = Math.max(MIN_DEGREE, Math.min(MAX_DEGREE, degree));
        invalidate();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            // Returning false lets a disabled knob ignore the whole gesture, so no listener calls
            // happen.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                double dx = event.getX() - getWidth() / 2f;
                double dy = event.getY() - getHeight() / 2f;
                // atan2(-dx, dy) measures clockwise from straight down: a touch directly below
                // gives 0, directly left gives 90, directly above gives 180, and directly right
                // gives -90, which becomes 270.
                float touched = (float) Math.toDegrees(Math.atan2(-dx, dy));
                // A touch just left of bottom (about 5) clamps to 50, and one just right of bottom
                // (about 355) clamps to 310.
                setDegree(touched < 0 ? touched + 360 : touched);
                if (listener != null) {
                    listener.onDegreeChanging();
                }
                // Consuming ACTION_DOWN is what makes the view receive the moves that follow; the
                // listener is told on each one, even when clamping left the degree unchanged.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onDegreeChangeFinished();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 200 by 200 view, the needle is 80 px long and 10 px wide; the width never drops
        // below 4 px.
        float radius = Math.min(cx, cy) * 0.8f;
        double angle = Math.toRadians(degree);
        paint.setStrokeWidth(Math.max(4f, radius / 8));
        paint.setColor(enable ? Color.parseColor("#FF9800") : Color.parseColor("#757575"));
        canvas.drawLine(cx, cy, cx - (float) Math.sin(angle) * radius, cy + (float) Math.cos(angle) * radius, paint);
    }
}

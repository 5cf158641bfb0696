/*
 * Draws a knob's ring as two arcs around the view's centre: a dark track over the whole sweep from
 * NeedleRoundView.MIN_DEGREE to MAX_DEGREE, then a lit arc from MIN_DEGREE up to the current
 * degree on top of it. setDegree clamps and redraws, and onDraw works out the size from the
 * current width and height on each draw.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring under a knob: lit from the knob's start (50 degrees) up to its current degree.
 */
public class RingRoundView extends View {
    /**
     * Paint and bounds are reused by every onDraw, so drawing allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float degree = NeedleRoundView.MIN_DEGREE;

    public RingRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDegree(float degree) {
        // Clamping keeps the lit sweep between zero and the full track, whatever degree a caller
        // passes.
        this.degree = Math.max(NeedleRoundView.MIN_DEGREE, Math.min(NeedleRoundView.MAX_DEGREE, degree));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 90% of half the shorter side: 200 by 100 gives 45, and a stroke of max(4,
        // 4.5) = 4.5.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        paint.setStrokeWidth(Math.max(4f, radius / 10));
        bounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // Canvas angles start at 3 o'clock, the knob's at 6 o'clock: 90 degrees apart.
        paint.setColor(Color.parseColor("#3A3F4E"));
        canvas.drawArc(bounds, 90 + NeedleRoundView.MIN_DEGREE, NeedleRoundView.MAX_DEGREE - NeedleRoundView.MIN_DEGREE, false, paint);
        paint.setColor(isEnabled() ? Color.parseColor("#35FF65") : Color.parseColor("#757575"));
        // At MIN_DEGREE the sweep is 0, so nothing is lit; a disabled view draws this part grey.
        canvas.drawArc(bounds, 90 + NeedleRoundView.MIN_DEGREE, degree - NeedleRoundView.MIN_DEGREE, false, paint);
    }
}

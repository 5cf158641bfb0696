/*
 * A vertical seek bar for one equalizer band that maps the thumb position to a dB value from -15
 * to +15 and reports it as progress in 0..max. Touch handling only records vertical offsets and
 * invalidates. onDraw applies the offset to trackRect.top, converts the position to dbValue and
 * progress, and calls the listener, so the value is computed while drawing rather than in the
 * touch handler. onSizeChanged rescales the bitmaps, sets padding that leaves room for the thumb
 * and bubble, and derives the track bounds; setDBValue and setProgress place the thumb from
 * outside.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.graphics.TypefaceCompat;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

public class EqSeekBar extends View {
    private int max;
    private int progress;
    private OnValueChangeListener listener;
    private boolean scrolling = false;
    private boolean enabled = true;
    /**
     * Y of the +15 dB position, equal to the top padding; trackHeight spans 30 steps of stepHeight
     * down to the -15 dB position.
     */
    private int topBound;
    private int trackHeight;
    private Bitmap thumbBitmap = null;
    private Bitmap backgroundBitmap = null;
    private Bitmap progressBitmap = null;
    /**
     * Set on finger release so the next draw snaps the thumb to the exact dB step.
     */
    private boolean reCreate = false;
    private int progressRes = R.drawable.bg_eq_seekbar_progress;
    private Bitmap bubbleBitmap = null;
    private boolean showBubble = false;
    private float stepHeight = 1;
    private int dbValue = 0;
    /**
     * Its top is the thumb's y, and the progress bitmap is clipped to it, so the fill shows only
     * from the thumb down.
     */
    private RectF trackRect = new RectF();
    private boolean showPointFlag = true;
    private Activity activity;
    private float density;
    /**
     * Finger movement not yet applied; onDraw adds it to trackRect.top and resets it to 0.
     */
    private float mDY = 0;

    private float mDownY = 0;
    private Paint paint;
    private int width;
    /**
     * When true, the next draw skips recomputing dbValue and calling the listener; setEqEnable
     * sets it and onDraw clears it.
     */
    boolean dirty = false;
    private int touchSlop;
    /**
     * Passed to the listener; it is set only on release or cancel and cleared once reported, so it
     * is true for the draw after the finger lifts.
     */
    private boolean canCallback = false;

    public EqSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private EqSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        density = context.getResources().getDisplayMetrics().density;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#35FF65"));
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(TypefaceCompat.createFromResourcesFontFile(getContext(),getResources(), R.font.mm,"",0));
        if (enabled) {
            if (context instanceof Activity && DeviceUtil.isTablet((Activity) context)) {
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tablet_seekbar_thumb);
            } else {
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seekbar_thumb);
            }
        } else {
            if (context instanceof Activity && DeviceUtil.isTablet((Activity) context)) {
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tablet_seekbar_thumb);
            } else {
                thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seekbar_thumb);
            }
        }
        if (context instanceof Activity) {
            if (DeviceUtil.isTablet((Activity) context)) {
                bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tablet_eq_seekbar_bubble);
            } else {
                bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_eq_seekbar_bubble);
            }
        } else
            bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_eq_seekbar_bubble);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * Does nothing until the view has a size. The thumb is decoded again and scaled to a square
     * 26/32 of the width, so width 64 gives a 52 px thumb.
     */
    private void updateBitmaps() {
        if (getWidth() > 0 && getHeight() > 0) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), activity != null && DeviceUtil.isTablet(activity)
                    ? R.drawable.ic_tablet_seekbar_thumb : R.drawable.ic_seekbar_thumb);
            int w = (int) (getWidth() * 26 / 32f);
            thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, w, w, true);
            // Keeps the bubble at a 35:42 width-to-height ratio: width 70 gives an 84 px tall
            // bubble.
            bubbleBitmap = Bitmap.createScaledBitmap(bubbleBitmap, getWidth(), (int) (getWidth() / 35f * 42), true);
            progressBitmap = BitmapFactory.decodeResource(getResources(), progressRes);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_eq_seekbar_background);
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            int w = backgroundBitmap.getWidth();
            int h = backgroundBitmap.getHeight();
            Rect src = new Rect(0, 0, w, h);
            // The background spans 3.5/32 to 28.5/32 of the width; width 64 gives x from 7 to 57.
            Rect dst = new Rect((int) (3.5f * getWidth() / 32d),
                    getPaddingTop(),
                    (int) (28.5f * getWidth() / 32d),
                    getHeight() - getPaddingBottom());
            canvas.drawBitmap(backgroundBitmap, src, dst, null);
        }
        if (!dirty) {
            // A move is applied only if it keeps the top at or below topBound, otherwise the whole
            // offset is dropped; a move past the bottom is clamped to topBound + trackHeight.
            if (trackRect.top + mDY >= topBound) {
                trackRect.top = trackRect.top + mDY > topBound + trackHeight ? topBound + trackHeight : trackRect.top + mDY;
            }
            // Each move's offset is applied once.
            mDY = 0;

            // With topBound 100 and trackHeight 300, stepHeight is 10, so top 160 gives 15 - 6 = 9
            // dB.
            dbValue = 15 - (int) Math.rint((trackRect.top - topBound) / stepHeight);

            if (listener != null) {
                dbValue = dbValue <= 15 ? (dbValue < -15 ? -15 : dbValue) : 15;
                // Maps -15..15 linearly onto 0..max: with max 30 and dbValue 9, (9 + 15) / 30 * 30
                // = 24.
                progress = (int) ((dbValue - -15) * 1.0f / 30 * max);
                if (listener != null) {
                    listener.onValueChanged(this, scrolling, canCallback);
                }
                canCallback = false;
            }
        }

        // The scrolling flag is reported for at most one draw per move.
        scrolling = false;

        if (progressBitmap != null) {
            canvas.save();
            canvas.clipRect(trackRect);
            int w = progressBitmap.getWidth();
            int h = progressBitmap.getHeight();
            Rect src = new Rect(0, 0, w, h);
            Rect dst = new Rect((int) (3.5f * getWidth() / 32d),
                    getPaddingTop(),
                    (int) (28.5f * getWidth() / 32d),
                    getHeight() - getPaddingBottom());
            canvas.drawBitmap(progressBitmap, src, dst, null);
            canvas.restore();
        }
        if (thumbBitmap != null) {
            if (reCreate) {
                // Snaps the thumb to the y of the current dB step, so a release halfway between
                // steps settles on the rounded value.
                trackRect.top = topBound + (15 - dbValue) * stepHeight;
                reCreate = false;
            }
            canvas.drawBitmap(thumbBitmap,
                    (getWidth() - thumbBitmap.getWidth()) / 2, trackRect.top - thumbBitmap.getHeight() * 0.5f, null);

            if (showBubble & showPointFlag) {
                String showVa;
                if (dbValue <= 0) {
                    showVa = String.valueOf(dbValue);

                } else {
                    showVa = "+" + dbValue;
                }
                Matrix mMatrix = new Matrix();
                // The bubble sits above the thumb with a gap of a quarter of the thumb's height.
                float top = trackRect.top - thumbBitmap.getHeight() * 0.5f - thumbBitmap.getHeight() * 0.25f - bubbleBitmap.getHeight();
                RectF src = new RectF(0, 0, bubbleBitmap.getWidth(), bubbleBitmap.getHeight());
                RectF dst = new RectF(0, top, width, top + bubbleBitmap.getHeight());
                mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                canvas.drawBitmap(bubbleBitmap, mMatrix, null);
                // Bubble text size is 14/35 of the width, so it scales with the bubble.
                paint.setTextSize(getWidth() / 35f * 14);
                paint.setColor(Color.parseColor("#35FF65"));
                canvas.drawText(showVa, width / 2, top + bubbleBitmap.getHeight() * 0.5f, paint);

            }
        }
        dirty = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        updateBitmaps();
        // Top padding leaves room for half the thumb, plus a quarter-thumb gap and the bubble when
        // showPointFlag is on; bottom padding is half the square thumb. This reads thumbBitmap and
        // bubbleBitmap, which updateBitmaps has just scaled to the new size when it is nonzero.
        setPadding(0, showPointFlag ? (int) (thumbBitmap.getHeight() * 0.75f) + bubbleBitmap.getHeight() : (int) (thumbBitmap.getHeight() * 0.5f), 0, thumbBitmap.getWidth() / 2);
        topBound = getPaddingTop();
        trackHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        trackRect.left = 0;
        trackRect.right = w;
        // Placing the top at h is replaced at once by setDBValue, which repositions the thumb for
        // the current dB value at the new size.
        trackRect.top = h;
        trackRect.bottom = h;
        // 30 equal steps separate +15 dB from -15 dB.
        stepHeight = trackHeight * 1.0f / 30;
        setDBValue(dbValue);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }

        float mCurrY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above topBound by more than a third of the thumb height are refused, so
                // pressing in the bubble area does not start a drag.
                if (event.getY() < topBound - (thumbBitmap.getHeight() / 3)) {
                    return false;
                }
                canCallback = false;
                mDownY = mCurrY;
                showBubble = showPointFlag;
                break;
            case MotionEvent.ACTION_MOVE:
                canCallback = false;
                // Offset from the last accepted position, not from the first touch.
                mDY = mCurrY - mDownY;

                // This compares the raw y position with the delta, not the delta alone, so it is
                // not a plain touch-slop check: event.getY() - mDY is mDownY, so every move from
                // below the top touchSlop pixels counts as a drag, however short.
                if (Math.abs(event.getY() - mDY) > touchSlop) {
                    // Resetting the reference point makes each mDY an increment since the previous
                    // move, which onDraw then adds to trackRect.top.
                    mDownY = mCurrY;
                    scrolling = true;
                } else {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Lets the listener learn that this draw follows the end of a gesture.
                canCallback = true;
                showBubble = false;
                reCreate = true;
                break;
            default:
                return true;
        }
        invalidate();

        return true;
    }

    /**
     * Places the thumb for a dB value without clamping and discards any pending move; dbValue -5
     * with topBound 100 and stepHeight 10 gives top 300.
     */
    public void setDBValue(int dbValue) {
        this.dbValue = dbValue;
        trackRect.top = topBound + (15 - dbValue) * stepHeight;
        mDY = 0;
        invalidate();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        setEqEnable(enabled);
        showBubble = false;
        invalidate();
    }

    /**
     * Setting dirty makes the next draw skip the listener, so toggling enable does not report a
     * value change.
     */
    public void setEqEnable(boolean enable) {
        dirty = true;
        progressRes = enable ? R.drawable.bg_eq_seekbar_progress : R.drawable.bg_eq_seekbar_progress_disable;
        updateBitmaps();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnSeekBarChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Reverses onDraw's mapping and divides by max, which starts at 0, so setMax comes first;
        // with max 30, progress 24 gives 24 / 30 * 30 - 15 = 9 dB, and the int cast truncates
        // toward zero.
        setDBValue((int) (progress * 1.0f / max * 30 + -15));
        invalidate();
    }

    public void setShowPointFlag(boolean showPoint) {
        showPointFlag = showPoint;
        // Running onSizeChanged again recomputes the padding and track for the new bubble setting.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    /**
     * scrolling is true when a drag moved since the last draw; canCallback is true for the draw
     * after release.
     */
    public interface OnValueChangeListener {
        void onValueChanged(EqSeekBar seekBar, boolean scrolling, boolean canCallback);
    }
}

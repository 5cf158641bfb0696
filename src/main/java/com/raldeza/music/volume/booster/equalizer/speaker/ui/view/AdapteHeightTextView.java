/*
 * A single-line text view that shrinks its text size until one line fits the view's height. The
 * constructor copies the view's paint into a separate TextPaint used only for measuring and
 * records the starting text size as the upper limit. fitTextToHeight steps down from that limit
 * and runs on each height change and each text change.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AdapteHeightTextView extends AppCompatTextView {

    /**
     * Measuring copy of the view's paint, so trial sizes never change the drawn text.
     */
    private Paint textPaint;

    private float minTextSize = 5;

    /**
     * Text size in pixels at construction; each fit starts from here, so the text can grow back
     * when the height increases.
     */
    private float maxTextSize;

    public AdapteHeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setLines(1);
        textPaint = new TextPaint();
        textPaint.set(getPaint());
        maxTextSize = getTextSize();
    }

    private static float pxToDp(Context context, float pixel) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return pixel / displayMetrics.density;
    }

    private void fitTextToHeight(int targetFontHeight) {
        // A height of 0, as before layout, leaves the text size unchanged.
        if (targetFontHeight > 0) {
            int targetHeightNoPadding = targetFontHeight
                    - (getPaddingTop() + getPaddingBottom());

            float targetFontSize = maxTextSize;
            // Shrink the text size until one line fits the available height
            while (true) {
                textPaint.setTextSize(targetFontSize);
                // Line height is descent minus ascent, since ascent is negative. Example: start 40
                // px with 30 px available tries 40, 38, 36 and so on until the line height is at
                // most 30.
                if (!(textPaint.descent() - textPaint.ascent() > targetHeightNoPadding)) {
                    break;
                }
                targetFontSize -= 2;
                // The size never drops below minTextSize; a step from 6 to 4 stops at 5 even if 5
                // still does not fit.
                if (targetFontSize <= minTextSize) {
                    targetFontSize = minTextSize;
                    break;
                }
            }
            // The fitted size is in pixels, so it is set as pixels, whatever the font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, targetFontSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width-only changes are ignored because only the height affects the fitted size.
        if (h != oldh) {
            fitTextToHeight(h);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Fits against the current height before the superclass handles the change; before layout
        // getHeight is 0, so nothing changes then.
        fitTextToHeight(getHeight());

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}

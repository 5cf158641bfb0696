/*
 * Draws a vertical LED meter of 16 cells: every cell dark first, then lit cells from the bottom up
 * according to litCount. onSizeChanged decodes one light and one dark bitmap per cell, with the
 * top cell at index 0 and the bottom cell at index 15. onDraw scales each bitmap to the view width
 * and the cell height and places it on a 173-unit vertical grid of 8-unit cells separated by
 * 3-unit gaps. onDetachedFromWindow empties both bitmap arrays.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

public class LedView extends View {
    /**
     * Read only by onDraw; nothing in this class redraws when it is set, so a new value shows at
     * the next invalidation.
     */
    public int litCount;
    private Context context;
    private int width;
    private int height;
    private boolean playing;
    private boolean animated = true;
    /**
     * Index 0 is the top cell and index 15 the bottom: two red, two orange, three yellow, four
     * blue, five green; darkResIds follows the same order.
     */
    private int lightResIds[] = {
            R.drawable.bg_spectrum_light_red,
            R.drawable.bg_spectrum_light_red,
            R.drawable.bg_spectrum_light_orange,
            R.drawable.bg_spectrum_light_orange,
            R.drawable.bg_spectrum_light_yellow,
            R.drawable.bg_spectrum_light_yellow,
            R.drawable.bg_spectrum_light_yellow,
            R.drawable.bg_spectrum_light_blue,
            R.drawable.bg_spectrum_light_blue,
            R.drawable.bg_spectrum_light_blue,
            R.drawable.bg_spectrum_light_blue,
            R.drawable.bg_spectrum_light_green,
            R.drawable.bg_spectrum_light_green,
            R.drawable.bg_spectrum_light_green,
            R.drawable.bg_spectrum_light_green,
            R.drawable.bg_spectrum_light_green

    };
    private int darkResIds[] = {
            R.drawable.bg_spectrum_dark_red,
            R.drawable.bg_spectrum_dark_red,
            R.drawable.bg_spectrum_dark_orange,
            R.drawable.bg_spectrum_dark_orange,
            R.drawable.bg_spectrum_dark_yellow,
            R.drawable.bg_spectrum_dark_yellow,
            R.drawable.bg_spectrum_dark_yellow,
            R.drawable.bg_spectrum_dark_blue,
            R.drawable.bg_spectrum_dark_blue,
            R.drawable.bg_spectrum_dark_blue,
            R.drawable.bg_spectrum_dark_blue,
            R.drawable.bg_spectrum_dark_green,
            R.drawable.bg_spectrum_dark_green,
            R.drawable.bg_spectrum_dark_green,
            R.drawable.bg_spectrum_dark_green,
            R.drawable.bg_spectrum_dark_green
    };
    Bitmap lightBitmaps[] = new Bitmap[16];
    Bitmap darkBitmaps[] = new Bitmap[16];


    public LedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LedView);
        array.recycle();
    }


    /**
     * Scales to the exact size, then copies the result through an identity matrix, giving a second
     * bitmap of the same size.
     */
    private static Bitmap scaleBitmap(Bitmap oldBitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        Bitmap newBitmap = Bitmap.createScaledBitmap(oldBitmap, newWidth, newHeight, true);
        return Bitmap.createBitmap(newBitmap, 0, 0, newWidth, newHeight, matrix, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (darkBitmaps != null) {
            for (int i = 0; i < darkBitmaps.length; i++) {
                lightBitmaps[i] = null;
                darkBitmaps[i] = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (width > 0 && height > 0) {
            // Cell i counts from the bottom: i = 1 uses array index 15 and i = 16 uses index 0;
            // the i > 0 test skips the first pass.
            for (int i = 0; i <= 16; i++) {
                if (i > 0 && i <= 16) {
                    // Cell height is 8/173 of the view height, at least 1 px; height 346 gives 16
                    // px.
                    int cellHeight = (int) (height * 1.0f / 173 * 8);
                    cellHeight = cellHeight == 0 ? 1 : cellHeight;
                    //绘制压暗色块
                    darkBitmaps[16 - i] = scaleBitmap(darkBitmaps[16 - i], width, cellHeight);
                    // The cell's top is at 173 - 8i - 3(i - 1) grid units: with height 346, i = 1
                    // sits at 330 and i = 16 at 0.
                    canvas.drawBitmap(darkBitmaps[16 - i], 0, height * 1.0f / 173 * (173 - i * 8 - (i - 1) * 3), null);
                }
            }

            // The i > 0 test skips the first pass, so litCount n lights the bottom n - 1 cells,
            // and values above 17 still light at most 16.
            for (int i = 0; i < litCount; i++) {
                //绘制点亮色块
                if (i > 0 && i <= 16) {
                    int cellHeight = (int) (height * 1.0f / 173 * 8);
                    cellHeight = cellHeight == 0 ? 1 : cellHeight;
                    lightBitmaps[16 - i] = scaleBitmap(lightBitmaps[16 - i], width, cellHeight);
                    canvas.drawBitmap(lightBitmaps[16 - i], 0, height * 1.0f / 173 * (173 - i * 8 - (i - 1) * 3), null);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Fresh bitmaps are decoded at each size change; onDraw scales them to the new size.
        for (int i = 0; i < lightResIds.length; i++) {
            lightBitmaps[i] = BitmapFactory.decodeResource(getResources(), lightResIds[i]);
        }
        for (int i = 0; i < lightResIds.length; i++) {
            darkBitmaps[i] = BitmapFactory.decodeResource(getResources(), darkResIds[i]);
        }
    }

    public void setIsPlaying(boolean isPlaying) {
        playing = isPlaying;
    }
}

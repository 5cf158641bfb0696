/*
 * Gives a view touch feedback. On Lollipop and later it builds a RippleDrawable from the given
 * colors and content drawable. On earlier versions it falls back to the theme's
 * selectableItemBackground and ignores both arguments.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

public final class RippleUtil {
    public static void applyRippleBackground(View view, ColorStateList colorStateList, Context context, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mask limits where the ripple draws and only its alpha is used; 0x88 gives
            // partial coverage.
            view.setBackground(new RippleDrawable(colorStateList, drawable, new ColorDrawable(Color.parseColor("#88ffffff"))));
        } else {
            TypedValue outValue = new TypedValue();
            // Resolving with resolveRefs true leaves the drawable's resource id in
            // outValue.resourceId.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            view.setBackgroundResource(outValue.resourceId);
        }
    }
}

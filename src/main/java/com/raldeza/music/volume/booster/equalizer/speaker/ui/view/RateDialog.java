/*
 * Shows a rating prompt with yes and no buttons, only while the activity is not finishing, the
 * "rated" preference is false and a network is available. The preference is set to true as soon as
 * the dialog is shown, so later calls return false whatever the user picks. Yes also opens this
 * app's own store page.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

public final class RateDialog {

    public static boolean showRateDialog(final Activity activity, final RateListener listener) {

        if (!activity.isFinishing() && !isRated(activity) && NetworkUtils.isNetworkAvailable(activity)) {
            View dialogView = View.inflate(activity, R.layout.magic_dialog_rate, null);
            final ConfirmDialog dialog = new ConfirmDialog.DialogBuilder(activity).setView(dialogView).build();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // About 85% of the screen width, truncated by the int cast; roughly 915 px on a 1080
            // px screen.
            params.width = (int) (getScreenWidth(activity) * 0.8472222F);
            dialog.getWindow().setAttributes(params);
            // Clears the window background so only the inflated layout draws.
            dialog.getWindow().setBackgroundDrawable(null);

            ((TextView) dialogView.findViewById(R.id.magic_text_view_yes)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsHelper.putBoolean(activity, "rated", true);
                    // Opens the store page for this app's own package name.
                    PromoteManager.openStore(activity, activity.getPackageName());
                    dialog.dismiss();

                    if (listener != null) {
                        listener.onRate();
                    }
                }
            });
            ((TextView) dialogView.findViewById(R.id.magic_text_view_no)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    if (listener != null) {
                        listener.onLater();
                    }
                }
            });

            dialog.show();
            // Written before any button is pressed, so dismissing the dialog without choosing
            // still counts as rated.
            PrefsHelper.putBoolean(activity, "rated", true);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isRated(Context context) {
        // Defaults to false when the preference was never written.
        return PrefsHelper.getBoolean(context, "rated", false);
    }

    private static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public interface RateListener {
        void onRate();

        void onLater();
    }
}

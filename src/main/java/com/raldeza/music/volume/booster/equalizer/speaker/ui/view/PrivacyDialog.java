/*
 * Shows a dialog holding a WebView that loads a fixed policy page, plus a helper that reads this
 * app's own PackageInfo. The WebView is configured and loaded only once the dialog is shown, and
 * destroyed when it is dismissed, so its life matches the dialog's. When the context is not an
 * Activity, the dialog window is given a system overlay type so it can appear without an activity
 * window.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldeza.music.volume.booster.equalizer.speaker.R;

public final class PrivacyDialog {

    public static void showPrivacyPolicy(final Context context) {

        WebView webView = new WebView(context);
        // Final reference that the listener classes below can capture.
        final WebView finalWebView = webView;
        final ConfirmDialog dialog = new ConfirmDialog.DialogBuilder(context).setView(webView).setPositiveText(R.string.magic_string_close)
                .setOnShowListener(new DialogInterface.OnShowListener() {

                  @Override
                  public void onShow(DialogInterface dialog) {
                      WebSettings webSettings = finalWebView.getSettings();
                      webSettings.setJavaScriptEnabled(true);
                      webSettings.setUseWideViewPort(true);
                      webSettings.setLoadWithOverviewMode(true);
                      webSettings.setSupportZoom(true);
                      // LOAD_NO_CACHE makes the page load from the network each time, never from
                      // the WebView cache.
                      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                      // A plain WebViewClient keeps link navigation inside this WebView instead of
                      // passing it to another app.
                      finalWebView.setWebViewClient(new WebViewClient());
                      String url = "https://app.example/legal";
                      finalWebView.loadUrl(url);
                  }
              })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Frees the WebView when the dialog goes away; it must not be used after
                        // this.
                        finalWebView.destroy();
                    }
                }).setCancelable().setCanceledOnTouchOutside().build();
        dialog.getButton(ButtonType.POSITIVE).setTextColor(Color.BLACK);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Overlay windows need the overlay permission. API 26 and later require
        // TYPE_APPLICATION_OVERLAY, while older levels use TYPE_SYSTEM_ALERT.
        if (!(context instanceof Activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        dialog.show();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Returns null on any failure, so callers must check the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Drives the side drawer and its menu entries after a returning start: opening and closing, the
 * share, feedback, more-apps and policy entries, and the toasts when no app can take an intent.
 * The drawer slides by animation, so settle steps the clock frame by frame before its state is
 * read, and webView searches a dialog's views for the page it loads.
 */
package com.raldeza.music.volume.booster.equalizer.speaker;

import static com.raldeza.music.volume.booster.equalizer.speaker.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ButtonType;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void menuOpensAndBackClosesTheDrawer() {
        MainActivity activity = AppHost.startReturning().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity.findViewById(R.id.iv_menu));
        // Without stepped frames the slide never finishes and isDrawerOpen stays false.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it; the activity stays.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    /** Runs the drawer's slide frame by frame, as the screen would. */
    static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give about a second of clock; after each, computeScroll moves the
        // drawer on by the elapsed time.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void shareFeedbackAndMoreAppsStartTheirIntents() {
        MainActivity activity = AppHost.startReturning().get();
        click(activity.findViewById(R.id.ll_share));
        // Share goes through a chooser; the share intent itself rides in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_description)));

        click(activity.findViewById(R.id.ll_feedback));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());

        click(activity.findViewById(R.id.ll_more_app));
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void withoutMailAppOrStoreAToastTellsSo() {
        MainActivity activity = AppHost.startReturning().get();
        // With checkActivities on, starting an intent that no activity handles throws
        // ActivityNotFoundException, as on a device with neither app; the app answers each case
        // with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.ll_feedback));
        assertEquals(activity.getString(R.string.magic_string_email_not_install), ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.ll_more_app));
        assertEquals(activity.getString(R.string.install_google_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyShowsTheWebPageInADialogThatCloses() {
        MainActivity activity = AppHost.startReturning().get();
        click(activity.findViewById(R.id.ll_policy));
        // The policy entry shows a ConfirmDialog whose content holds a WebView.
        ConfirmDialog dialog = (ConfirmDialog) AppHost.dialog();
        WebView page = webView(dialog.getWindow().getDecorView());
        assertEquals("https://app.example/legal", shadowOf(page).getLastLoadedUrl());
        click(dialog.getButton(ButtonType.POSITIVE));
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search in child order, returning the first WebView found, or null when the tree
     * has none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

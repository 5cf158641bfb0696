/*
 * Binds MainActivity's views by resource id and later undoes that binding. The constructor looks
 * up each required view and stores it, with the expected type, into the activity's field. For the
 * eleven clickable views, it also keeps its own reference and installs a listener that passes the
 * click to target.onViewClicked. unbind reverses this: it clears all twenty activity fields and
 * detaches and forgets each listener, and it expects the constructor to have completed first.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ClickListener;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.CustomViewPager;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder
{
    /**
     * The activity whose fields are filled in; kept so unbind can clear them, and not itself
     * cleared by unbind.
     */
    private MainActivity target;
    /**
     * References to the views that received click listeners, held only so unbind can remove those
     * listeners. The activity fields cannot serve for this because unbind nulls them first.
     */
    private View viewIvEq;
    private View viewIvMenu;
    private View viewIvVb;
    private View viewLlFeedback;
    private View viewLlMoreApp;
    private View viewLlPolicy;
    private View viewLlShare;
    private View viewIvNext;
    private View viewIvPre;
    private View viewIvPlayButton;
    private View viewConScreen;

    /**
     * Marked to run on the UI thread; source is the view tree searched for every id. The quoted
     * strings name the field, and where there is one the handler method, that each lookup serves.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source)
    {
        this.target = target;
        // Views without click handling are found and cast to their field type in a single call.
        target.mLlAdBanner = ViewFinder.findRequiredViewAsType(source, R.id.ll_ad_banner, "field 'mLlAdBanner'", LinearLayout.class);
        target.mVpContent = ViewFinder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", CustomViewPager.class);
        // Clickable views take two steps: the untyped view is found first, so the same object can
        // be cast into the activity's field and also kept in this binder's field for unbind.
        View view = ViewFinder.findRequiredView(source, R.id.iv_menu, "field 'mIvMenu' and method 'onViewClicked'");
        target.mIvMenu = ViewFinder.castView(view, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
        viewIvMenu = view;
        // Every listener passes the clicked view itself, so the one onViewClicked handler receives
        // the view and can tell the buttons apart by it.
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_vb, "field 'mIvVb' and method 'onViewClicked'");
        target.mIvVb = ViewFinder.castView(view, R.id.iv_vb, "field 'mIvVb'", ImageView.class);
        viewIvVb = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_eq, "field 'mIvEq' and method 'onViewClicked'");
        target.mIvEq = ViewFinder.castView(view, R.id.iv_eq, "field 'mIvEq'", ImageView.class);
        viewIvEq = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
        target.mLlFeedback = ViewFinder.castView(view, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
        viewLlFeedback = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
        target.mLlShare = ViewFinder.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        viewLlShare = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_policy, "field 'mLlPolicy' and method 'onViewClicked'");
        target.mLlPolicy = ViewFinder.castView(view, R.id.ll_policy, "field 'mLlPolicy'", LinearLayout.class);
        viewLlPolicy = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_more_app, "field 'mLlMoreApp' and method 'onViewClicked'");
        target.mLlMoreApp = ViewFinder.castView(view, R.id.ll_more_app, "field 'mLlMoreApp'", LinearLayout.class);
        viewLlMoreApp = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        // The drawer, toolbar, start area, song and artist views get no listener and only need
        // their activity fields set.
        target.mLlLeft = ViewFinder.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
        target.mDrawerLayout = ViewFinder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mLlToolbar = ViewFinder.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayout.class);
        target.mLlStart = ViewFinder.findRequiredViewAsType(source, R.id.ll_start, "field 'mLlStart'", LinearLayout.class);
        target.mTvSongName = ViewFinder.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
        target.mTvArtist = ViewFinder.findRequiredViewAsType(source, R.id.tv_artist, "field 'mTvArtist'", TextView.class);
        // The con_screen container is clickable too and is wired the same way as the buttons.
        view = ViewFinder.findRequiredView(source, R.id.con_screen, "field 'mConScreen' and method 'onViewClicked'");
        target.mConScreen = ViewFinder.castView(view, R.id.con_screen, "field 'mConScreen'", ConstraintLayout.class);
        viewConScreen = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        // The id iv_next fills the field mIvPlayerNext, while this binder's own field follows the
        // id as viewIvNext.
        view = ViewFinder.findRequiredView(source, R.id.iv_next, "field 'mIvPlayerNext' and method 'onViewClicked'");
        target.mIvPlayerNext = ViewFinder.castView(view, R.id.iv_next, "field 'mIvPlayerNext'", ImageView.class);
        viewIvNext = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_play_button, "field 'mIvPlayButton' and method 'onViewClicked'");
        target.mIvPlayButton = ViewFinder.castView(view, R.id.iv_play_button, "field 'mIvPlayButton'", ImageView.class);
        viewIvPlayButton = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_pre, "field 'mIvPre' and method 'onViewClicked'");
        target.mIvPre = ViewFinder.castView(view, R.id.iv_pre, "field 'mIvPre'", ImageView.class);
        viewIvPre = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View clickView)
            {
                target.onViewClicked(clickView);
            }
        });
        // Looked up last, as a plain typed lookup with no listener.
        target.mConPlayControler = ViewFinder.findRequiredViewAsType(source, R.id.con_play_controler, "field 'mConPlayControler'", ConstraintLayout.class);
    }

    /**
     * Call once, after the constructor has run: the first call nulls the view fields, so a second
     * call would dereference null.
     */
    public void unbind()
    {
        // All twenty activity fields are cleared first, so the activity no longer holds these
        // views after unbinding.
        target.mLlAdBanner = null;
        target.mVpContent = null;
        target.mIvMenu = null;
        target.mIvVb = null;
        target.mIvEq = null;
        target.mLlFeedback = null;
        target.mLlShare = null;
        target.mLlPolicy = null;
        target.mLlMoreApp = null;
        target.mLlLeft = null;
        target.mDrawerLayout = null;
        target.mLlToolbar = null;
        target.mLlStart = null;
        target.mTvSongName = null;
        target.mTvArtist = null;
        target.mConScreen = null;
        target.mIvPlayerNext = null;
        target.mIvPlayButton = null;
        target.mIvPre = null;
        target.mConPlayControler = null;
        // Each listener is removed before its reference is dropped, so the views stop calling back
        // into the activity.
        viewIvMenu.setOnClickListener(null);
        viewIvMenu = null;
        viewIvVb.setOnClickListener(null);
        viewIvVb = null;
        viewIvEq.setOnClickListener(null);
        viewIvEq = null;
        viewLlFeedback.setOnClickListener(null);
        viewLlFeedback = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewLlPolicy.setOnClickListener(null);
        viewLlPolicy = null;
        viewLlMoreApp.setOnClickListener(null);
        viewLlMoreApp = null;
        viewConScreen.setOnClickListener(null);
        viewConScreen = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;
        viewIvPlayButton.setOnClickListener(null);
        viewIvPlayButton = null;
        viewIvPre.setOnClickListener(null);
        viewIvPre = null;
    }
}

/*
 * Binds a VolumeAlertDialog's view fields to views looked up by id under a source view, and clears
 * them again on unbind. The constructor fills five fields through ViewFinder.findView, passing
 * each field's name as a description. Unbind nulls those fields and the stored target, so only one
 * unbind per binding succeeds.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class VolumeAlertDialog_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind. Null means the bindings are already cleared.
     */
    private VolumeAlertDialog target;

    @UiThread
    public VolumeAlertDialog_ViewBinding(VolumeAlertDialog target, View source) {
        this.target = target;

        target.mTvContent = ViewFinder.findView(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mRlOk = ViewFinder.findView(source, R.id.rl_ok, "field 'mRlOk'", RelativeLayout.class);
        target.mRlContent = ViewFinder.findView(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mScrollview = ViewFinder.findView(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mRlCancel = ViewFinder.findView(source, R.id.rl_cancel, "field 'mRlCancel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VolumeAlertDialog target = this.target;
        // A second unbind finds target null and throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvContent = null;
        target.mRlOk = null;
        target.mRlContent = null;
        target.mScrollview = null;
        target.mRlCancel = null;
    }

}

/*
 * Binds the single text view of a read-only genre row holder from its row view and clears it on
 * unbind. Unlike the editable row binding, it looks up one required view and no optional ones.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class EqModeAdapter$ShowerViewHolder_ViewBinding implements Unbinder {
    private EqModeAdapter.ShowerViewHolder target;

    @UiThread
    public EqModeAdapter$ShowerViewHolder_ViewBinding(EqModeAdapter.ShowerViewHolder target, View source) {
        this.target = target;

        target.mTvContent = ViewFinder.findView(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EqModeAdapter.ShowerViewHolder target = this.target;
        // Because target is nulled on the first call, any repeat call to unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvContent = null;
    }
}

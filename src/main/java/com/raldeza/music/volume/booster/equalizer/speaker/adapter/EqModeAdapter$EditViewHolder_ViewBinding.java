/*
 * Fills the seven view fields of an editable genre row holder from its row view, and clears them
 * again under the butterknife Unbinder contract. The constructor looks up six required views by id
 * through ViewFinder.findView and the surrounding container through findOptionalView. unbind drops
 * its own holder reference before nulling the fields, so it can run only once per binding.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class EqModeAdapter$EditViewHolder_ViewBinding implements Unbinder {
    private EqModeAdapter.EditViewHolder target;

    @UiThread
    public EqModeAdapter$EditViewHolder_ViewBinding(EqModeAdapter.EditViewHolder target, View source) {
        this.target = target;

        target.mIvSeleter = ViewFinder.findView(source, R.id.iv_seleter, "field 'mIvSeleter'", ImageView.class);
        target.mTvContent = ViewFinder.findView(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvEdit = ViewFinder.findView(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
        target.mIvDelete = ViewFinder.findView(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        target.mIvConfirm = ViewFinder.findView(source, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
        target.mEtContent = ViewFinder.findView(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        // The container is looked up as optional, matching the @Nullable field in EditViewHolder,
        // so the adapter checks mRlContent for null before changing its background.
        target.mRlContent = ViewFinder.findOptionalView(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EqModeAdapter.EditViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvSeleter = null;
        target.mTvContent = null;
        target.mIvEdit = null;
        target.mIvDelete = null;
        target.mIvConfirm = null;
        target.mEtContent = null;
        target.mRlContent = null;
    }
}

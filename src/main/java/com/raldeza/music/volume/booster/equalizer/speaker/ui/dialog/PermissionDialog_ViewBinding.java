/*
 * Connects PermissionDialog to its layout. The constructor finds the close icon, title, synopsis
 * text and Allow button in the given root and assigns them to the dialog's fields. It makes both
 * clickable views call onViewClicked, which tells them apart by id. The close and Allow views are
 * kept so unbind can remove their listeners.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ClickListener;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class PermissionDialog_ViewBinding implements Unbinder {
 private com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.PermissionDialog target;

 private View closeView;

 private View allowView;

 @UiThread
 public PermissionDialog_ViewBinding(
     com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.PermissionDialog target,
     View source) {
  this.target = target;

  View view;
  // The view is found once and then cast, because the same view serves both the field and the
  // click listener.
  view = ViewFinder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
  target.mIvClose = ViewFinder.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  closeView = view;
  // Each listener passes on the clicked view itself, and its id picks the branch in onViewClicked.
  view.setOnClickListener(new ClickListener() {
   @Override
   public final void doClick(View clickedView) {
    target.onViewClicked(clickedView);
   }
  });
  target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  target.mTvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'mTvContent'", TextView.class);
  view = ViewFinder.findRequiredView(source, R.id.tv_allow, "field 'mTvAllow' and method 'onViewClicked'");
  target.mTvAllow = ViewFinder.castView(view, R.id.tv_allow, "field 'mTvAllow'", TextView.class);
  allowView = view;
  view.setOnClickListener(new ClickListener() {
   @Override
   public final void doClick(View clickedView) {
    target.onViewClicked(clickedView);
   }
  });
 }

 @Override @CallSuper public void unbind() {
  com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.PermissionDialog target =
      this.target;
  // A second unbind throws because target was already cleared. The fields are nulled before the
  // listeners are removed.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mIvClose = null;
  target.mTvTitle = null;
  target.mTvContent = null;
  target.mTvAllow = null;

  closeView.setOnClickListener(null);
  closeView = null;
  allowView.setOnClickListener(null);
  allowView = null;
 }
}

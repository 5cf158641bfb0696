package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.m;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.n;

/**
 * Binds PermissionDialog's four views and routes clicks on close and allow to onViewClicked.
 */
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
  // Close and allow are kept in fields so unbind can detach their listeners.
  view = n.a(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
  target.mIvClose = n.b(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  closeView = view;
  view.setOnClickListener(new m() {
   @Override
   public final void a(View clickedView) {
    target.onViewClicked(clickedView);
   }
  });
  target.mTvTitle = n.a(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  target.mTvContent = n.a(source, R.id.tv_synopsis, "field 'mTvContent'", TextView.class);
  view = n.a(source, R.id.tv_allow, "field 'mTvAllow' and method 'onViewClicked'");
  target.mTvAllow = n.b(view, R.id.tv_allow, "field 'mTvAllow'", TextView.class);
  allowView = view;
  view.setOnClickListener(new m() {
   @Override
   public final void a(View clickedView) {
    target.onViewClicked(clickedView);
   }
  });
 }

 @Override @CallSuper public void unbind() {
  com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.PermissionDialog target =
      this.target;
  // A second unbind throws rather than nulling twice.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mIvClose = null;
  target.mTvTitle = null;
  target.mTvContent = null;
  target.mTvAllow = null;

  // Listeners are removed so the views no longer call back into the dialog.
  closeView.setOnClickListener(null);
  closeView = null;
  allowView.setOnClickListener(null);
  allowView = null;
 }
}

/*
 * Connects SaveModeDialog to its layout. The title, the name field and the cancel and OK buttons
 * are looked up in the given root and assigned to the dialog's fields. Both buttons forward clicks
 * to onViewClicked, which branches on the view id. The two button views are kept so unbind can
 * detach their listeners.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ClickListener;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class SaveModeDialog_ViewBinding implements Unbinder {
 private com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.SaveModeDialog target;

 private View cancelView;

 private View okView;

 @UiThread
 public SaveModeDialog_ViewBinding(
     com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.SaveModeDialog target,
     View source) {
  this.target = target;

  View view;
  target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  target.mEditText = ViewFinder.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
  // tv_cancle is looked up once and then cast, because the same view serves both the field and the
  // listener.
  view = ViewFinder.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
  target.mTvCancle = ViewFinder.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
  cancelView = view;
  view.setOnClickListener(new ClickListener() {
   @Override
   public final void doClick(View clickedView) {
    target.onViewClicked(clickedView);
   }
  });
  view = ViewFinder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
  target.mTvOk = ViewFinder.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
  okView = view;
  // The OK listener hands over the tapped view, whose id selects the save branch.
  view.setOnClickListener(new ClickListener() {
   @Override
   public final void doClick(View clickedView) {
    target.onViewClicked(clickedView);
   }
  });
 }

 @Override @CallSuper public void unbind() {
  com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.SaveModeDialog target =
      this.target;
  // Unbinding twice throws, since target is cleared on the first call. Afterwards the fields are
  // null and the buttons no longer react.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mTvTitle = null;
  target.mEditText = null;
  target.mTvCancle = null;
  target.mTvOk = null;

  cancelView.setOnClickListener(null);
  cancelView = null;
  okView.setOnClickListener(null);
  okView = null;
 }
}

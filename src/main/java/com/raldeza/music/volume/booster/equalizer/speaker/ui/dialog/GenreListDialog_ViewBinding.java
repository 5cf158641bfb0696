/*
 * Binds GenreListDialog's single view. The constructor looks up the RecyclerView with id rv_bg in
 * the given root and stores it in mRvBg, and unbind clears that field. Unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ViewFinder;

public class GenreListDialog_ViewBinding implements Unbinder {
 private com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.GenreListDialog target;

 @UiThread
 public GenreListDialog_ViewBinding(
     com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.GenreListDialog target,
     View source) {
  this.target = target;

  target.mRvBg = ViewFinder.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
 }

 @Override @CallSuper public void unbind() {
  com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog.GenreListDialog target =
      this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.mRvBg = null;
 }
}

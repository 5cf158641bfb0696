/*
 * Warns about volume with Cancel and OK areas, configured through chained setters that each return
 * the dialog. The constructor inflates and binds the layout, so setHeadsetModeMessage, applyWidth
 * and setOkListener can be called before show. confirmed becomes true only when OK is tapped. The
 * context must be a MainActivity.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;

public class VolumeAlertDialog extends Dialog {
 public boolean confirmed;
 @BindView(R.id.tv_content) TextView mTvContent;
 @BindView(R.id.scrollview) ScrollView mScrollview;
 @BindView(R.id.rl_content) RelativeLayout mRlContent;
 @BindView(R.id.rl_cancel) RelativeLayout mRlCancel;
 @BindView(R.id.rl_ok) RelativeLayout mRlOk;
 private Context context;
 private MainActivity activity;

 public VolumeAlertDialog(@NonNull Context context) {
  super(context, 0);
  this.context = context;
  this.activity = (MainActivity) context;
  this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_hear_warning, null);
  this.getWindow().setContentView(view);
  ButterKnife.bind(this, view);
  this.setCanceledOnTouchOutside(false);
 }

 /**
  * Replaces the text from the layout with the headset message.
  */
 public final VolumeAlertDialog setHeadsetModeMessage() {
  this.mTvContent.setText(R.string.headset_mode_volume_alert);
  return this;
 }

 /**
  * The tablet check uses the stored activity, and the phone width uses the given context. Width is
  * 300 dp times density, or 300/360 of the screen width, so 720 px gives 600 px.
  */
 public final VolumeAlertDialog applyWidth(Context context) {
  WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
  float width = 300;
  if (DeviceUtil.isTablet(activity)) {
   width *= this.activity.getResources().getDisplayMetrics().density;
  } else {
   width = width * (float) DeviceUtil.getScreenWidth(context) / 360.0f;
  }
  attributes.width = (int) width;
  this.getWindow().setAttributes(attributes);
  return this;
 }

 /**
  * Also wires Cancel; until this is called, neither area has a listener set in this class. OK sets
  * confirmed and dismisses before calling the listener, so confirmed is already true when the
  * listener runs.
  */
 public final VolumeAlertDialog setOkListener(View.OnClickListener listener) {
  this.mRlOk.setOnClickListener(view -> {
   this.confirmed = true;
   this.dismiss();
   listener.onClick(view);
  });
  this.mRlCancel.setOnClickListener(view -> this.dismiss());
  return this;
 }

 /**
  * Only calls super, so back still closes the dialog even though outside touches do not.
  */
 @Override
 public void onBackPressed() {
  super.onBackPressed();
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
 }
}

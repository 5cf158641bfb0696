package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.DeviceUtil;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PrefsHelper;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.adm;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.adn;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.ado;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.adx;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.aea;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.aeh;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.aei;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.aep;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.aew;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.afi;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.yz;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.yz$1;

/**
 * Explains the audio-record permission on first start. Its context must be a MainActivity, since
 * the constructor casts it unchecked.
 */
public class PermissionDialog extends Dialog {
 @BindView(R.id.iv_close) ImageView mIvClose;
 @BindView(R.id.tv_title) TextView mTvTitle;
 @BindView(R.id.tv_synopsis) TextView mTvContent;
 @BindView(R.id.tv_allow) TextView mTvAllow;
 private Context context;
 private MainActivity activity;

 public PermissionDialog(@NonNull Context context) {
  super(context, 0);
  getWindow().requestFeature(1);
  getWindow().setBackgroundDrawable(new ColorDrawable(0));
  this.context = context;
  activity = (MainActivity) this.context;
 }

 @Override public void show() {
  super.show();
  // Clears the first-start flag as soon as the dialog is shown, whatever the user then chooses.
  PrefsHelper.putBoolean(getContext(), "is_first_start_app", false);
 }

 @Override public void onBackPressed() {
  // Refreshes the visualizer before the dialog closes, as the close button does.
  activity.refreshVbVisualizer();
  super.onBackPressed();
 }

 @Override protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  Context context2 = getContext();
  View view = LayoutInflater.from(context2).inflate(R.layout.dialog_permission, null);
  getWindow().setContentView(view);
  ButterKnife.bind(this, view);
  // Only the close button, the allow button or back can dismiss it.
  setCanceledOnTouchOutside(false);
  MainActivity activity2 = activity;
  WindowManager.LayoutParams attributes = getWindow().getAttributes();
  // Gravity 17 is Gravity.CENTER.
  attributes.gravity = 17;
  float f = (float) 310;
  int width;
  // Tablets get a fixed 310dp width. Phones get 310/360 of the screen width, e.g. 720px gives
  // 620px.
  if (DeviceUtil.isTablet((MainActivity) activity)) {
   width = (int) (f * activity.getResources().getDisplayMetrics().density);
  } else {
   width = (int) ((f * (float) DeviceUtil.getScreenWidth((Context) activity2)) / 360.0f);
  }
  attributes.width = width;
  getWindow().setAttributes(attributes);
 }

 @OnClick({ R.id.iv_close, R.id.tv_allow }) public void onViewClicked(View view) {
  switch (view.getId()) {
    case R.id.iv_close:
     dismiss();
     activity.refreshVbVisualizer();
     break;
    case R.id.tv_allow:
     MainActivity mainActivity = activity;
     MainActivity.PlaybackCallback callback = new MainActivity.PlaybackCallback() {
      @Override public final void onPermissionGranted() {
       activity.startVisualizer();
      }

      @Override public final void onPermissionDenied() {
       activity.refreshVbVisualizer();
      }
     };
     // When the permission is already held, both callbacks run in turn, so startVisualizer is
     // followed by refreshVbVisualizer.
     if (mainActivity.permissionChecker.a("android.permission.RECORD_AUDIO")) {
      callback.onPermissionGranted();
      callback.onPermissionDenied();
     } else {
      // Request the permission and deliver the result to the callback
      yz permissionRequester = mainActivity.permissionChecker;
      String[] permissions = { "android.permission.RECORD_AUDIO" };
      adm trigger = adm.a(yz.a);
      adn source = ((ado) aei.a(new yz$1(permissionRequester, permissions),
          "composer is null")).a(trigger);
      aei.a(source, "source is null");
      // The result goes to PermissionResultConsumer, which is given the callback, not directly to
      // the callback.
      adm observable = source instanceof adm ? afi.a((adm) source) : afi.a(new aew(source));
      MainActivity.PermissionResultConsumer onNext = new MainActivity.PermissionResultConsumer(
          mainActivity, callback, "android.permission.RECORD_AUDIO");
      aea onError = aeh.f;
      adx onComplete = aeh.c;
      aea onSubscribe = aeh.b();
      aei.a(onNext, "onNext is null");
      aei.a(onError, "onError is null");
      aei.a(onComplete, "onComplete is null");
      aei.a(onSubscribe, "onSubscribe is null");
      observable.a(new aep(onNext, onError, onComplete, onSubscribe));
     }
     // Dismisses at once in both branches, without waiting for the permission result.
     dismiss();
     break;
   }
 }
}

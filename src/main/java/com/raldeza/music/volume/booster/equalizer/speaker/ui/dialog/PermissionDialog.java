/*
 * Asks the user for audio recording access and reports the outcome to MainActivity. The
 * constructor only prepares the window. onCreate runs on the first show and inflates the layout,
 * binds the views and sizes the window, so the bound fields stay null before that. Every show
 * clears the "is_first_start_app" flag. Closing by button or back shows the booster page
 * interstitial. Allow either starts the visualizer at once or requests RECORD_AUDIO and routes the
 * result through PermissionResultCallback, and both buttons close the dialog.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.PermissionResultCallback;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.view.PermissionRequester;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromUnsafeSource;
import io.reactivex.plugins.RxJavaPlugins;

public class PermissionDialog extends Dialog {
 @BindView(R.id.iv_close) ImageView mIvClose;
 @BindView(R.id.tv_title) TextView mTvTitle;
 @BindView(R.id.tv_synopsis) TextView mTvContent;
 @BindView(R.id.tv_allow) TextView mTvAllow;
 private Context context;
 private MainActivity activity;

 public PermissionDialog(@NonNull Context context) {
  super(context, 0);
  getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  this.context = context;
  // The context must be a MainActivity, or this cast throws at construction.
  activity = (MainActivity) this.context;
 }

 @Override public void show() {
  super.show();
  // Written after the window is shown, on every call and not only the first.
  PrefsHelper.putBoolean(getContext(), "is_first_start_app", false);
 }

 @Override public void onBackPressed() {
  // Shows the booster page's interstitial before the dialog closes, as the close button does.
  activity.showBoosterPageInterstitial();
  super.onBackPressed();
 }

 @Override protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, null);
  getWindow().setContentView(view);
  ButterKnife.bind(this, view);
  // Touches outside do not close it; only the close button, Allow and back do.
  setCanceledOnTouchOutside(false);
  WindowManager.LayoutParams attributes = getWindow().getAttributes();
  attributes.gravity = Gravity.CENTER;
  float widthDp = 310;
  int width;
  // Tablets use 310 dp times density. Phones use 310/360 of the screen width, so 1080 px gives 930
  // px. Height is left to the layout.
  if (DeviceUtil.isTablet(activity)) {
   width = (int) (widthDp * activity.getResources().getDisplayMetrics().density);
  } else {
   width = (int) ((widthDp * (float) DeviceUtil.getScreenWidth(activity)) / 360.0f);
  }
  attributes.width = width;
  getWindow().setAttributes(attributes);
 }

 @OnClick({ R.id.iv_close, R.id.tv_allow }) public void onViewClicked(View view) {
  switch (view.getId()) {
    case R.id.iv_close:
     // Dismisses first, then asks the activity for the interstitial.
     dismiss();
     activity.showBoosterPageInterstitial();
     break;
    case R.id.tv_allow:
     MainActivity mainActivity = activity;
     // Granted starts the visualizer; denied shows the same interstitial as closing.
     MainActivity.PermissionCallback callback = new MainActivity.PermissionCallback() {
      @Override public final void onPermissionGranted() {
       activity.startVisualizer();
      }

      @Override public final void onPermissionDenied() {
       activity.showBoosterPageInterstitial();
      }
     };
     // When the permission is already held, the visualizer starts at once.
     if (mainActivity.permissionChecker.isGranted("android.permission.RECORD_AUDIO")) {
      callback.onPermissionGranted();
     } else {
      // Request the permission and deliver the result to the callback
      PermissionRequester permissionRequester = mainActivity.permissionChecker;
      String[] permissions = { "android.permission.RECORD_AUDIO" };
      // A one-item stream acts as the trigger that RequestTransformer turns into the permission
      // request.
      Observable trigger = Observable.just(PermissionRequester.PLACEHOLDER);
      // These steps match Observable.compose. They null-check the transformer, apply it,
      // null-check the result and wrap it as an Observable.
      ObservableSource source = ((ObservableTransformer) ObjectHelper.requireNonNull(new PermissionRequester.RequestTransformer(permissionRequester, permissions),
          "composer is null")).apply(trigger);
      ObjectHelper.requireNonNull(source, "source is null");
      // The result goes to PermissionResultCallback, which is given the callback, not directly to
      // the callback.
      Observable observable = source instanceof Observable ? RxJavaPlugins.onAssembly((Observable) source) : RxJavaPlugins.onAssembly(new ObservableFromUnsafeSource(source));
      PermissionResultCallback onNext = new PermissionResultCallback(
          mainActivity, callback, "android.permission.RECORD_AUDIO");
      // With ON_ERROR_MISSING, an error in the stream goes to RxJavaPlugins.onError instead of to
      // a handler here.
      Consumer onError = Functions.ON_ERROR_MISSING;
      Action onComplete = Functions.EMPTY_ACTION;
      Consumer onSubscribe = Functions.emptyConsumer();
      // These null checks and the LambdaObserver reproduce Observable.subscribe with four
      // callbacks, of which only onNext does work.
      ObjectHelper.requireNonNull(onNext, "onNext is null");
      ObjectHelper.requireNonNull(onError, "onError is null");
      ObjectHelper.requireNonNull(onComplete, "onComplete is null");
      ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
      observable.subscribe(new LambdaObserver(onNext, onError, onComplete, onSubscribe));
     }
     // Closes right away, so the result arrives later through the callback, after the dialog is
     // gone.
     dismiss();
     break;
   }
 }
}

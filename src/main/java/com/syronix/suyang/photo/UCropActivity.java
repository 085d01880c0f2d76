/*
 * Lets the user crop one image whose input and output URIs come from the launching Intent, then
 * returns the crop geometry or an error as the activity result. onCreate reads colours and binds
 * the views, then applies the Intent options to the crop and overlay views and starts loading the
 * image. That order matters because the option and load steps use views bound earlier. A clickable
 * cover view takes touches while the image loads and again while cropping runs. Success ends with
 * RESULT_OK, the output URI, offsets and size; a load or crop failure ends with result code 96 and
 * the throwable.
 */
package com.syronix.suyang.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.suyang.lib_base_photo_camera.R;
import com.syronix.suyang.photo.crop.AspectRatio;
import com.syronix.suyang.photo.crop.GestureCropImageView;
import com.syronix.suyang.photo.crop.OverlayView;
import com.syronix.suyang.photo.crop.TransformImageView;
import com.syronix.suyang.photo.crop.UCropView;
import com.syronix.suyang.photo.crop.callback.CropCallback;

import java.util.ArrayList;

public class UCropActivity extends ZybBaseActivity {

  /**
   * Fallback used whenever the Intent names no compression format.
   */
  public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

  private UCropView cropView;
  private GestureCropImageView gestureCropImageView;
  private OverlayView overlayView;
  private View photoboxCoverView;

  private int rootBackgroundColor;
  private int logoColor;
  private int controlsActiveColor;

  private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
  private int compressQuality = 90;
  /**
   * Replaced from the Intent only by an array of exactly three entries.
   */
  private int[] allowedGestures = {1, 2, 3};


  private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
    @Override
    public void onLoadComplete() {
      // Fades the crop view to fully opaque over 300 ms, stops the cover view taking clicks so
      // gestures reach the crop view, and rebuilds the options menu.
      cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
      photoboxCoverView.setClickable(false);
      supportInvalidateOptionsMenu();
    }

    @Override
    public void onScale(float currentScale) {

    }

    @Override
    public void onRotate(float currentAngle) {

    }

    @Override
    public void onLoadFailure(Exception e) {
      // Setting the error result before finishing gives the caller code 96 instead of the default
      // RESULT_CANCELED.
      setError(e);
      finish();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ucrop_activity_photobox);

    Intent intent = getIntent();
    // Must run first, because it also binds the views that every later step in onCreate
    // dereferences.
    readColorsFromIntent(intent);

    loadImageFromIntent(intent);

    // The cover stays clickable, and so takes touches, until onLoadComplete releases it.
    addCoverView();
    setSwipeBackEnabled(false);
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onCreate", false);
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (gestureCropImageView != null) {
      // Stops running image animations while the activity is not visible.
      gestureCropImageView.cancelAllAnimations();
    }
  }

  private void loadImageFromIntent(Intent intent) {
    Uri inputUri = intent.getParcelableExtra(".InputUri");
    Uri outputUri = intent.getParcelableExtra(".OutputUri");

    // Options are applied first, so they are already set on the crop and overlay views when
    // setImageUri starts loading.
    setupOptionsFromIntent(intent);

    if (inputUri != null && outputUri != null) {
      try {
        gestureCropImageView.setImageUri(inputUri, outputUri);
      } catch (Exception e) {
        setError(e);
        finish();
      }
    } else {
      // Without both URIs the activity finishes with no result set, which the caller sees as
      // RESULT_CANCELED.
      finish();
    }
  }

  private void setupOptionsFromIntent(Intent intent) {
    String compressionFormatName = intent.getStringExtra(".CompressionFormatName");
    Bitmap.CompressFormat compressFormat = null;
    if (!TextUtils.isEmpty(compressionFormatName)) {
      // valueOf needs an exact enum name such as JPEG or PNG; an unknown name makes it throw
      // IllegalArgumentException.
      compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
    }
    this.compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

    // Quality falls back to 90, the same as the field's initial value.
    compressQuality = intent.getIntExtra(".CompressionQuality", 90);

    int[] allowedGestures = intent.getIntArrayExtra(".AllowedGestures");
    // An array of any other length, or no array, keeps the previous gestures.
    if (allowedGestures != null && allowedGestures.length == 3) {
      this.allowedGestures = allowedGestures;
    }

    // In each getter below, the second argument is the value used when the extra is absent.
    gestureCropImageView.setMaxBitmapSize(intent.getIntExtra(".MaxBitmapSize", 0));
    gestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra(".MaxScaleMultiplier", 10F));
    gestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra(".ImageToCropBoundsAnimDuration", 500));

    overlayView.setFreestyleCropEnabled(intent.getBooleanExtra(".FreeStyleCrop", false));

    overlayView.setDimmedColor(intent.getIntExtra(".DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
    overlayView.setCircleDimmedLayer(intent.getBooleanExtra(".CircleDimmedLayer", false));
    overlayView.setShowCropFrame(intent.getBooleanExtra(".ShowCropFrame", true));
    overlayView.setCropFrameColor(intent.getIntExtra(".CropFrameColor", getResources().getColor( R.color.ucrop_color_default_crop_frame)));
    overlayView.setCropFrameStrokeWidth(intent.getIntExtra(".CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
    overlayView.setShowCropGrid(intent.getBooleanExtra(".ShowCropGrid", true));
    overlayView.setCropGridRowCount(intent.getIntExtra(".CropGridRowCount", 2));
    overlayView.setCropGridColumnCount(intent.getIntExtra(".CropGridColumnCount", 2));
    overlayView.setCropGridColor(intent.getIntExtra(".CropGridColor", getResources().getColor( R.color.ucrop_color_default_crop_grid)));
    overlayView.setCropGridCornerColor(intent.getIntExtra(".CropGridCornerColor", getResources().getColor( R.color.ucrop_color_default_crop_grid)));
    overlayView.setCropGridStrokeWidth(intent.getIntExtra(".CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
    float aspectRatioX = intent.getFloatExtra(".AspectRatioX", 0);
    float aspectRatioY = intent.getFloatExtra(".AspectRatioY", 0);
    int aspectRatioSelectedByDefault = intent.getIntExtra(".AspectRatioSelectedByDefault", 0);
    ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra(".AspectRatioOptions");
    // Explicit X and Y win when both are positive; for example, 16 and 9 go straight to
    // setTargetWidthWithHeight. Otherwise the list entry at the default index supplies X divided
    // by Y, so 4 and 3 give about 1.333. With neither, the target ratio is 0.
    if (aspectRatioX > 0 && aspectRatioY > 0) {
      gestureCropImageView.setTargetWidthWithHeight(aspectRatioX, aspectRatioY);
    } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
      gestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
    } else {
      gestureCropImageView.setTargetAspectRatio(0.0F);
    }

    int maxSizeX = intent.getIntExtra(".MaxSizeX", 0);
    int maxSizeY = intent.getIntExtra(".MaxSizeY", 0);

    // Result size limits apply only as a pair; if either is zero or negative, neither is set.
    if (maxSizeX > 0 && maxSizeY > 0) {
      gestureCropImageView.setMaxResultImageSizeX(maxSizeX);
      gestureCropImageView.setMaxResultImageSizeY(maxSizeY);
    }

    intent.getIntExtra(".MaxSizeX", 0);
    intent.getIntExtra(".MaxSizeX", 0);
  }

  private void readColorsFromIntent(Intent intent) {
    controlsActiveColor = intent.getIntExtra(".UcropColorControlsWidgetActive", ContextCompat.getColor(this, R.color.ucrop_color_active_controls_color));
    logoColor = intent.getIntExtra(".UcropLogoColor", ContextCompat.getColor(this, R.color.ucrop_color_default_logo));
    rootBackgroundColor = intent.getIntExtra(".UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.ucrop_color_crop_background));
    // Binding comes after the colours are read because bindViews applies the logo and background
    // colours.
    bindViews();
  }
  private void bindViews() {
    cropView = (UCropView) findViewById(R.id.ucrop);
    gestureCropImageView = cropView.getCropImageView();
    overlayView = cropView.getOverlayView();
    // Registers the listener that fades the view in on load and ends the activity on load failure.
    gestureCropImageView.setTransformImageListener(transformListener);
    ((ImageView) findViewById(R.id.image_view_logo)).setColorFilter(logoColor, PorterDuff.Mode.SRC_ATOP);
    findViewById(R.id.ucrop_frame).setBackgroundColor(rootBackgroundColor);

    // 去底部边距
    ((RelativeLayout.LayoutParams) findViewById(R.id.ucrop_frame).getLayoutParams()).bottomMargin = 0;
    // Editing the layout params object in place does not trigger a layout pass by itself, so one
    // is requested.
    findViewById(R.id.ucrop_frame).requestLayout();

    // Confirm crops and saves; cancel behaves like the back button.
    findViewById(R.id.common_photo_tv_ok).setOnClickListener(v -> onOkClick(v));
    findViewById(R.id.cancle).setOnClickListener(v -> onCancelClick(v));
  }


  private void onOkClick(View v) {
    cropAndSave();
  }

  private void onCancelClick(View v) {
    onBackPressed();
    // Zero animations suppress the transition as the activity closes.
    overridePendingTransition(0, 0);
  }


  /**
   * Covers the whole photobox with a transparent, clickable view added as the last child. It
   * therefore draws on top and takes the clicks meant for the views beneath.
   */
  private void addCoverView() {
    if (photoboxCoverView == null) {
      photoboxCoverView = new View(this);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      photoboxCoverView.setLayoutParams(layoutParams);
      photoboxCoverView.setClickable(true);
    }
    ((RelativeLayout) findViewById(R.id.ucrop_photobox)).addView(photoboxCoverView);
  }

  protected void cropAndSave() {
    // Takes touches again while the crop runs, so the image cannot be moved mid-crop.
    photoboxCoverView.setClickable(true);

    gestureCropImageView.cropAndSaveImage(compressFormat, compressQuality,
        new CropCallback() {

          @Override
          public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
            // Returns the crop view's current target aspect ratio together with the offsets and
            // size the callback reports.
            setCropResult(resultUri, gestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
            finish();
          }

          @Override
          public void onCropFailure(Throwable t) {
            setError(t);
            finish();
          }
        });
  }

  protected void setCropResult(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
    // Keys mirror the input extras, so the caller reads the result under the same .OutputUri key
    // it supplied.
    setResult(RESULT_OK, new Intent()
        .putExtra(".OutputUri", uri)
        .putExtra(".CropAspectRatio", resultAspectRatio)
        .putExtra(".ImageWidth", imageWidth)
        .putExtra(".ImageHeight", imageHeight)
        .putExtra(".OffsetX", offsetX)
        .putExtra(".OffsetY", offsetY));
  }

  protected void setError(Throwable throwable) {
    // 96 is the error result code; the throwable travels as a Serializable extra under .Error.
    setResult(96, new Intent().putExtra(".Error", throwable));
  }

  @Override public void onRestart() {
    // Each traced lifecycle method brackets its super call with start and end trace markers.
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onRestart", true);
    super.onRestart();
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onRestart", false);
  }

  @Override public void onResume() {
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onResume", false);
  }

  @Override public void onStart() {
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onStart", true);
    super.onStart();
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onStart", false);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.syronix.suyang.photo.UCropActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}

/*
 * Shows the photo step of sign-in: the fragment either restores a photo already recorded in the
 * Checkinfo passed to newInstance, or plays a scan animation that invites the user to take one.
 * Tapping the take button with no photo id checks camera permission and opens the router's camera.
 * The camera result goes to crop and the crop result goes to upload, all in onActivityResult, and
 * takeSuccess then fills the views with the returned id. Tapping the button when an id exists
 * submits the sign-in instead. mPid, mIsTakePhoto and retryCount carry state between these steps.
 * Images from a downloaded skin folder can replace the built-in drawables, and once per lesson the
 * fragment asks for camera permission shortly after it resumes.
 */
package com.dradenor.yike.mvp.plugin.signin.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.Checkinfo;
import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.common.utils.ImageUrlUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.log.ParamsBuilder;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.util.AnimationUtil;
import com.baidu.homework.router.service.ApprouterService;
import com.baidu.homework.router.service.PermissionCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.datastorage.DataStorageUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.permission.dialog.PermissionHelper;
import com.dradenor.yike.mvp.plugin.permission.util.PermissionCheckUtil;
import com.dradenor.yike.mvp.plugin.signin.SignInActivity;
import com.dradenor.yike.mvp.plugin.signin.base.BaseSignFragment;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

/**
 * Every method first offers its arguments to PatchProxy.proxy with changeQuickRedirect and a
 * per-method id. When the returned result isSupported, the method returns at once, with
 * result.result where a value is expected, and its own body does not run.
 */
public class SignInPhotoFragment extends BaseSignFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances; each PatchProxy.proxy call in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclingImageView mTakeImage;
    private ImageView mIvBorder;
    private TextView mTake;

    private ImageView mReTake;
    private ImageView mLeftIv;
    private LottieAnimationView lavScan;
    private ImageView switchIv;
    /**
     * Sign-in data read from the arguments in onCreate. initView, generateSigninText and
     * hasTakedPhoto all read it, so they depend on onCreate having run first.
     */
    private Checkinfo mResponse;
    /**
     * Only takeSuccess sets this to true, and onClick uses it to pick which event to report for
     * the character switch. A photo restored from lastImg in initView therefore still counts as
     * not taken here.
     */
    private boolean mIsTakePhoto = false;
    /**
     * Request codes for the two activity steps. onActivityResult uses them to tell the camera
     * result from the crop result, and a successful camera result starts the crop request.
     */
    private static final int REQUEST_PHOTO = 1111;
    private static final int CROP_PHOTO = 1112;
    /**
     * Id of the current photo. Empty means there is none yet, which makes the take button open the
     * camera instead of submitting. It is filled from lastImg in initView or from the upload
     * result in takeSuccess.
     */
    private String mPid = "";
    private ImageView mBgIv;
    private ImageView mTitleBgIv;
    /**
     * Take-button text for when a photo exists; generateSigninText rebuilds it.
     */
    private SpannableStringBuilder ssbSign;
    private static final String TAKE_STRING = "拍照成功了，快去签到吧～";
    private static final String UN_TAKE_STRING = "拍张照片，让老师看看你今天的样子";
    /**
     * Created in onCreate, then released and set to null in onDestroy, so permission requests must
     * happen between those two calls.
     */
    private PermissionHelper permissionHelper;
    /**
     * With a maximum of 1, the first failed upload asks the user to retry and the second falls
     * back to the character; see the upload callback in onActivityResult.
     */
    private static final int RETRY_COUNT_MAX = 1;
    private int retryCount = 0;

    /**
     * This is the only place KEY_CHECK_INFO is stored. onCreate calls getArguments() without a
     * null check, so an instance made without this factory fails there.
     */
    public static SignInPhotoFragment newInstance(Checkinfo response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 50174, new Class[]{Checkinfo.class}, SignInPhotoFragment.class);
        if (result.isSupported) {
            return (SignInPhotoFragment) result.result;
        }
        SignInPhotoFragment signInPhotoFragment = new SignInPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CHECK_INFO", response);
        signInPhotoFragment.setArguments(bundle);
        return signInPhotoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50175, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mResponse = (Checkinfo) getArguments().getSerializable("KEY_CHECK_INFO");
        permissionHelper = new PermissionHelper(mActivity);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 50176, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        mLeftIv = (ImageView) findViewById(R.id.iv_mvp_sign_common_back);
        mLeftIv.setOnClickListener(this);
        mBgIv = (ImageView) findViewById(R.id.mvp_sign_in_photo_bg);
        mTitleBgIv = (ImageView) findViewById(R.id.mvp_sign_in_photo_title_bg);
        switchIv = (ImageView) findViewById(R.id.mvp_sign_in_photo_change_to_character);
        switchIv.setOnClickListener(this);
        mReTake = (ImageView) findViewById(R.id.mvp_sign_in_photo_camera_retake);
        mReTake.setOnClickListener(this);
        mReTake.setVisibility(View.GONE);
        lavScan = (LottieAnimationView) findViewById(R.id.lav_scan);
        mTake = (TextView) findViewById(R.id.mvp_sign_in_photo_camera_take);
        mTake.setOnClickListener(this);
        // Built before the branch below because the has-photo case uses ssbSign as the button
        // text.
        generateSigninText();
        mTakeImage = (RecyclingImageView) findViewById(R.id.mvp_sign_in_photo_image);
        mIvBorder = (ImageView) findViewById(R.id.iv_border);

        boolean hasTakePhoto = hasTakedPhoto(mResponse);
        if (hasTakePhoto) {
            // Reusing lastImg as mPid means the next tap on the take button submits the sign-in
            // with this photo rather than opening the camera.
            mPid = mResponse.lastImg;
            // The same default drawable is passed for both of the two drawable arguments.
            mTakeImage.bind(ImageUrlUtil.getImageUrl(mPid), R.drawable.mvp_sign_in_photo_def_bg, R.drawable.mvp_sign_in_photo_def_bg);
            mTakeImage.setVisibility(View.VISIBLE);
            mReTake.setVisibility(View.VISIBLE);
            lavScan.cancelAnimation();
            lavScan.setVisibility(View.GONE);
            mTake.setText(ssbSign);
        } else {
            mReTake.setVisibility(View.GONE);
            mTake.setText(R.string.mvp_sign_in_take_photo_text);
            mTakeImage.setVisibility(View.GONE);
            // With no photo, the scan animation loops; takeSuccess later cancels and hides it.
            playAnim(lavScan);
            lavScan.setVisibility(View.VISIBLE);

        }
        // Runs after the branch so the border image matches the photo state chosen above.
        changeSkin(hasTakePhoto);
    }

    /**
     * When getSkinsDownloadType() returns anything other than 1, only the border changes, between
     * the built-in with-photo and without-photo drawables. When it returns 1, every image is read
     * as folder + "/" + name + ".png", so folder "/s" with bgImg "bg" gives "/s/bg.png". An empty
     * folder path or an empty signInPhoto config returns early and keeps the layout's own images.
     */
    private void changeSkin(boolean hasTakePhoto) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasTakePhoto ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 50177, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ChangeSkinUtil.getSkinsDownloadType() != 1) {
            if (hasTakePhoto) {
                mIvBorder.setImageResource(R.drawable.mvp_sign_in_photo_pic_bg);
            } else {
                mIvBorder.setImageResource(R.drawable.mvp_sign_in_photo_content_bg);
            }
        } else {
            String path = ChangeSkinUtil.getPreSkinPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            PreSkin preSkin = ChangeSkinUtil.getPreByJsonObject();
            PreSkin.SignInPhoto signInPhoto = preSkin.signInPhoto;
            if (signInPhoto.isEmpty()) {
                return;
            }

            Bitmap bitmap = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.bgImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(bitmap).into(mBgIv);

            //返回按钮
            Bitmap bitmap2 = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.leftBgImg + ".png");
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getActivity().getResources(), bitmap2);
            // 返回 按压 效果
            Bitmap bitmapPressed = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.leftBgPressedImg + ".png");
            BitmapDrawable bitmapDrawablePressed = new BitmapDrawable(getActivity().getResources(), bitmapPressed);
            // Passes the pressed and the normal drawable for the back button, with the two middle
            // arguments left null.
            ChangeSkinUtil.setIvDrawable(mLeftIv, bitmapDrawablePressed, null, null, bitmapDrawable);


            //标题背景
            Bitmap titleBg = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.titleBgImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(titleBg).into(mTitleBgIv);

            //拍照按钮背景
            ChangeSkinUtil.setBgColor(mTake, signInPhoto.takePhotoBtnBgColor, "", signInPhoto.takePhotoBtnPressedBgColor, "", "", ScreenUtil.dp2px(80.0F));
            mTake.setTextColor(0xFFFFFFFF);

            //更换人物
            Bitmap changeTo = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.signInCharacterImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(changeTo).into(switchIv);


            // 边框背景
            if (hasTakePhoto) {
                Bitmap borderBg = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.hasPhotoBgImg + ".png");
                ImageLoader.with(mRootView.getContext()).load(borderBg).into(mIvBorder);
            } else {
                Bitmap borderBg = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.photoBgImg + ".png");
                ImageLoader.with(mRootView.getContext()).load(borderBg).into(mIvBorder);
            }
        }
    }

    /**
     * Starts from the confirm string. When showScore() is true, it appends a space and the coin
     * string formatted with mResponse.score, so a score of 5 is passed as "5". The coin part gets
     * a 14 size span over its whole length, and the true flag makes that size dip-based.
     */
    private void generateSigninText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String signinTemp = getString(R.string.mvp_sign_in_confirm_text);
        ssbSign = new SpannableStringBuilder(signinTemp);
        if (showScore()) {
            ssbSign.append(" ");
            String coinTemp = getString(R.string.mvp_sign_in_coin_text1, mResponse.score + "");
            SpannableStringBuilder s = new SpannableStringBuilder(coinTemp);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            s.setSpan(sizeSpan, 0, coinTemp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssbSign.append(s);
        }
    }

    /**
     * Returns true only when lastImg is non-empty and equals none of the img values in imgs. For
     * imgs holding a and b, lastImg c gives true, lastImg a gives false, and a null or empty
     * lastImg gives false. A null response returns false at once, and null imgs skip the loop.
     */
    private boolean hasTakedPhoto(Checkinfo response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 50179, new Class[]{Checkinfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (response == null) {
            return false;
        }
        if (response == null || response.imgs == null) {
            ;
        } else {
            for (Checkinfo.ImgsItem imgsItem : response.imgs) {
                if (TextUtils.equals(imgsItem.img, response.lastImg)) {
                    return false;
                }
            }
        }
        if (TextUtils.isEmpty(response.lastImg)) {
            return false;
        }
        return true;
    }

    /**
     * 播放扫光动画
     *
     * @param lottieAnimationView 动画view
     */
    private void playAnim(LottieAnimationView lottieAnimationView) {
        if (PatchProxy.proxy(new Object[]{lottieAnimationView}, this, changeQuickRedirect, false, 50180, new Class[]{LottieAnimationView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lottieAnimationView == null) {
            return;
        }
        // Image assets come from the mvp_robot_scan/ folder, and the animation repeats until
        // cancelAnimation is called.
        lottieAnimationView.setImageAssetsFolder("mvp_robot_scan/");
        lottieAnimationView.setAnimation(R.raw.mvp_sign_in_photo_scan);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The permission check runs 400 ms after resume, not inside onResume itself.
        postDelayed(checkRun, 400);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Removes checkRun from mBaseHandler, so a pause before the 400 ms is up cancels the check
        // if it was queued there; a null activity skips the removal.
        if (getLiveBaseActivity() != null) {
            getLiveBaseActivity().mBaseHandler.removeCallbacks(checkRun);
        }
    }

    /**
     * Posted from onResume; it only calls operateCameraPermission.
     */
    private Runnable checkRun = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50193, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            operateCameraPermission();
        }
    };

    /**
     * Requests the camera only when the permission is missing and the per-lesson flag is unset.
     * The key is lessonId + "_sign_in_show_permission", so lesson 42 gives
     * "42_sign_in_show_permission". The flag is stored before the request, so later resumes in
     * that lesson skip the request whatever the user answered. The callbacks are empty, so this
     * path never opens the camera.
     */
    private void operateCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 每节课只主动申请一次相机权限
        String storeKey = downData.lessonId + "_sign_in_show_permission";
        if (!PermissionCheckUtil.hasCameraPermissions(mActivity) && !DataStorageUtil.getBoolean(storeKey)) {
            DataStorageUtil.putBoolean(storeKey, true);
            permissionHelper.applyCameraPermissionSignInPhoto(mActivity, new PermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionSuccess() {
                }

                @Override
                public void onPermissionFail() {

                }

                @Override
                public void onHasAlwaysDeniedPermissionFail() {

                }
            });
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the helper created in onCreate; mActivity is cleared after it.
        if (permissionHelper != null) {
            permissionHelper.release();
            permissionHelper = null;
        }
        mActivity = null;
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.mvp_sign_in_photo_fragment1;
    }

    /**
     * Dispatches by view id. The take button has two roles: with no mPid it reports an event and
     * goes through judgePermission to the camera, and with an mPid it calls requestSign with "2"
     * and that id. The switch view casts getParentFragment() to SignInFragment, so it requires
     * that parent type. The upload failure path also reaches the switch through performClick.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50185, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_mvp_sign_common_back) {
            // 返回按钮
            mActivity.onLiveLeftButtonClicked(v);
        } else if (id == R.id.mvp_sign_in_photo_change_to_character) {
            // 切换角色
            if (mIsTakePhoto) {
                EventReporter.report(MvpStat.YK_N296_10_2);
            } else {
                EventReporter.report(MvpStat.YK_N296_8_2);
            }
            ((SignInFragment) getParentFragment()).showCharacter();
        } else if (id == R.id.mvp_sign_in_photo_camera_retake) {
            // 重新拍照
            EventReporter.report(MvpStat.YK_N296_9_2);
            judgePermission();
        } else if (id == R.id.mvp_sign_in_photo_camera_take) {
            if (TextUtils.isEmpty(mPid)) {
                EventReporter.report(MvpStat.YK_N296_2_2);
                judgePermission();
            } else {
                EventReporter.report(MvpStat.YK_N296_5_2);
                requestSign("2", mPid);

            }
        }
    }

    /**
     * A camera result with RESULT_OK passes the RESULT_DATA_FILE_PATH extra to the crop screen
     * under CROP_PHOTO. An empty path shows a toast and stops, and result code 100 shows a
     * different toast; other codes do nothing. A crop result with RESULT_OK uploads the returned
     * data, and the callback either hands the new id to takeSuccess or handles the failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 50186, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Logs both codes for every result before any branching.
        SignInActivity.L.e("onActivityResult", new ParamsBuilder()
                .put("requestCode", requestCode)
                .put("resultCode", resultCode)
                .build());
        if (requestCode == REQUEST_PHOTO) {

            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("RESULT_DATA_FILE_PATH");
                if (TextUtils.isEmpty(path)) {
                    ToastUtil2.showToast("读取图片失败了");
                    return;
                }
                ARouter.getInstance().navigation(ApprouterService.class).startCropPhoto(mActivity, this, path, CROP_PHOTO);
            } else if (resultCode == 100) {

                ToastUtil2.showToast("读取图片失败，请更换其他图片");
            }

        } else if (requestCode == CROP_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                ARouter.getInstance().navigation(ApprouterService.class).uploadPhoto(mActivity, data, new ResultCallback<String>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(String result) {

                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 50194, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A non-empty result is the uploaded photo id, which becomes mPid.
                        if (!TextUtils.isEmpty(result)) takeSuccess(result);
                        else if (NetworkUtils.isNetworkConnected()) {
                            // Only failures while online are counted. With RETRY_COUNT_MAX at 1,
                            // the first failure sets retryCount to 1, which is not above the
                            // maximum, so the user is asked to retry. The second sets it to 2,
                            // shows the fallback toast, clicks switchIv to show the character, and
                            // resets the count to 0. Offline failures leave the count unchanged.
                            ++retryCount;
                            if (retryCount > RETRY_COUNT_MAX) {
                                ToastUtil2.showToastText("图片上传失败，已为您自动选择卡通头像");
                                if (switchIv != null) {
                                    switchIv.performClick();
                                }
                                retryCount = 0;
                            } else {
                                ToastUtil2.showToast("上传失败，请重试");
                            }
                        } else
                            ToastUtil2.showToast("网络异常， 请检查网络后重试");
                    }
                });
            }

        }
    }


    /**
     * If the permission is already held, the camera opens at once. Otherwise the permission is
     * requested and the camera opens only from onPermissionSuccess, so a refusal leaves the screen
     * as it was.
     */
    private void judgePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PermissionCheckUtil.hasCameraPermissions(mActivity)) {
            permissionHelper.applyCameraPermissionSignInPhoto(mActivity, new PermissionCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50196, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    takePhoto();
                }

                @Override
                public void onPermissionFail() {

                }

                @Override
                public void onHasAlwaysDeniedPermissionFail() {

                }
            });
            return;
        }
        takePhoto();
    }

    /**
     * 选择拍照
     */
    private void takePhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50188, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The camera result comes back to onActivityResult under REQUEST_PHOTO.
        ARouter.getInstance().navigation(ApprouterService.class).startTakePhoto(mActivity, this, REQUEST_PHOTO);
    }

    /**
     * 拍照结果
     *
     * @param pid 上传成功的pid
     */
    private void takeSuccess(String pid) {
        if (PatchProxy.proxy(new Object[]{pid}, this, changeQuickRedirect, false, 50189, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Storing the id turns the take button from opening the camera into submitting the
        // sign-in.
        mPid = pid;
        mTakeImage.bind(ImageUrlUtil.getImageUrl(pid), R.drawable.mvp_sign_in_photo_def_bg, R.drawable.mvp_sign_in_photo_def_bg);

        mTakeImage.setVisibility(View.VISIBLE);
        // This checks isOnlineSkinType(), while changeSkin checks getSkinsDownloadType(). In the
        // skin case the border changes only when both the folder path and hasPhotoBgImg are
        // non-empty.
        if (ChangeSkinUtil.isOnlineSkinType()) {
            PreSkin preSkin = ChangeSkinUtil.getPreByJsonObject();
            PreSkin.SignInPhoto signInPhoto = preSkin.signInPhoto;
            String path = ChangeSkinUtil.getPreSkinPath();
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(signInPhoto.hasPhotoBgImg)) {
                Bitmap bitmap = ChangeSkinUtil.loadPic(path + "/" + signInPhoto.hasPhotoBgImg + ".png");
                ImageLoader.with(mRootView.getContext()).load(bitmap).into(mIvBorder);
            }
        } else {
            mIvBorder.setImageResource(R.drawable.mvp_sign_in_photo_pic_bg);
        }
        mIsTakePhoto = true;

        mReTake.setVisibility(View.VISIBLE);
        lavScan.cancelAnimation();
        lavScan.setVisibility(View.GONE);
        // Rebuilt here so ssbSign reflects the current showScore() and mResponse.score before it
        // becomes the button text.
        generateSigninText();
        mTake.setText(ssbSign);
        EventReporter.report(MvpStat.YK_N296_4_1);

        // Only on a pad, as ScreenUtil.isPad reports it, does AnimationUtil.startAnimation run,
        // with 400 and 0.9f.
        if (ScreenUtil.isPad(getActivity().getApplication())) {
            AnimationUtil.startAnimation(getActivity().getApplication(), getActivity(), 400, 0.9f);
        }
    }

}

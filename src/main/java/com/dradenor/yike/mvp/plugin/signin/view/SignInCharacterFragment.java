/*
 * Shows the cartoon-character sign-in screen: a pager of character images taken from a Checkinfo,
 * a sign button whose text may carry a score, a back button and, when a config switch is on, a
 * button that switches to photo sign-in. newInstance stores the Checkinfo in the arguments and
 * onCreate reads it into mResponse. initView relies on mResponse to build the button text and the
 * pager, then applies a downloaded skin; onResume later sizes the pager from the screen width.
 * Pressing the sign button reports the selected character and passes its image to requestSign.
 * Every method first offers the call to PatchProxy and returns at once when proxy reports it
 * handled.
 */
package com.dradenor.yike.mvp.plugin.signin.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.Checkinfo;
import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.baseroom.flow.cache.PreloadingCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigKey;
import com.baidu.homework.livecommon.baseroom.util.RoomConfigUtil;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.signin.base.BaseSignFragment;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

public class SignInCharacterFragment extends BaseSignFragment implements View.OnClickListener {
    /**
     * Hook handed to every PatchProxy.proxy call here; when proxy reports isSupported, the method
     * returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mLeftIv,mbgIv,mTitleBgIv, switchIv;
    private TextView mTake;
    private ItemAdapter mAdapter;
    private ViewPager mCharacterPager;
    private SpannableStringBuilder ssbSign;
    /**
     * Check-in data read from the arguments in onCreate; initPager, generateSigninText and onClick
     * read its imgs, defaultImg and score.
     */
    private Checkinfo mResponse;

    /**
     * Stores the Checkinfo under "KEY_CHECK_INFO" in the arguments, so it comes back when the
     * fragment is re-created; onCreate reads the same key.
     */
    public static SignInCharacterFragment newInstance(Checkinfo checkInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{checkInfo}, null, changeQuickRedirect, true, 50153,
                        new Class[]{Checkinfo.class}, SignInCharacterFragment.class);
        if (result.isSupported) {
            return (SignInCharacterFragment) result.result;
        }
        SignInCharacterFragment fragment = new SignInCharacterFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_CHECK_INFO", checkInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50154,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments, mResponse stays null.
        if (getArguments() != null) {
            mResponse = (Checkinfo) getArguments().getSerializable("KEY_CHECK_INFO");
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 50155,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        mLeftIv = (ImageView) findViewById(R.id.iv_mvp_sign_common_back);
        mLeftIv.setOnClickListener(this);
        switchIv = (ImageView) findViewById(R.id.mvp_sign_in_character_change_to_photo);
        // This is the same config switch SignInFragment uses to decide whether a photo fragment
        // exists; the switch button is shown and clickable only when it is on.
        boolean isShowPhoto = RoomConfigUtil.isSwitchOn(downData.courseId, downData.lessonId, RoomConfigKey.PHOTOSIGNINCONFIG_SWITCH);
        if(isShowPhoto){
            switchIv.setVisibility(View.VISIBLE);
            switchIv.setOnClickListener(this);
        }else {
            switchIv.setVisibility(View.GONE);
        }

        mbgIv = (ImageView) findViewById(R.id.mvp_sign_in_character_bg);
        mTitleBgIv = (ImageView) findViewById(R.id.mvp_sign_in_character_title_bg);
        mTake = (TextView) findViewById(R.id.mvp_sign_in_photo_camera_take);
        mTake.setOnClickListener(this);
        // Must run before setText, since ssbSign stays null until generateSigninText builds it.
        generateSigninText();
        mTake.setText(ssbSign);
        // Touches on the surrounding container are forwarded to the pager, so swiping in the space
        // beside the pager (whose side margins onResume sets) still pages it; mCharacterPager is
        // assigned by initPager a few steps later, in the same initView call.
        findViewById(R.id.rl_vp_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 50163,
                                new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return mCharacterPager.dispatchTouchEvent(motionEvent);
            }
        });
        initPager();
        // Runs last because it repaints views looked up above: mbgIv, mLeftIv, mTitleBgIv, mTake
        // and switchIv.
        changeSkin();
    }

    private void changeSkin(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50156,
                        new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //预下载
        int downloadType = ChangeSkinUtil.getSkinsDownloadType();
        // The skin is applied only when the download type is 1; otherwise, or when the path or the
        // signInCharacter section is empty, the layout's own images stay. Each image path is base
        // + "/" + name + ".png", e.g. base "/s" with bgImg "bg" gives "/s/bg.png".
        if (downloadType== 1) {
            String systemBasePath = ChangeSkinUtil.getPreSkinPath();
            if (TextUtils.isEmpty(systemBasePath)) {
                return;
            }
            PreSkin preByJsonObject = ChangeSkinUtil.getPreByJsonObject();
            PreSkin.SignInCharacter signInRewardInfo = preByJsonObject.signInCharacter;
            if (signInRewardInfo.isEmpty()) {
                return;
            }
            //背景
            Bitmap bgBitmap =ChangeSkinUtil. loadPic(systemBasePath +"/"+ signInRewardInfo.bgImg+".png");
            ImageLoader.with(mRootView.getContext()).load(bgBitmap).into(mbgIv);

            //关闭按钮
            Bitmap normalBitmap =ChangeSkinUtil. loadPic(systemBasePath +"/"+ signInRewardInfo.leftBgImg+".png");
            // Both a normal and a pressed bitmap are loaded for the back button, and both
            // drawables are handed to setIvDrawable together.
            BitmapDrawable bitmapDrawableNormal = new BitmapDrawable(getActivity().getResources(), normalBitmap);
            Bitmap pressBitmap =ChangeSkinUtil. loadPic(systemBasePath +"/"+ signInRewardInfo.leftBgPressedImg+".png");
            BitmapDrawable bitmapDrawablePress = new BitmapDrawable(getActivity().getResources(), pressBitmap);
            ChangeSkinUtil.setIvDrawable(mLeftIv, bitmapDrawablePress, null, null, bitmapDrawableNormal);

            //题目中间的背景
            Bitmap headBitmap =ChangeSkinUtil. loadPic(systemBasePath +"/"+ signInRewardInfo.titleBgImg+".png");
            ImageLoader.with(mRootView.getContext()).load(headBitmap).into(mTitleBgIv);

            //拍照签到按钮
            ChangeSkinUtil.setBgColor(mTake, signInRewardInfo.signBtnBgColor, "", signInRewardInfo.signBtnPressedBgColor, "", "", ScreenUtil.dp2px(80.0f));
            mTake.setTextColor(Color.WHITE);
            //拍照和动画切换按钮
            Bitmap bitmap =ChangeSkinUtil. loadPic(systemBasePath +"/"+ signInRewardInfo.signInPhotoWithTextImg+".png");
            // The switch image is applied even when that button is GONE.
            switchIv.setBackground(new BitmapDrawable(mRootView.getContext().getResources(), bitmap));
        }
    }

    /**
     * Builds ssbSign from the confirm string; when showScore() is true it adds a space and a coin
     * label. With score 5 and currency name "X" the text becomes the confirm text + " +5X"; with
     * an empty currency name the label instead comes from the mvp_sign_in_coin_text1 resource
     * formatted with "5".
     */
    private void generateSigninText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50157,
                        new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String signInText = getString(R.string.mvp_sign_in_confirm_text);
        ssbSign = new SpannableStringBuilder(signInText);

        if (showScore()) { // 根据后端的下发进行展示
            ssbSign.append(" ");
            String suffix = PreloadingCache.getInstance().getValueForce(downData.courseId,
                            downData.lessonId).currency.currencyName;

            String coinText;
            if (suffix.isEmpty()) {
                // 后台没有下发货币单位，沿用
                coinText = getString(R.string.mvp_sign_in_coin_text1, mResponse.score + "");
            } else {
                coinText = "+" + mResponse.score + suffix;
            }

            SpannableStringBuilder ssbCoin;
            ssbCoin = new SpannableStringBuilder(coinText);
            // AbsoluteSizeSpan with dip=true sizes the text at 14 density-independent pixels, and
            // the span covers only the coin label, so the confirm text keeps the TextView's own
            // size.
            ssbCoin.setSpan(new AbsoluteSizeSpan(14, true), 0, coinText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ssbSign.append(ssbCoin);
        }
    }

    private void initPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50158,
                        new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same imgs list feeds the adapter and onClick, so a pager index picks the same
        // character in both.
        mAdapter = new ItemAdapter(getActivity(), mResponse.imgs);

        mCharacterPager = (ViewPager) findViewById(R.id.vp_cartoons);

        // Keeps up to three pages on each side of the current one alive.
        mCharacterPager.setOffscreenPageLimit(3); // 缓存3页

        mCharacterPager.setAdapter(mAdapter);
        // The adapter is also the page-change listener, so it hears about each page switch.
        mCharacterPager.addOnPageChangeListener(mAdapter);

        // Picks the first image whose img equals defaultImg; with no match the pager starts at 0.
        int index = 0;
        for (int i = 0; i < mResponse.imgs.size(); i++) {
            if (mResponse.imgs.get(i).img.equals(mResponse.defaultImg)) {
                index = i;
                break;
            }
        }
        mCharacterPager.setCurrentItem(index);
        // Gives the adapter the same start index as the pager, so its current item matches the
        // shown page before any swipe.
        mAdapter.setCurrentItem(index);
        // Passing true draws the pages in reverse order; ScaleInTransformer sets each page's look
        // from its scroll position.
        mCharacterPager.setPageTransformer(true, new ScaleInTransformer());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50159,
                        new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        // Posted to the root view so the sizing runs after this resume, through the view's message
        // queue, rather than inside it.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                 if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50164,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                 }
                // Takes the longer screen side, so either orientation gives the same width.
                int screenWidth = Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
                // Example with a 1920px side and density 2: dp2px(290.5f)=581, halved to 290 by
                // integer division, and dp2px(138)=276, so the page margin is 960-290-276=394.
                // Both side margins are 960-290=670, which leaves the pager 580px wide.
                mCharacterPager.setPageMargin(screenWidth / 2 - dp2px(290.5f) / 2 - dp2px(138));

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCharacterPager.getLayoutParams();
                layoutParams.leftMargin = screenWidth / 2 - dp2px(290.5f) / 2;
                layoutParams.rightMargin = screenWidth / 2 - dp2px(290.5f) / 2;

                mCharacterPager.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Cached display density; 0 means it has not been read yet, so the first dp2px call fills it.
     */
    float density = 0;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 138dp at density 2 gives 276.5,
     * which becomes 276; 290.5dp at 1.5 gives 436.25, which becomes 436. Without an activity,
     * density comes from the application's resources.
     */
    public int dp2px(float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dpValue}, this, changeQuickRedirect, false, 50160,
                        new Class[]{float.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (density != 0) {
            return (int) (dpValue * density + 0.5f);
        }
        FragmentActivity activity = getActivity();
        if (null != activity) {
            density = activity.getResources().getDisplayMetrics().density;
            return (int) (dpValue * density + 0.5f);
        } else {
            density = LiveApp.getApplication().getResources().getDisplayMetrics().density;
            return (int) (dpValue * density + 0.5f);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50161,
                        new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.mvp_sign_in_character_fragment1;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50162,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The back button hands off to the activity's left-button handler.
        if (id == R.id.iv_mvp_sign_common_back) {
            mActivity.onLiveLeftButtonClicked(v);
        } else if (id == R.id.mvp_sign_in_character_change_to_photo) {
            EventReporter.report(MvpStat.YK_N296_11_2);
            // The cast assumes SignInFragment is the parent, which is where showContent and
            // showCharacter add this fragment; with no parent, nothing happens.
            SignInFragment parentFragment = (SignInFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.showPhoto();
            }
        } else if (id == R.id.mvp_sign_in_photo_camera_take) {
            // The pager's current page indexes imgs, so index selects the character on screen.
            int index = mCharacterPager.getCurrentItem();
            // With no images nothing is reported or sent.
            if (mResponse != null && mResponse.imgs != null && mResponse.imgs.size()>0) {
                EventReporter.report(MvpStat.YK_N297_1_2, new String[]{"cartoon_id", mResponse.imgs.get(index).name});
                // requestSign comes from BaseSignFragment and gets "1" plus the selected
                // character's img value.
                requestSign("1", mResponse.imgs.get(index).img);
            }
        }
    }
}

/*
 * Shows the result of a class sign-in as a grid of per-lesson day cells, then animates the current
 * day's done icon and a coin reward. onCreate reads the serialized Submitdata from the arguments
 * and finds the current lesson's index. initView sizes the grid, builds the adapter, wires the
 * next-step button and scroll-driven cover image, and applies skins. onResume, startAnimation and
 * showCoinAnim then run a timed chain that uses the grid icon captured by InnerAdapter.bindView.
 * Almost every method first asks PatchProxy and, when it reports isSupported, returns its result
 * instead of running the body.
 */
package com.dradenor.yike.mvp.plugin.signin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.base.MultiTypeListAdapter;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.common.net.model.v1.Submitdata;
import com.baidu.homework.common.utils.ImageUrlUtil;
import com.baidu.homework.livecommon.baseroom.flow.cache.PreloadingCache;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.baidu.homework.livecommon.event.EventReporter;
import com.baidu.homework.livecommon.text.ColorTextBuilder;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.SecureLottieAnimationView;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.MvpPageDispatcher;
import com.dradenor.yike.mvp.enterroom.MixPageDispatcher;
import com.dradenor.yike.mvp.plugin.common.util.MvpStat;
import com.dradenor.yike.mvp.plugin.signin.base.BaseSignFragment;
import com.dradenor.yike.mvp.resourcedown.util.PathFinder;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.io.File;

public class SignInResultFragment extends BaseSignFragment {

    /**
     * Values of DetailItem.isSignin that bindView branches on; any value other than SIGN_DONE and
     * SIGN_UN_START_CLASS, SIGN_UN_DONE included, falls to the not-done branch.
     */
    private static final int SIGN_DONE = 1;
    private static final int SIGN_UN_DONE = 2;
    private static final int SIGN_UN_START_CLASS = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    private GridView mGridView;
    private InnerAdapter innerAdapter;
    private Submitdata mResponse;
    /**
     * Position in mResponse.detail of the current lesson; it stays 0 when no item is marked
     * current.
     */
    private int mCurIndex;
    private TextView mClickBtn;
    private View mAnimLayout;
    private SecureLottieAnimationView mCoinAnim;
    private LottieAnimationView mColorBarAnim;
    private ImageView mAnimIcon;
    /**
     * Done icon of the current day's grid cell, set by bindView only while mHasAnimated is false;
     * onResume needs it non-null to start the animation.
     */
    private ImageView mAnimIconInGrid;
    /**
     * Set at the start of startAnimation so the fly-in runs at most once, even when onResume or
     * bindView run again.
     */
    private boolean mHasAnimated = false;
    private TextView mCoinText;
    private RelativeLayout mButtonRl;
    private ImageView mLeftButton;
    private ImageView mIvCalenderCover;
    private ImageView mBackGround;
    private ImageView mTitle;
    private FrameLayout mCalenderFl;

    /**
     * Packs the sign-in result into the arguments under KEY_RESULT_INFO, the key onCreate reads
     * back, so it survives fragment re-creation.
     */
    public static SignInResultFragment newInstance(Submitdata mDownload) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mDownload}, null, changeQuickRedirect, true, 50197, new Class[]{Submitdata.class}, SignInResultFragment.class);
        if (result.isSupported) {
            return (SignInResultFragment) result.result;
        }
        SignInResultFragment fragment = new SignInResultFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_RESULT_INFO", mDownload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 50198, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments must hold a Submitdata under this key; without them the loop below throws on a
        // null value.
        mResponse = (Submitdata) getArguments().getSerializable("KEY_RESULT_INFO");
        // 找出当前天是哪一天
        for (int i = 0; i < mResponse.detail.size(); i++) {
            if (mResponse.detail.get(i).currentLesson == 1) {
                mCurIndex = i;
            }
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if (PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 50199, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skin paths are set for this course and lesson before changeSkin and changeCurSkin read
        // them at the end of this method.
        ChangeSkinUtil.initPrePath(PathFinder.getPrePath(downData.courseId, downData.lessonId), PathFinder.getPreCurrencyPath(downData.courseId, downData.lessonId));
        mLeftButton = (ImageView) findViewById(R.id.iv_mvp_sign_common_back);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50215, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Back press is passed to the hosting activity.
                mActivity.onLiveLeftButtonClicked(v);
            }
        });
        mTitle = (ImageView) findViewById(R.id.mvp_sign_in_result_title);
        mBackGround = (ImageView) findViewById(R.id.mvp_sign_in_result_bg);
        mGridView = (GridView)findViewById(R.id.mvp_sign_in_result_grid);
        innerAdapter = new InnerAdapter(mActivity, R.layout.mvp_sign_in_result_grid_item);
        mGridView.setAdapter(innerAdapter);
        mButtonRl = (RelativeLayout) findViewById(R.id.mvp_sign_in_result_next_rl);
        mCalenderFl = (FrameLayout) findViewById(R.id.fl_calender);
        int  size = mResponse.detail.size();
        // 通过bgview边距和每个元素占用的空间调整高度匹配周围元素
        if (size <= 8) {
            mGridView.setNumColumns(size);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mGridView.getLayoutParams();
            param.topMargin = ScreenUtil.dpToPx(70);
            // 总宽度、元素数目与间距、元素宽度的关系
            param.width = size * ScreenUtil.dpToPx(60) + (size + 1) * ScreenUtil.dpToPx(5);
            mGridView.setLayoutParams(param);
        } else if (size > 8 && size <= 16) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mGridView.getLayoutParams();
            param.topMargin = ScreenUtil.dpToPx(26);
            mGridView.setLayoutParams(param);
            mGridView.setPadding(mGridView.getPaddingLeft(), mGridView.getPaddingTop(), mGridView.getPaddingRight(), 0);
        }
        // An empty click listener makes the root consume taps so they do not reach views behind
        // the fragment.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Must run before changeSkin, which restyles mClickBtn and would fail on a null field
        // otherwise.
        initClickBtn();
        mAnimLayout = findViewById(R.id.mvp_sign_in_result_anim_layout);
        mCoinAnim = (SecureLottieAnimationView) findViewById(R.id.mvp_sign_in_result_anim_coin);
        mColorBarAnim = (LottieAnimationView) findViewById(R.id.mvp_sign_in_result_anim_color_bar);
        mCoinText = (TextView) findViewById(R.id.mvp_sign_in_result_coin_text);
        mAnimIcon = (ImageView) findViewById(R.id.mvp_sign_in_result_anim_icon);
        mIvCalenderCover = (ImageView) findViewById(R.id.iv_calender_cover);
        // Guards the get(mCurIndex) below; with an empty detail list, 0 > 0 is false and the coin
        // text keeps its layout value.
        if (mResponse.detail.size() > mCurIndex) {
            PreloadingCache cache = PreloadingCache.getInstance();
            TeachingPreloading data = cache.getValueForce(downData.courseId,downData.lessonId);
            String textStr = data.currency.currencyName;
            // An empty currency name from the preloaded lesson data falls back to a fixed default
            // label.
            if (textStr.isEmpty()) {
                textStr = "学分";
            }
            //初始化宏观style
            ColorTextBuilder builder = new ColorTextBuilder();
            // Coin text is the currency name in white, then "  +score" for the current day in a
            // second colour.
            builder.append(textStr).color(getResources().getColor(R.color.white))
                    .append("  +" + mResponse.detail.get(mCurIndex).score).color(Color.parseColor("#FFFFE826"));

            builder.apply(getContext(),mCoinText);
        }
        // 最后一天 置底
        if (mCurIndex > 15) {
            mGridView.setSelection(mCurIndex);
        }

        // Posted so it runs after the grid has laid out its children, which isLastItemVisible
        // reads through child bottoms.
        mGridView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50216, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (isLastItemVisible()) {
                    mIvCalenderCover.setVisibility(View.GONE);
                }else {
                    mIvCalenderCover.setVisibility(View.VISIBLE);
                }

            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Tolerance for how far above the grid's bottom the last cell may end while the cover
            // still shows.
            int dp = ScreenUtil.dpToPx(18);
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 50217, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Position just past the last visible cell; e.g. first 0 with 16 visible gives 16.
                int lastPosition = firstVisibleItem + visibleItemCount;
                //当前屏幕所看到的子项个数大于GridView一行的列数时，他们的位置关系
                if (lastPosition < mGridView.getNumColumns()) {
                    mIvCalenderCover.setVisibility(View.GONE);
                } else {
                    //当最后一个子项没有被完全显示的时候，显示遮盖的图片，否则隐藏
                    if (lastPosition < totalItemCount) {
                        mIvCalenderCover.setVisibility(View.VISIBLE);
                    } else {
                        // All cells are in range, so the last child's bottom decides: a difference
                        // above -18dp (say -10dp) shows the cover, while -20dp or less hides it.
                        View lastVisibleChild = view.getChildAt(visibleItemCount - 1);
                        if (lastVisibleChild != null) {
                            int bottomInWindow = lastVisibleChild.getBottom();
                            int bottomInParent = view.getBottom();
                            Log.e("TAG", "lastBottom: "+ bottomInWindow + "rvbottom: " + bottomInParent);
                            if ((bottomInWindow - bottomInParent) > -dp) {
                                mIvCalenderCover.setVisibility(View.VISIBLE);
                            } else {
                                mIvCalenderCover.setVisibility(View.GONE);
                            }
                        } else {
                            mIvCalenderCover.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
        changeSkin();
        changeCurSkin();
    }

    /**
     * Applies an online skin to the background, title, calendar frame, button, cover, back button,
     * fly-in icon and button outline; it stops early unless the skin type is online, the skin path
     * is non-empty and the calendar-sign section is non-empty.
     */
    private void changeSkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ChangeSkinUtil.isOnlineSkinType()) {
            String prePath = ChangeSkinUtil.getPreSkinPath();
            if (TextUtils.isEmpty(prePath)) {
                return;
            }
            PreSkin skin = ChangeSkinUtil.getPreByJsonObject();
            if (skin.calenderSignView.isEmpty()) {
                return;
            }
            PreSkin.CalenderSignView calenderSignView = skin.calenderSignView;
            // Each skin image is loaded from the skin directory as the configured name plus
            // ".png".
            Bitmap bg = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.bgImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(bg).into(mBackGround);
            Bitmap title = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.titleBgImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(title).into(mTitle);
            Bitmap calenderBg = ChangeSkinUtil.loadPic(prePath + File.separator + calenderSignView.calenderBgImg + ".png");
            BitmapDrawable calenderDrawable = new BitmapDrawable(mRootView.getContext().getResources(), calenderBg);
            ChangeSkinUtil.setBgDrawable(mCalenderFl, null, null, null, calenderDrawable);
            ChangeSkinUtil.setBgColor(mClickBtn, calenderSignView.enterClassBgColor,  null, calenderSignView.enterClassPressedBgColor, null, null, ScreenUtil.dpToPxExact(80));
            Bitmap coverImg = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.coverImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(coverImg).into(mIvCalenderCover);
            mClickBtn.setTextColor(ChangeSkinUtil.Color.parseColor(calenderSignView.enterTextColor));
            Bitmap leftBgImg = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.leftBgImg + ".png");
            BitmapDrawable leftBitmap = new BitmapDrawable(getActivity().getResources(), leftBgImg);
            Bitmap leftBgPressedImg = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.leftBgPressedImg + ".png");
            BitmapDrawable leftPressedBitmap = new BitmapDrawable(getActivity().getResources(), leftBgPressedImg);
            // Back button gets the pressed and the normal bitmaps as its state drawables.
            ChangeSkinUtil.setIvDrawable(mLeftButton, leftPressedBitmap, null,null, leftBitmap);
            Bitmap signViewImg = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.signViewImg + ".png");
            ImageLoader.with(mRootView.getContext()).load(signViewImg).into(mAnimIcon);
            // Button row outline is the mvp_group_bg shape with its fill colour replaced by the
            // skin's outline colour.
            GradientDrawable newDrawable = (GradientDrawable) mActivity.getResources().getDrawable(R.drawable.mvp_group_bg);
            newDrawable.setColor(ChangeSkinUtil.Color.parseColor(calenderSignView.outLineColor));
            mButtonRl.setBackground(newDrawable);
        }
    }

    /**
     * Unlike changeSkin this runs without checking the skin type, and hands the skin's
     * sign-currency Lottie address to the coin animation view.
     */
    private void changeCurSkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PreSkin skin = ChangeSkinUtil.getPreByJsonObject();
        String lotUrl = skin.currencyView.signGroupCurrencyView.signCurrencyLot;
        ChangeSkinUtil.changeCurrencySkinByViewAndLottie(false, mCoinAnim, lotUrl);
    }

    /**
     * Sets the next-step button's text and click target; mix rooms go through MixPageDispatcher
     * and return early, other rooms through MvpPageDispatcher.
     */
    private void initClickBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClickBtn = (TextView)findViewById(R.id.mvp_sign_in_result_next);
        if (RoomData.isMixRoom(downData.courseId, downData.lessonId)) {
            // Mix-room step type 4 uses the regular next-step text, and any other step type uses
            // the alternate one.
            if (downData.preload.mixRoomStepType == 4) {
                mClickBtn.setText(R.string.mvp_sign_in_next_step_text);
            } else {
                mClickBtn.setText(R.string.mvp_ssr_sign_in_next_step_text);
            }
            mClickBtn.setOnClickListener(view -> {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 50209, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes "signResult" as the origin of the navigation.
                MixPageDispatcher.getInstance().signInPageNextGo(downData.activity,
                        downData.courseId,
                        downData.lessonId,
                        downData.preload,
                        "signResult");
            });
            // Stops here so the non-mix listener below does not replace the mix-room one.
            return;
        }
        // 跳转到下一节课
        if (RoomData.isSsrType(downData.courseId, downData.lessonId)) {
            mClickBtn.setText(R.string.mvp_ssr_sign_in_next_step_text);
        } else {
            mClickBtn.setText(R.string.mvp_sign_in_next_step_text);
        }
        mClickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 50208, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the click before navigating, for both room types.
                EventReporter.report(MvpStat.YK_N299_1_2);
                if(RoomData.isSsrType(downData.courseId, downData.lessonId)){
                    MvpPageDispatcher.getInstance().groupPageNextGo(downData.activity, downData.lessonId, downData.courseId, downData.preload);
                } else {
                    MvpPageDispatcher.getInstance().signPageNextGo(mActivity, downData.lessonId, downData.courseId, downData.preload);
                }

            }
        });
    }

    /**
     * Tells whether the grid's last cell is fully on screen; an absent or empty adapter counts as
     * visible.
     */
    public boolean isLastItemVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50203, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Adapter adapter = mGridView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        final int lastItemPosition = adapter.getCount() - 1;
        final int lastVisiblePosition = mGridView.getLastVisiblePosition();
        // 允许一个位置的误差，再以子项底部位置判断是否完全可见
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - mGridView.getFirstVisiblePosition();
            // Converts the adapter position to a child index and clamps it to the last attached
            // child.
            final View lastGridChild = mGridView.getChildAt(Math.min(childIndex, mGridView.getChildCount() - 1));
            return lastGridChild != null && lastGridChild.getBottom() <= mGridView.getBottom();
        }
        return false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Waits 400 ms so the grid has bound the current cell and mAnimIconInGrid has a settled
        // window position; if it is still null, no animation runs on this resume.
        postDelayed(new Runnable() {
            @Override
            public void run(){
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50218, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int[] location=new int[2];
                if(null != mAnimIconInGrid && !mHasAnimated) {
                    mAnimIconInGrid.getLocationInWindow(location);
                    startAnimation(location[0], location[1]);
                }
            }
        }, 400);

    }

    /**
     * Flies the overlay icon in at the grid icon's window position, then after 550 ms hands over
     * to showCoinAnim.
     */
    private void startAnimation(int left, int top) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top)}, this, changeQuickRedirect, false, 50205, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 避免重播动画
        mHasAnimated = true;
        // View changes are skipped once detached, but the follow-up below is still posted.
        if (!isDetached()) {
            mAnimIcon.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mAnimIcon.getLayoutParams();
            // Window coordinates are used directly as margins, placing the overlay over the grid
            // icon as long as the overlay's parent starts at the window origin.
            param.leftMargin = left;
            param.topMargin = top;

            // 设置初始状态
            mAnimIcon.setScaleX(4f);
            mAnimIcon.setScaleY(4f);
            mAnimIcon.setAlpha(0f);

            // 淡入和缩放效果
            mAnimIcon.animate()
                    .scaleY(1f).scaleX(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
        }
        // 0.2s完成动画
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50219, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showCoinAnim();
            }
        }, 550);
    }

    /**
     * Swaps the overlay icon back for the grid icon, raises the coin text, plays both Lottie
     * animations for 3 seconds and then hides them; when showScore() returns false none of this
     * runs and the grid icon stays invisible.
     */
    private void showCoinAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!showScore()) {
            return;
        }
        if (!isDetached()) {
            mAnimIcon.setVisibility(View.GONE);
            // 将动画图标放回初始位置
            mAnimIconInGrid.setVisibility(View.VISIBLE);

            // Fades the coin text in while moving it 60dp up over 300 ms.
            mCoinText.animate().alpha(1).translationY(ScreenUtil.dpToPx( -60))
                    .setDuration(300)
                    .start();
            mAnimLayout.setVisibility(View.VISIBLE);
            mCoinAnim.playAnimation();
            mColorBarAnim.playAnimation();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50220, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Animations are paused rather than cancelled, and the layout holding them is
                    // hidden.
                    mCoinAnim.pauseAnimation();
                    mColorBarAnim.pauseAnimation();
                    mAnimLayout.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.mvp_sign_in_result_fragment1;
    }

    /**
     * Views of one grid cell, looked up once in onCreateViewHolder and reused by bindView; the
     * private constructor leaves creation to the adapter.
     */
    public static class InnerHolder implements MultiTypeListAdapter.RowViewHolder {
        public View mbgLayout;
        public View mDoneLayout;
        public View mUnDoneLayout;
        public View mTodoLayout;
        public RecyclingImageView mDoneAvatar;
        public TextView mTodoText;
        public TextView mCourseName;
        public ImageView mDoneIcon;
        public ImageView mIvUndo;
        public ImageView mTodoImg;

        private InnerHolder() {
        }
    }

    /**
     * Binds mResponse.detail to the grid; count, items and ids come straight from that list and
     * from positions.
     */
    public class InnerAdapter extends MultiTypeListAdapter<Submitdata.DetailItem, InnerHolder> {
        // 签到完成的默认icon
        private Bitmap mDoneIconBitmpap = null;

        public InnerAdapter(Context context, int rowResId) {
            super(context, rowResId);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50221, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Reads the enclosing fragment's list, so the adapter needs onCreate to have set
            // mResponse first.
            return mResponse.detail.size();
        }

        @Override
        public Submitdata.DetailItem getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 50222, new Class[]{Integer.TYPE}, Submitdata.DetailItem.class);
            if (result.isSupported) {
                return (Submitdata.DetailItem) result.result;
            }
            return mResponse.detail.get(position);
        }

        @Override
        public void bindView(int position, InnerHolder holder, Submitdata.DetailItem data) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 50223, new Class[]{Integer.TYPE, InnerHolder.class, Submitdata.DetailItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Rows are reused, so every state layout is hidden and the background reset before the
            // item's own state is applied.
            holder.mTodoLayout.setVisibility(View.GONE);
            holder.mDoneLayout.setVisibility(View.GONE);
            holder.mUnDoneLayout.setVisibility(View.GONE);
            holder.mbgLayout.setBackgroundResource(R.drawable.mvp_sign_in_result_grid_bg);
            // Not-started lessons show the not-started icon when showScore() is false, and
            // otherwise the to-do layout with the score.
            if (data.isSignin == SIGN_UN_START_CLASS ) {
                // 没有开始上课
                if (!showScore()) {
                    // 未开始
                    showUnStart(true, holder, R.drawable.mvp_sign_in_result_not_start);
                } else {
                    // 未签到
                    holder.mTodoLayout.setVisibility(View.VISIBLE);
                    holder.mTodoText.setText(getString(R.string.mvp_sign_in_coin_mini_text, "" + data.score));
                }
            } else if (data.isSignin == SIGN_DONE) {
                // 签到完成
                holder.mDoneLayout.setVisibility(View.VISIBLE);
                holder.mDoneAvatar.bind(ImageUrlUtil.toImageUrl(data.img),R.drawable.mvp_sign_in_default_icon,R.drawable.mvp_sign_in_default_icon);
                if (position == mCurIndex) {
                    if (!mHasAnimated) {
                        holder.mDoneIcon.setVisibility(View.INVISIBLE);
                        mAnimIconInGrid = holder.mDoneIcon;
                    }
                } else {
                    holder.mDoneIcon.setVisibility(View.VISIBLE);
                    // A done day other than the current one also gets the not-started overlay and
                    // background when showScore() is false.
                    if (!showScore()) {
                        // 未开始
                        showUnStart(true, holder, R.drawable.mvp_sign_in_result_not_start);
                    }
                }
            } else {
                // 签到未做
                if (!showScore()) {
                    // 未签到
                    showUnStart(true, holder, R.drawable.mvp_sign_in_result_undone_blue_icon);
                } else {
                    // 未签到
                    showUnStart(false, holder, R.drawable.mvp_sign_in_result_undone_icon);
                }
            }
            holder.mCourseName.setText(data.lessonName);
            // Current day's name is drawn in an accent colour; all others in white.
            if (position == mCurIndex) {
                holder.mCourseName.setTextColor(Color.parseColor("#FFFF871E"));
            } else {
                holder.mCourseName.setTextColor(getResources().getColor(R.color.white));
            }
        }

        /**
         * Shows the undone layout with the given icon, and when asked also replaces the cell
         * background with a fixed colour.
         */
        private void showUnStart(boolean needChangeViewBg, InnerHolder holder, int change) {
            if (PatchProxy.proxy(new Object[]{new Byte(needChangeViewBg ? (byte) 1 : (byte) 0), holder, new Integer(change)}, this, changeQuickRedirect, false, 50224, new Class[]{Boolean.TYPE, InnerHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (needChangeViewBg) {
                holder.mbgLayout.setBackgroundColor(Color.parseColor("#664EFC"));
            }
            holder.mUnDoneLayout.setVisibility(View.VISIBLE);
            holder.mIvUndo.setImageResource(change);
        }

        @Override
        public InnerHolder onCreateViewHolder(View convertView, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, new Integer(viewType)}, this, changeQuickRedirect, false, 50225, new Class[]{View.class, Integer.TYPE}, InnerHolder.class);
            if (result.isSupported) {
                return (InnerHolder) result.result;
            }
            InnerHolder holder = new InnerHolder();
            holder.mbgLayout = convertView.findViewById(R.id.mvp_sign_in_circle_bg);
            holder.mDoneLayout = convertView.findViewById(R.id.mvp_sign_in_done_layout);
            holder.mUnDoneLayout = convertView.findViewById(R.id.mvp_sign_in_undone_layout);
            holder.mTodoLayout = convertView.findViewById(R.id.mvp_sign_in_todo_layout);
            holder.mDoneAvatar = (RecyclingImageView) convertView.findViewById(R.id.mvp_sign_in_done_avatar);
            holder.mDoneIcon = (ImageView) convertView.findViewById(R.id.mvp_sign_in_done_avatar_icon);
            holder.mTodoText = (TextView) convertView.findViewById(R.id.mvp_sign_in_todo_text);
            holder.mTodoImg = (ImageView) convertView.findViewById(R.id.mvp_sign_in_todo_icon);
            holder.mCourseName = (TextView) convertView.findViewById(R.id.mvp_sign_in_name_text);
            holder.mIvUndo = (ImageView) convertView.findViewById(R.id.mvp_sign_in_undo_ic);
            // 初始化默认图标
            if (ChangeSkinUtil.isOnlineSkinType()) {
                String prePath = ChangeSkinUtil.getPreSkinPath();
                PreSkin skin = ChangeSkinUtil.getPreByJsonObject();
                PreSkin.CalenderSignView calenderSignView = skin.calenderSignView;
                if (!TextUtils.isEmpty(prePath) && !calenderSignView.isEmpty()) {
                    Bitmap signViewImg = ChangeSkinUtil.loadPic(prePath + "/" + calenderSignView.signViewImg + ".png");
                    ImageLoader.with(mRootView.getContext()).load(signViewImg).into(holder.mDoneIcon);
                }
            }
            // To-do icon always takes the skin's currency image, whatever the skin type.
            String image = ChangeSkinUtil.getPreByJsonObject().currencyView.signGroupCurrencyView.currencyImg;
            ChangeSkinUtil.changeCurrencySkinByViewAndImg(false, holder.mTodoImg, image);
            return holder;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}

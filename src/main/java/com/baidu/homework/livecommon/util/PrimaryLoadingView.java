/*
 * Builds and drives the loading screen of a hybrid page, with three modes chosen by loadingType:
 * big reading (2), growth diary (3) and a default grade animation. The constructor inflates the
 * layout once and registers it as the base class's loading view. The shared animating flag links
 * the methods: inflateLoadingView sets it for types 2 and 3, showView refuses MAIN_VIEW while it
 * is set, and closeLoading or release clears it. For type 3, closeLoading plays an opening
 * animation and shows the main view itself when that animation ends. For type 2, the main view
 * needs a later showView call.
 */
package com.baidu.homework.livecommon.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.ui.list.core.SwitchViewUtil.ViewType;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.mvp.util.BgDrawableUtil;
import com.syronix.common.logger.Logger2;

public class PrimaryLoadingView extends BaseStateView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Logger2 logger = new Logger2("PrimarySwitchView", true);
    private LottieAnimationView bigReadLoadingLottie;
    private LottieAnimationView bigReadLoadingLottieOpen;
    private View cacheLoadingRoot;
    private LottieAnimationView gradeLoadingLottie;
    private LottieAnimationView growUpLoadingView;
    private Activity activity;
    private LottieAnimationView growUpOpenLottie;
    private View errorContainer;
    // 是否正在展示动画，标识动画是否完成
    boolean animating = false;
    private ImageView errorImage;
    private TextView errorText;
    private TextView errorRefresh;
    private View.OnClickListener retryListener;
    private ImageView gradeBackImage;
    // 2: 大阅读, 3: 成长日记, 其他: 默认加载动画
    private int loadingType;
    /**
     * Selects the tablet sizes in inflateLoadingView, so it is assigned before inflation runs.
     */
    boolean isTablet = false;

    public PrimaryLoadingView(Activity activity, int loadingType, View container, View.OnClickListener retryListener) {
        super(activity, container, retryListener);
        this.activity = activity;
        this.loadingType = loadingType;
        this.retryListener = retryListener;
        this.isTablet = ScreenUtil.isTablet(activity);

        // Inflation comes last because it reads activity, loadingType and isTablet, which are
        // assigned just above.
        View view = inflateLoadingView();
        setViewForType(ViewType.LOADING_VIEW, view);
    }

    @Override
    public void showView(ViewType viewType) {
        if (PatchProxy.proxy(new Object[]{viewType}, this, changeQuickRedirect, false, 13989, new Class[]{ViewType.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.i("tag5", "showView, viewType: " + viewType.name());
        // While a type 2 or 3 animation is marked as running, a request for the main view is
        // dropped. For type 3, the end listener in closeLoading issues the request again. For type
        // 2, the main view appears only through a later showView call after animating has been
        // cleared.
        if ((loadingType == 2 || loadingType == 3) && (viewType == ViewType.MAIN_VIEW && animating)) {
            logger.i("tag5", "大阅读展示view拦截");
            return;
        }
        // For type 2, the error container inside the layout replaces the base class's no-network
        // view. The base showView is not called, so the current view stays in place.
        if (loadingType == 2 && viewType == ViewType.NO_NETWORK_VIEW) {
            logger.i("tag5", "大阅读断网界面拦截");
            if (null != errorContainer) {
                errorContainer.setVisibility(View.VISIBLE);
            }
            return;
        }

        super.showView(viewType);
    }

    /*预加载以及加载界面*/
    public View inflateLoadingView() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13990, new Class[0], View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // With no activity there is nothing to inflate from, and null is returned to the caller.
        if (activity == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View loadingRoot = inflater.inflate(R.layout.hybrid_layout_primary_loading, null);

        // Every view is looked up at once, because the branches below, closeLoading, onRetryClick,
        // setBackImage and release all toggle these fields.
        gradeBackImage = (ImageView) loadingRoot.findViewById(R.id.img_back_grade_loading);
        gradeLoadingLottie = (LottieAnimationView) loadingRoot.findViewById(R.id.animation_view_grade_loading);
        growUpLoadingView = (LottieAnimationView) loadingRoot.findViewById(R.id.animation_view_grow_up_loading);
        growUpOpenLottie = (LottieAnimationView) loadingRoot.findViewById(R.id.animation_view_grow_up_open);
        cacheLoadingRoot = loadingRoot.findViewById(R.id.cache_activity_loading_root);
        errorContainer = loadingRoot.findViewById(R.id.big_read_error_container);
        bigReadLoadingLottie = (LottieAnimationView) loadingRoot.findViewById(R.id.big_read_loading_lottie);
        bigReadLoadingLottieOpen = (LottieAnimationView) loadingRoot.findViewById(R.id.big_read_loading_lottie_open);
        errorImage = (ImageView) loadingRoot.findViewById(R.id.book_load_error_image);
        errorText = (TextView) loadingRoot.findViewById(R.id.book_load_error_tv);
        errorRefresh = (TextView) loadingRoot.findViewById(R.id.book_load_error_refresh);

        logger.i("tag5", "web loadingType= " + loadingType);
        // Big reading sets animating so the main view is held back. It shows only the reading
        // loading lottie and points both reading lotties at their asset folders.
        if (loadingType == 2) {
            errorRefresh.setBackground(BgDrawableUtil.INSTANCE.createGradientBackground(Color.parseColor("#FFD23D"), 100.0F, 0, 0));
            cacheLoadingRoot.setBackgroundColor(Color.TRANSPARENT);
            animating = true;
            gradeBackImage.setImageResource(R.drawable.book_hybrid_grade_loading_back);
            gradeLoadingLottie.setVisibility(View.GONE);
            growUpLoadingView.setVisibility(View.GONE);
            growUpOpenLottie.setVisibility(View.GONE);
            bigReadLoadingLottie.setVisibility(View.VISIBLE);
            bigReadLoadingLottie.setImageAssetsFolder("web_read_book_loading/");
            bigReadLoadingLottieOpen.setImageAssetsFolder("web_read_book_loading_open/");
            bigReadLoadingLottieOpen.setVisibility(View.GONE);

            // 区分平板
            if (isTablet) {
                // 断网重试界面
                RelativeLayout.LayoutParams errorImageLayoutParams = (RelativeLayout.LayoutParams) errorImage.getLayoutParams();
                // Tablet sizes in dp for the error image and the retry button, converted through
                // ScreenUtil. Phones keep the sizes from the layout.
                errorImageLayoutParams.width = ScreenUtil.dpToPx(240.0F);
                errorImageLayoutParams.height = ScreenUtil.dpToPx(225.0F);
                errorImageLayoutParams.topMargin = ScreenUtil.dpToPx(114.0F);
                errorImage.setLayoutParams(errorImageLayoutParams);
                errorText.setTextSize(21.0F);
                errorRefresh.setTextSize(21.0F);
                RelativeLayout.LayoutParams errorRefreshLayoutParams = (RelativeLayout.LayoutParams) errorRefresh.getLayoutParams();
                errorRefreshLayoutParams.width = ScreenUtil.dpToPx(126.0F);
                errorRefreshLayoutParams.height = ScreenUtil.dpToPx(48.0F);
                errorRefreshLayoutParams.topMargin = ScreenUtil.dpToPx(15.0F);
                errorRefresh.setLayoutParams(errorRefreshLayoutParams);
            }
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) gradeBackImage.getLayoutParams();
            // The back button is 43 dp square with 18 dp margins on tablets, and 38 dp with 15 dp
            // margins on phones.
            backLayoutParams.width = ScreenUtil.dpToPx(isTablet ? 43.0F : 38.0F);
            backLayoutParams.height = ScreenUtil.dpToPx(isTablet ? 43.0F : 38.0F);
            backLayoutParams.leftMargin = ScreenUtil.dpToPx(isTablet ? 18.0F : 15.0F);
            backLayoutParams.topMargin = ScreenUtil.dpToPx(isTablet ? 18.0F : 15.0F);
            gradeBackImage.setLayoutParams(backLayoutParams);

            // 判断是否联网展示动画
            if (NetworkUtil.isNetworkConnected(activity)) {
                bigReadLoadingLottie.playAnimation();
            } else {
                logger.i("tag5", "网络未连接");
                // Offline at inflation, the animation is not started and the error container is
                // shown instead. animating stays true, so closeLoading will not hide the loading
                // lottie, and MAIN_VIEW stays blocked until a retry hides the error.
                errorContainer.setVisibility(View.VISIBLE);
            }
            errorRefresh.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13996, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clicks go through onRetryClick, which checks the network before calling the
                    // caller's retry listener.
                    onRetryClick(v);
                }
            });

        } else if (loadingType == 3) {
            // 如果是成长日记的页面 默认展示返回按钮
            gradeBackImage.setVisibility(View.VISIBLE);
            gradeBackImage.setImageResource(R.drawable.hybrid_grow_up_loading_back);
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) gradeBackImage.getLayoutParams();
            // The back button is 48 dp square on tablets and 40 dp on phones. Its left margin is
            // 20 or 16 dp and its top margin 14 or 12 dp.
            backLayoutParams.width = ScreenUtil.dpToPx(isTablet ? 48.0F : 40.0F);
            backLayoutParams.height = ScreenUtil.dpToPx(isTablet ? 48.0F : 40.0F);
            backLayoutParams.leftMargin = ScreenUtil.dpToPx(isTablet ? 20.0F : 16.0F);
            backLayoutParams.topMargin = ScreenUtil.dpToPx(isTablet ? 14.0F : 12.0F);
            gradeBackImage.setLayoutParams(backLayoutParams);

            cacheLoadingRoot.setBackgroundColor(Color.TRANSPARENT);

            // 成长日记加载和打开动画播放时拦截主界面展示
            animating = true;
            growUpLoadingView.setImageAssetsFolder("web_grow_up_loading/");
            growUpOpenLottie.setImageAssetsFolder("web_grow_up_open/");
            growUpLoadingView.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);
            growUpLoadingView.setVisibility(View.VISIBLE);
            growUpOpenLottie.setVisibility(View.GONE);
            growUpOpenLottie.setRenderMode(com.airbnb.lottie.RenderMode.HARDWARE);

            gradeLoadingLottie.setVisibility(View.GONE);
            bigReadLoadingLottie.setVisibility(View.GONE);
            bigReadLoadingLottieOpen.setVisibility(View.GONE);
            // Only the loading lottie plays for now. The open lottie stays hidden until
            // closeLoading swaps the two.
            growUpLoadingView.playAnimation();
        } else {
            // For any other type only the grade lottie plays, and animating stays false, so
            // showView never blocks the main view.
            gradeLoadingLottie.setImageAssetsFolder("web_grade_loading/");
            gradeLoadingLottie.setVisibility(View.VISIBLE);

            growUpLoadingView.setVisibility(View.GONE);
            growUpOpenLottie.setVisibility(View.GONE);
            bigReadLoadingLottie.setVisibility(View.GONE);
            bigReadLoadingLottieOpen.setVisibility(View.GONE);
            gradeLoadingLottie.playAnimation();
        }
        return loadingRoot;
    }

    // 重试的点击事件
    private void onRetryClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13991, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only with a network does a retry hide the error, restart the reading loading animation
        // and pass the click on to retryListener. Offline, the error stays visible and only a
        // toast is shown.
        if (NetworkUtil.isNetworkConnected(activity)) {
            // 如果有网了的话 重新加载钩子
            errorContainer.setVisibility(View.GONE);
            bigReadLoadingLottie.playAnimation();
            if (null != retryListener) {
                retryListener.onClick(v);
            }
        } else {
            ToastUtil2.show("网络连接失败");
        }
    }

    public void setBackImage(boolean isShowBackImage, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowBackImage ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 13992, new Class[]{boolean.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // gradeBackImage is null only when inflation returned early. Setting the listener replaces
        // any earlier one.
        if (null != gradeBackImage) {
            gradeBackImage.setVisibility(isShowBackImage ? View.VISIBLE : View.GONE);
            gradeBackImage.setOnClickListener(listener);
        }
    }

    public void closeLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.i("tag5", "loading lottie close loading anim");
        // The grade lottie is hidden for every type, since it is the one visible in the default
        // mode.
        if (gradeLoadingLottie != null) {
            gradeLoadingLottie.clearAnimation();
            gradeLoadingLottie.setVisibility(View.GONE);
        }
        // For type 3, the looping loading lottie is swapped for the open lottie and the back
        // button is hidden. The main view is shown only when the open animation ends.
        if (animating && loadingType == 3) {
            // 取消加载动画，开始播放展开动画
            growUpLoadingView.pauseAnimation();
            growUpLoadingView.clearAnimation();
            growUpLoadingView.setVisibility(View.GONE);
            gradeBackImage.setVisibility(View.GONE);
            growUpOpenLottie.setVisibility(View.VISIBLE);
            growUpOpenLottie.playAnimation();
            growUpOpenLottie.addAnimatorListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13997, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // 在成长日记的关闭loading逻辑中，标记为没有播放动画
                    animating = false;
                    // After release, activity is null, so an open animation that ends late no
                    // longer switches views.
                    if (activity != null) {
                        logger.i("tag5", "growUpOpenAnim end");
                        showView(ViewType.MAIN_VIEW);
                    }
                }
            });
        }

        // Type 2 clears animating only when the error container is hidden. While the error shows,
        // the loading lottie keeps running and MAIN_VIEW stays blocked. Unlike type 3, no view
        // switch follows here.
        if (animating && errorContainer.getVisibility() == View.GONE && loadingType == 2) {
            animating = false;
            logger.i("tag5", "取消撒花动画，开始播放展开动画");
            bigReadLoadingLottie.pauseAnimation();
            bigReadLoadingLottie.clearAnimation();
            bigReadLoadingLottie.setVisibility(View.GONE);
        }
    }

    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.i("tag5", "web loading lottie release");
        // Clearing animating first skips closeLoading's type 2 and 3 branches, which use the
        // lotties nulled below, and it stops showView from blocking MAIN_VIEW.
        animating = false;
        if (gradeLoadingLottie != null) {
            gradeLoadingLottie.clearAnimation();
            gradeLoadingLottie = null;
        }

        if (growUpLoadingView != null) {
            growUpLoadingView.clearAnimation();
            growUpLoadingView = null;
        }

        if (growUpOpenLottie != null) {
            growUpOpenLottie.clearAnimation();
            growUpOpenLottie = null;
        }

        if (bigReadLoadingLottie != null) {
            bigReadLoadingLottie.clearAnimation();
            bigReadLoadingLottie = null;
        }

        if (bigReadLoadingLottieOpen != null) {
            bigReadLoadingLottieOpen.clearAnimation();
            bigReadLoadingLottieOpen = null;
        }

        // Without the activity, inflateLoadingView returns null and the open-animation listener no
        // longer calls showView.
        activity = null;
    }
}

/*
 * Shows the downloading screen. After BaseDownloadView inflates the layout, inflateView finds the
 * text, progress and animation views, starts the loading animation, records the progress track
 * width after the first layout pass, and then restyles the views from a pre-loaded skin when one
 * exists. Callers then invoke setProgress and setSpeed repeatedly: setProgress only moves forward,
 * updating the percent text and the filled bar width, while setSpeed shows the rate and switches
 * to a slow-network warning after more than five seconds of zero speed. The progress,
 * progressAllWidth, speedStartTime and speedSlow fields carry state between those calls.
 */
package com.baidu.homework.download.base.step.downloading;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.homework.common.net.model.v1.PreSkin;
import com.baidu.homework.download.base.hint.DownloadHint;
import com.baidu.homework.download.base.step.ui.BaseDownloadView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.round.RoundCornerImageView;
import com.example.lib_teach_base_plugin.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.widget.SecureLottieAnimationView;
import com.dradenor.yike.mvp.util.AiSkinHelper;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.util.Locale;

/**
 * 下载中视图：进度、速度与加载动效
 */
public final class DownloadingView extends BaseDownloadView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView contentText;
    private TextView speedText;
    private TextView progressText;
    private RoundCornerImageView progressImage;
    private SecureLottieAnimationView loadingAnimation;
    private ImageView progressBgImage;
    /**
     * Highest percentage accepted so far. It starts at 0, so a first setProgress(0) changes
     * nothing.
     */
    private int progress;
    /**
     * Pixel width of the full progress track, read from the background image after the first
     * layout. It stays 0 until then, and in that case setProgress estimates it.
     */
    private int progressAllWidth;
    /**
     * -1 means no slow period is being timed.
     */
    private long speedStartTime = -1;
    /**
     * True while consecutive setSpeed calls report no throughput, so speedStartTime keeps the
     * start of that run instead of being reset.
     */
    private boolean speedSlow;

    /**
     * The superclass constructor calls inflateView before this class's field initializers run. The
     * view fields assigned there keep their values because they have no initializers, and
     * speedStartTime becomes -1 only afterwards.
     */
    public DownloadingView(LiveBaseActivity activity, ViewGroup container) {
        super(activity, container, com.baidu.homework.download.base.block.DownloadBlockCode.BLOCK_0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_download_loading;
    }

    @Override
    public void inflateView() {
        // When PatchProxy reports the call as supported, the whole body is skipped; every method
        // guarded this way behaves the same.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10000, new Class[0], void.class).isSupported) {
            return;
        }
        // Must come first, since the superclass inflates the layout that getContentView returns
        // below.
        super.inflateView();
        ViewGroup root = getContentView();
        if (root == null) {
            return;
        }

        contentText = root.findViewById(R.id.live_download_content_tv);
        speedText = root.findViewById(R.id.live_download_speed_tv);
        progressText = root.findViewById(R.id.live_download_progress_tv);
        progressImage = root.findViewById(R.id.live_download_progress_iv);
        View bgImage = root.findViewById(R.id.live_download_progress_bg_iv);
        progressBgImage = (ImageView) bgImage;
        loadingAnimation = root.findViewById(R.id.live_download_loading_iv);
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }

        // 布局完成后获取进度条背景的宽度
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10004, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                progressAllWidth = progressBgImage.getWidth();
                // Removing the listener after the first pass means later layouts don't re-read the
                // width.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Runs after the views are found, because it restyles loadingAnimation, progressImage and
        // progressBgImage; its boolean result is not used here.
        applyPreSkin();
    }

    /**
     * 应用预加载皮肤（加载中动效、进度条样式）
     *
     * @return 是否存在预加载皮肤
     */
    private boolean applyPreSkin() {
        // Returns false only when no pre-skin is available. A missing download section, a
        // finishing activity, or an exception while styling still yields true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10001, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 1.检查更换方案是否就绪
        if (!AiSkinHelper.INSTANCE.getHasPreSkin()) {
            return false;
        }

        final String skinDir = ChangeSkinUtil.getPreSkinPath();
        // The skin directory and the parsed skin config both come from ChangeSkinUtil;
        // downloadPage holds the resource names and color used below.
        final PreSkin.DownloadPage download = ChangeSkinUtil.getPreByJsonObject().downloadPage;

        // 2.开始应用新皮肤
        if (download == null || getActivity() == null || getActivity().isFinishing()) {
            return true;
        }

        // 加载中动效处理
        if (!TextUtils.isEmpty(download.loadingLot)) {
            // Width becomes WRAP_CONTENT only when the params are ConstraintLayout params, so the
            // skin animation sizes itself instead of keeping the layout's fixed width.
            ViewGroup.LayoutParams layoutParams = loadingAnimation != null ? loadingAnimation.getLayoutParams() : null;
            ConstraintLayout.LayoutParams layoutParams1 =
                    (layoutParams instanceof ConstraintLayout.LayoutParams layoutParams2) ? layoutParams2 : null;
            if (layoutParams1 != null) {
                layoutParams1.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
            if (loadingAnimation != null) {
                loadingAnimation.requestLayout();
            }

            // An empty result leaves the default animation that inflateView already started.
            String lottieJson = ChangeSkinUtil.loadLottie(skinDir, download.loadingLot);

            if (!TextUtils.isEmpty(lottieJson)) {
                try {
                    if (loadingAnimation != null) {
                        // Sets "images" as the image folder, loads the JSON under the name
                        // "loadingLot", and restarts playback.
                        loadingAnimation.setImageAssetsFolder("images");
                    }
                    if (loadingAnimation != null) {
                        loadingAnimation.setAnimationFromJson(lottieJson, "loadingLot");
                    }
                    if (loadingAnimation != null) {
                        loadingAnimation.playAnimation();
                    }

                } catch (Exception e) {
                    // A failed animation load is only logged; the progress bar styling below still
                    // runs.
                    AiSkinHelper.INSTANCE.getLogger().e("DownloadingView", "加载中动效：" + e.getMessage());
                }
            }
        }

        // 进度条动态处理
        try {
            // 进度条图片动态处理
            if (!TextUtils.isEmpty(download.progressFilledImage)) {
                // The path is skinDir + "/" + name + ".png", so directory "skin" and name "bar"
                // give "skin/bar.png". A null bitmap leaves the default bar untouched.
                Bitmap bitmap = ChangeSkinUtil.loadPic(skinDir + "/" + download.progressFilledImage + ".png");
                if (bitmap != null) {
                    Drawable localDrawable = new BitmapDrawable(getActivity().getResources(), bitmap);
                    // 背景换成 bg_trans
                    if (progressImage != null) {
                        progressImage.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),
                                                                                      R.drawable.live_download_progress_bg_trans));
                    }
                    ChangeSkinUtil.setIvDrawable(progressImage, null, null, null, localDrawable);
                }
            }

            // 进度条背景色动态处理
            if (!TextUtils.isEmpty(download.progressBarBgColor)) {
                // Paints the track background with the skin color and a 12f corner value.
                AiSkinHelper.INSTANCE.setShapeBackground(progressBgImage, download.progressBarBgColor, 12f);
            }

        } catch (Exception e) {
            AiSkinHelper.INSTANCE.getLogger().e("DownloadingView", "进度条：" + e.getMessage());
        }
        return true; // 抛异常也返回 true
    }

    public final void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 10002,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // 进度只增不减
        if (progress <= this.progress) {
            // Repeated or lower values, including 0 on a fresh view, stop here, so the bar can
            // never move backwards.
            return;
        }
        this.progress = progress;
        if (progressText != null) {
            // %2d pads to two characters: 5 shows as " 5%", 37 as "37%", and 100 as "100%".
            progressText.setText(String.format(Locale.CHINA, "%2d%%", progress));
        }
        float percentFloat = progress / 100f;
        // Fallback when no layout pass has reported the track width yet: screen width minus 74dp.
        if (progressAllWidth == 0) {
            progressAllWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(74);
        }

        // Logged at error level on every accepted update.
        AiSkinHelper.INSTANCE.getLogger()
                .e("DownloadingView", "加载中进度条 progressAllWidth=" + progressAllWidth + " percentFloat=" + percentFloat);
        if (progressImage != null) {
            ViewGroup.LayoutParams layoutParams = progressImage.getLayoutParams();
            if (layoutParams != null) {
                // Width is the fraction of the track: with progressAllWidth 1000 and progress 37,
                // 0.37f * 1000 gives 370 px. Exactly 100 switches to MATCH_PARENT, so the bar
                // fills its parent whatever width was measured.
                layoutParams.width = (percentFloat == 1.0f)
                        ? ConstraintLayout.LayoutParams.MATCH_PARENT
                        : (int) (percentFloat * progressAllWidth);
            }
        }
        if (progressImage != null) {
            progressImage.requestLayout();
        }
    }

    public final void setSpeed(long bytesPerSecond, String formattedSpeed) {
        if (PatchProxy.proxy(new Object[]{new Long(bytesPerSecond), formattedSpeed}, this, changeQuickRedirect, false,
                10003, new Class[]{long.class, String.class}, void.class).isSupported) {
            return;
        }
        // Any positive speed shows the formatted rate and ends a slow period.
        if (bytesPerSecond > 0) {
            if (speedText != null) {
                speedText.setText(String.format(Locale.CHINA, "(%s/s)", formattedSpeed));
            }
            speedStartTime = -1;
            speedSlow = false;
        } else {
            // speedSlow 标识是否已经开始，避免重复赋值
            if (!speedSlow) {
                speedStartTime = System.currentTimeMillis();
            }
            speedSlow = true;
            // After more than 5000 ms of consecutive non-positive speeds, the warning replaces the
            // rate, and DownloadHint.show is called again on every later slow call. For example,
            // slow reports at 0, 3000 and 5001 ms show the rate, the rate, then the warning.
            if (System.currentTimeMillis() - speedStartTime > 5000) {
                String message = "下载速度比平时慢，请检查您的网络～";
                if (speedText != null) {
                    speedText.setText(message);
                }
                DownloadHint.INSTANCE.show(message);
            } else {
                if (speedText != null) {
                    speedText.setText(String.format(Locale.CHINA, "(%s/s)", formattedSpeed));
                }
            }
        }
    }
}

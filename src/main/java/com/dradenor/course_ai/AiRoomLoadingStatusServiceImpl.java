/*
 * Shows a loading or failure overlay for two sources, video and interaction, and takes it down
 * once neither has anything pending. showStatus keeps each source's latest pending status in an
 * insertion-ordered map and moves an updated source to the end. updateStatusView then shows the
 * last entry, so the most recent report wins. Each overlay view is built once per source/status
 * pair, skinned from ChangeSkinUtil's in-class skin, cached and swapped into statusContainer.
 * contentRoot is attached to parent only while some status is pending. Back and retry taps go to
 * the OnViewClickListener.
 */
package com.dradenor.course_ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentContext;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;
import com.syronix.widget.SecureLottieAnimationView;
import com.dradenor.course_ai.service.IRoomLoadingService;
import com.dradenor.lib_teaching_course_ai.R;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AiRoomLoadingStatusServiceImpl extends AbsComponentService implements IRoomLoadingService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FrameLayout parent;
    private View contentRoot;
    private ImageView backIcon;
    private FrameLayout statusContainer;
    private IRoomLoadingService.OnViewClickListener viewClickListener;
    private static final Logger2 L = new Logger2("room_status",true);
    /**
     * Maps source to status in reporting order. Status 0 is never stored, so an empty map means
     * nothing needs to be shown.
     */
    private LinkedHashMap<Integer, Integer> statusList = new LinkedHashMap<>(2);
    /**
     * Cache of built overlay views, keyed "src_status"; for example, an interaction failure is
     * stored under "1_2".
     */
    private HashMap<String, View> statusContent = new HashMap<>();

    public AiRoomLoadingStatusServiceImpl(ComponentContext controllerProvider,
                                          FrameLayout root,
                                          IRoomLoadingService.OnViewClickListener viewClickListener) {
        super(controllerProvider);
        this.parent = root;
        // initView runs before the listener is assigned. That is harmless, because the click
        // handlers read viewClickListener only when a tap happens.
        initView();
        this.viewClickListener = viewClickListener;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29944,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent, so the overlay stays detached until updateStatusView adds it
        // to parent.
        contentRoot = View.inflate(controllerProvider.getContext(), R.layout.room_status_layout, null);
        // An empty listener still makes contentRoot clickable, so taps on the overlay are consumed
        // instead of reaching the views beneath it.
        contentRoot.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
            }
        });

        backIcon = contentRoot.findViewById(R.id.iv_ai_loading_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 29948, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (viewClickListener != null) {
                    viewClickListener.onBackClick();
                }
            }
        });

        statusContainer = contentRoot.findViewById(R.id.status_container);


    }

    //src:0-video; 1-interact;
    //status:0-loaded; 1-loading; 2-failed
    @Override
    public void showStatus(int src, int status) {
        if (PatchProxy.proxy(new Object[]{src, status}, this, changeQuickRedirect,
                false, 29945, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        L.e("showStatus", "src(0-video; 1-interact): " + src + ", status(0-loaded; 1-loading; 2-failed): " + status
                + ", 已有状态个数：" + statusList.size());

        // Any status other than 0 is stored, including values that updateStatusView has no view
        // for.
        Integer s = Integer.valueOf(src);
        if (status == 0) {
            statusList.remove(s);
        } else {
            // A put on an existing key would leave the entry at its old position in the
            // LinkedHashMap. Removing it first moves the source to the end, so it becomes the one
            // displayed. For example, video loading, then interaction loading, then video failed
            // gives {1=1, 0=2}, and the video failure is shown.
            if (statusList.containsKey(s)) {
                statusList.remove(s);
            }
            statusList.put(s, status);
        }
        L.e("showStatus", "list: " + statusList.toString());
        updateStatusView(src, status);
    }

    private void updateStatusView(final int src, int status) {
        if (PatchProxy.proxy(new Object[]{src, status}, this, changeQuickRedirect, false,
                        29946, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // With nothing pending, the overlay is detached. Its cached child views stay in
        // statusContent for later use.
        if (statusList.size() == 0) {
            parent.removeView(contentRoot);
            return;
        }

        // LinkedHashMap has no direct access to its last entry, so this walks to the end. The src
        // and status arguments are used only in logging: the view shown is chosen from this entry.
        Map.Entry<Integer, Integer> target = null;
        Iterator<Map.Entry<Integer, Integer>> iter = statusList.entrySet().iterator();
        while (iter.hasNext()) {
            target = iter.next();
        }
        if (target == null) {
            L.e("updateStatusView", "没有状态要显示");
            return;
        }
        Integer targetSrc = target.getKey();
        Integer targetStatus = target.getValue();

        String key = targetSrc + "_" + targetStatus;
        View contentView = statusContent.get(key);
        // A cached view is reused as it is and is not skinned again.
        if (contentView != null) {
            statusContainer.removeAllViews();
            statusContainer.addView(contentView);
            if (contentRoot.getParent() == null) {
                parent.addView(contentRoot);
            }
            L.e("addview", "有过缓存直接add, src: " + targetSrc + ", status: " + status);
            return;
        }

        Context context = controllerProvider.getContext();
        String tips = "";
        // Only statuses 1 and 2 build a view. Any other stored status leaves contentView null, so
        // nothing is added or cached and statusContainer keeps its previous content.
        if (targetStatus == 1) {
            if (targetSrc == 0) {
                contentView = View.inflate(context, R.layout.room_status_loading_view, null);
                tips = "视频正在加载中...";
            } else if (targetSrc == 1) {
                contentView = View.inflate(context, R.layout.room_status_loading_view, null);
                tips = "题目正在加载中...";
            }
            changeSkin(targetStatus, contentView);
            TextView tipsTv = contentView.findViewById(R.id.tv_loading_tips);
            tipsTv.setText(tips);
        } else if (targetStatus == 2) {
            if (targetSrc == 0) {
                contentView = View.inflate(context, R.layout.room_status_failed_view, null);
                tips = "诶呀，页面去了外太空，请重新加载～";
            } else if (targetSrc == 1) {
                contentView = View.inflate(context, R.layout.room_status_failed_view, null);
                tips = "题目加载失败，请点击后重试";
            }
            TextView tipsTv = contentView.findViewById(R.id.tv_tips);
            tipsTv.setText(tips);
            changeSkin(targetStatus, contentView);

        }
        if (contentView != null) {
            // The retry button is optional. Only layouts that contain btn_retry get a handler.
            View retryView = contentView.findViewById(R.id.btn_retry);
            if (retryView != null) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                                29949, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (viewClickListener != null) {
                            // Reports targetSrc, the source this view was built for. Because each
                            // view is cached under its own src_status key, the value stays correct
                            // when the view is reused.
                            viewClickListener.onRetryClick(targetSrc);
                        }
                    }
                });
            }

            statusContainer.removeAllViews();
            statusContainer.addView(contentView);
            if (contentRoot.getParent() == null) {
                parent.addView(contentRoot);
            }
            L.e("addview", "没有缓存新建add, src: " + targetSrc + ", status: " + status);

            // Caching comes after the view is attached, so the next time this pair is shown, the
            // shortcut above is taken.
            statusContent.put(key, contentView);
        }

    }

    /**
     * Applies the in-class skin to contentRoot, the back icon and the status-specific parts of
     * contentView. It does nothing when no skin or topicLoading section is present. A failure
     * while setting the root background returns early and skips all later skinning.
     */
    private void changeSkin(Integer targetStatus, View contentView) {
        if (PatchProxy.proxy(new Object[]{targetStatus, contentView}, this, changeQuickRedirect,
                        false, 29947, new Class[]{Integer.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        InClassSkin skinInfo = ChangeSkinUtil.getInClassByJsonObject();
        if (skinInfo == null || skinInfo.topicLoading == null) {
            return;
        }
        String inclassPath = ChangeSkinUtil.getInclassSkinPath();

        String rootBgColor = skinInfo.topicLoading.defaultBgColor;
        try {
            // An empty background color keeps the layout's own background, and one that doesn't
            // parse reads as white (ChangeSkinUtil.Color).
            if (!TextUtils.isEmpty(rootBgColor)) {
                ChangeSkinUtil.setBgColor(contentRoot, rootBgColor, "", "", "", "", -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String backBtnBgImg = skinInfo.topicLoading.leftBgImg;
        String backBtnBgImgPressed = skinInfo.topicLoading.leftBgPressedImg;
        // The back icon is reskinned only when both the normal and the pressed image names are
        // set; each is loaded as "<skin path>/<name>.png".
        if (!TextUtils.isEmpty(backBtnBgImg) && !TextUtils.isEmpty(backBtnBgImgPressed)) {
            Bitmap backIconPicBitmap = ChangeSkinUtil.loadPic(inclassPath + File.separator + backBtnBgImg + ".png");
            Bitmap backBtnPic2 = ChangeSkinUtil.loadPic(inclassPath + File.separator + backBtnBgImgPressed + ".png");
            ChangeSkinUtil.setIvDrawable(backIcon,
                    new BitmapDrawable(controllerProvider.getContext().getResources(), backBtnPic2),
                    null, null,
                    new BitmapDrawable(controllerProvider.getContext().getResources(), backIconPicBitmap));
        }

        // Loading views take the Lottie animation named by the skin, with image assets read from
        // an "images" folder. A failure here is printed and the default animation is kept.
        if (targetStatus == 1) {
            SecureLottieAnimationView loadingLotView = contentView.findViewById(R.id.lv_room_loading);
            if (!TextUtils.isEmpty(skinInfo.topicLoading.loadingLottie)) {
                String loadingAni = ChangeSkinUtil.loadLottie(inclassPath, skinInfo.topicLoading.loadingLottie);
                if (!TextUtils.isEmpty(loadingAni)) {
                    try {
                        loadingLotView.setImageAssetsFolder("images");
                        loadingLotView.setAnimationFromJson(loadingAni, "loadingLot");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (targetStatus == 2) {
            // Failed views get the skin's failure image and a retry button background color. Each
            // step is wrapped separately, so one failing does not stop the other.
            String imgStr = skinInfo.topicLoading.failImg;
            if (!TextUtils.isEmpty(imgStr)) {
                Bitmap failBgBitmap = ChangeSkinUtil.loadPic(inclassPath + "/" + imgStr + ".png");
                try {
                    ImageLoader.with(parent.getContext()).load(failBgBitmap).into((ImageView) contentView.findViewById(R.id.iv_room_failed));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            View btnContainer = contentView.findViewById(R.id.btn_retry);
            String btnBgColor = skinInfo.topicLoading.refreshBtnBgColor;
            if (!TextUtils.isEmpty(btnBgColor)) {
                try {
                    ChangeSkinUtil.setBgColor(btnContainer, btnBgColor, "", "", "", "", ScreenUtil.dp(22f));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

/*
 * Shares content from an Activity to QQ and WeChat targets, driven by a ShareBuilder. doShare
 * calls prepareShare, which checks the builder, stages image files in the temp directory and
 * copies the builder's values into this helper's fields. With builder mode 1 it then renders the
 * page at shareUrl into an image file before continuing. shareToChannel either opens a
 * channel-picker dialog whose click handlers call shareToQq or shareToWeixin, or calls one of them
 * directly; those pick a payload by ShareMode, often downloading imageUrl into imageFile first.
 * Clicks and successes are logged by view id through channelEvents, and a success also posts the
 * share URL to the server.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.homework.activity.live.helper.UrlParamHelper;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.ActivityShareSuccess;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.common.task.AsyncWork;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.router.service.IWXShareUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebView;
import com.syronix.design.dialog.DialogBuilder;
import com.dradenor.yayaxiezi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the state of one share session in package-visible fields. prepareShare fills them, and the
 * channel methods and dialog listeners read them later, so prepareShare must run first.
 * shareOrigin is the only static field among them, so the most recent prepareShare on any instance
 * decides the origin that the static logging methods attach.
 */
public class ShareHelper {

    /**
     * Hook read by every PatchProxy.proxy call in this class. When the proxy reports isSupported,
     * the method returns at once (with the proxied result where it has one) and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses the payload in the channel methods. It is copied from builder.shareType in
     * prepareShare, then forced to SHARE_URL2IMG by doShare when builder.mode is 1.
     */
    ShareMode shareMode;

    /**
     * The builder's baseUrl with an appid parameter appended. It is the link shared, the base for
     * the sharechannel parameter, and the value logged and reported on success.
     */
    String shareUrl;

    Activity activity;
    /**
     * Fixed temp-directory paths that the constructor deletes, so files left by an earlier share
     * are not picked up. iconFile receives the bundled icon when the builder has no usable image.
     */
    File iconFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "icon.jpg");
    /**
     * Receives the raw resource named by inviteCode. In SHARE_NG mode its existence decides
     * whether the QQ and WeChat link cards use it as the thumbnail or fall back to the downloaded
     * image.
     */
    private File qrFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "share.jpg");
    /**
     * prepareShare fills these with a crossed mapping: description takes the builder's shareUrl,
     * subtitle takes the builder's description, and imageUrl takes the builder's subtitle. Check
     * prepareShare before renaming or reusing any of them.
     */
    String title;
    String description;
    String subtitle;
    File logoFile;
    File imageFile;
    /**
     * Copied from the builder, where -1 is the default. The QR dialog prints it unless it is -1; a
     * value above zero is also used as a raw resource id in prepareShare.
     */
    int inviteCode;
    String imageUrl;
    private static String shareOrigin;
    /**
     * When true, bindClickListeners leaves the QR item as inflated and skips setupChannelViews.
     */
    private boolean disableQrCode;

    /**
     * Maps each channel view id to two event names. Index 0 is used for ordinary shares and index
     * 1 for INVITE mode in logShareClick. logShareSuccess always takes index 0 and appends a
     * suffix. The QR entry has no index-0 name.
     */
    private static SparseArray<String[]> channelEvents = new SparseArray<>();

    static {
        channelEvents.put(R.id.common_share_ll_qq_friend, new String[]{"SHARE_CHANNEL_QQ_CLICK", "INVITE_CHANNEL_QQ_CLICK"});
        channelEvents.put(R.id.common_share_ll_qq_zone, new String[]{"SHARE_CHANNEL_QZONE_CLICK", "INVITE_CHANNEL_QZONE_CLICK"});
        channelEvents.put(R.id.common_share_ll_wechat_friends, new String[]{"SHARE_CHANNEL_WEIXIN_MSG_CLK", "INVITE_CHANNEL_WEIXIN_MSG_CLK"});
        channelEvents.put(R.id.common_share_ll_wechat_circle, new String[]{"SHARE_CHANNEL_WEIXIN_TL_CLK", "INVITE_CHANNEL_WEIXIN_TL_CLK"});
        channelEvents.put(R.id.common_share_ll_sina_weibo, new String[]{"SHARE_CHANNEL_WEIBO_CLICK", "INVITE_CHANNEL_WEIBO_CLICK"});
        channelEvents.put(R.id.common_share_ll_qr_code, new String[]{null, "INVITE_CHANNEL_QRCODE_CLICK"});
    }

    /**
     * One dialog builder serves the waiting dialog, the channel picker and the QR dialog. The
     * channel methods and listeners close the picker through dismissDialog on it.
     */
    DialogBuilder dialog = new DialogBuilder();
    /**
     * Copied from builder.channel. -1 opens the picker; 0 to 4 select a channel directly in
     * shareToChannel.
     */
    int channelIndex = -1;
    /**
     * Fallback icon. Its url is the QQ thumbnail in modes not handled by an earlier branch, and
     * its rawResId is copied into iconFile in shareToWeixin's last branch.
     */
    ShareIcon shareIcon = ShareIcon.LAUNCHER;

    public ShareHelper() {
        StorageUtils.delete(iconFile);
        StorageUtils.delete(qrFile);
    }

    /**
     * Shares without adding the sharechannel parameter to the link; same as doShare(builder,
     * false).
     */
    public void share(ShareBuilder shareBuilder) {
        if (PatchProxy.proxy(new Object[]{shareBuilder}, this, changeQuickRedirect, false, 9213, new Class[]{ShareBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        doShare(shareBuilder, false);
    }

    /**
     * A true result from prepareShare means it already showed a failure toast, so nothing more
     * happens. addChannel is passed down so the channel methods can append a sharechannel value
     * that names the chosen target to the shared link.
     */
    public void doShare(final ShareBuilder builder, final boolean addChannel) {
        if (PatchProxy.proxy(new Object[]{builder, new Byte(addChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9214, new Class[]{ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (prepareShare(builder)) return;

        // Mode 1 renders shareUrl off-screen into imageFile, which prepareShare has just pointed
        // at a fresh temp path. The channel step runs only if the render reports 0; any other code
        // shows a failure toast instead.
        if (builder.mode == 1) {
            shareMode = ShareMode.SHARE_URL2IMG;
            // The waiting dialog is dismissed in handleResult on both outcomes, so each render
            // path must end in exactly one callback for it to close.
            dialog.showWaitingDialog(activity, "处理中...");
            captureScreenshot(activity, shareUrl, imageFile, new ResultCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                public void callback(Object val) {
                    if (PatchProxy.proxy(new Object[]{val}, this, changeQuickRedirect, false, 9231, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // captureScreenshot passes 0 for a saved image and -1 for any failure.
                    handleResult((Integer) val);
                }

                public void handleResult(Integer code) {
                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 9230, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismissWaitingDialog();
                    if (code == 0) {
                        shareToChannel(builder, addChannel);
                    } else {
                        DialogBuilder.showToast("图片生成失败，请稍后重试！");
                    }
                }
            });
        } else {
            shareToChannel(builder, addChannel);
        }
    }

    /**
     * Returns true when preparation failed, not when it succeeded. It requires a builder and an
     * activity, throwing NullPointerException otherwise, and needs mounted external storage to
     * copy bundled resources. On success it copies the builder values into the fields and returns
     * false.
     */
    public boolean prepareShare(ShareBuilder shareBuilder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareBuilder}, this, changeQuickRedirect, false, 9215, new Class[]{ShareBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Objects.requireNonNull(shareBuilder, "shareBuilder must not be null");
        Objects.requireNonNull(shareBuilder.activity, "shareBuilder's activity must not be null");
        activity = shareBuilder.activity;
        final ShareBuilder builder = shareBuilder;
        // Both checks must pass: storage mounted and an app-specific external files directory
        // available.
        boolean hasSdcard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())//sd卡是否挂载
                && activity.getExternalFilesDir(null) != null;//分享sdcard路径是否可用
        boolean prepareSuccess = false;

        // 图片准备
        if (builder.imageFile != null && builder.imageFile.exists()) {
            prepareSuccess = true;
        } else {
            if (hasSdcard) {
                prepareSuccess = StorageUtils.copyRawResource(activity, R.raw.icon, iconFile);
                if (!prepareSuccess) {
                    DialogBuilder.showToast(activity, R.string.common_share_fail, false);
                    dialog.dismissDialog();
                } else {
                    builder.imageFile = iconFile;
                }
            } else {
                DialogBuilder.showToast(activity, R.string.common_share_fail_nosd, false);
                dialog.dismissDialog();
            }
        }
        // Runs only when the builder has no existing logo file and inviteCode is above zero. The
        // resource named by inviteCode is copied into qrFile and set as builder.logoFile. Its
        // result replaces prepareSuccess from the image step.
        if ((builder.logoFile == null || !builder.logoFile.exists()) && builder.inviteCode > 0) {
            if (hasSdcard) {
                prepareSuccess = StorageUtils.copyRawResource(activity, builder.inviteCode, qrFile);
                if (!prepareSuccess) {
                    DialogBuilder.showToast(activity, R.string.common_share_fail, false);
                    dialog.dismissDialog();
                } else {
                    builder.logoFile = qrFile;
                }
            } else {
                DialogBuilder.showToast(activity, R.string.common_share_fail_nosd, false);
                dialog.dismissDialog();
                prepareSuccess = false;
            }
        }
        // true tells doShare to stop.
        if (!prepareSuccess) return true;
        // An empty subtitle is replaced by a fixed image address, which becomes imageUrl below and
        // is what the SHARE and SHARE_NG paths download.
        if (TextUtils.isEmpty(builder.subtitle)) builder.subtitle = "https://img.share-cdn.example/e49d7bfe7e3cdd412fd9c7e4e56069d1.jpg";

        title = builder.title;
        description = builder.shareUrl;
        // The shared link is built from baseUrl, not from the builder's shareUrl.
        shareUrl = UrlParamHelper.appendParam(builder.baseUrl, "appid", "YOUR_APP_ID", false, "");
        imageUrl = builder.subtitle;
        imageFile = builder.imageFile;
        subtitle = builder.description;
        logoFile = builder.logoFile;
        inviteCode = builder.inviteCode;
        shareMode = builder.shareType;
        // channel -1 means the picker dialog is shown.
        channelIndex = builder.channel;
        // Static, so it is read by logShareClick and logShareSuccess for every instance until the
        // next prepareShare.
        shareOrigin = builder.origin;

        // imageFile is repointed at a fresh icon1.jpg temp path and deleted. The mode-1 render and
        // every download of imageUrl write into this path, while the image staged above stays in
        // builder.imageFile.
        imageFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "icon1.jpg");
        StorageUtils.delete(imageFile);
        return false;
    }

    /**
     * With channelIndex -1 the picker is shown. Otherwise 0 shares to QQ friends, 1 to QQ zone, 2
     * to WeChat friends and 3 to the WeChat timeline. 4 only logs an error and shows a toast, and
     * any other value does nothing.
     */
    private void shareToChannel(ShareBuilder builder, boolean addChannel) {
        if (PatchProxy.proxy(new Object[]{builder, new Byte(addChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9216, new Class[]{ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (channelIndex == -1) {
            showShareDialog(builder, addChannel);
        } else {
            if (channelIndex == 0) {
                shareToQq(R.id.common_share_ll_qq_friend, true, builder, addChannel);
            } else if (channelIndex == 1) {
                shareToQq(R.id.common_share_ll_qq_zone, false, builder, addChannel);
            } else if (channelIndex == 2) {
                shareToWeixin(R.id.common_share_ll_wechat_friends, false, builder, addChannel);
            } else if (channelIndex == 3) {
                shareToWeixin(R.id.common_share_ll_wechat_circle, true, builder, addChannel);
            } else if (channelIndex == 4) {
                ErrorLogger.error("不支持分享微博");
                ToastUtil2.showToast("当前APP暂不支持分享微博哦");
            }
        }
    }

    /**
     * Inflates the picker layout and wires its clicks before showing it. An empty builder message
     * is replaced by a default string and used as the title. The dialog is not cancelable, so back
     * presses and outside taps leave it open; the cancel button and the channel actions close it.
     */
    private void showShareDialog(ShareBuilder builder, boolean addChannel) {
        if (PatchProxy.proxy(new Object[]{builder, new Byte(addChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9217, new Class[]{ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ShareBuilder builder1 = builder;
        final boolean addChannel1 = addChannel;
        View dialogView = View.inflate(activity, R.layout.common_dialog_share, null);
        bindClickListeners(dialogView, builder1, addChannel1);
        if (TextUtils.isEmpty(builder1.message)) builder1.message = activity.getString(R.string.common_share_share);
        dialog.viewDialog(activity).padding(0, 0, 0, 0).view(dialogView).cancelable(false).title(builder1.message.toString())
                .canceledOnTouchOutside(false).show();
    }

    /**
     * Loads url into a transparent HybridWebView inside a ScrollView laid over the activity's
     * content. 500 ms after the page finishes, it draws the view into a bitmap at most 720 px wide
     * and saves it to imgFile at quality 70 on a background thread. The callback gets 0 for a
     * saved file and -1 for a draw error, a load error, a failed save, or a view still attached
     * after 20 s.
     */
    private static void captureScreenshot(Activity activity, String url, File imgFile, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{activity, url, imgFile, callback}, null, changeQuickRedirect, true, 9218, new Class[]{Activity.class, String.class, File.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // From API 21 this opt-in must happen before any WebView is created, or draw() renders
        // only the visible part of the page. It applies to the whole process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.WebView.enableSlowWholeDocumentDraw();
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        HybridWebView webView = new HybridWebView(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The view must be attached and laid out for the measured sizes read later to be non-zero.
        content.addView(scrollView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Invisible to the user but still measured, so it can be drawn into a canvas.
        webView.setAlpha(0);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // webview监控
        webView.setDomainMonitorEnabled(true);
        webView.setDomainBlockerEnabled(true);

        webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPageFinished(WebView view, String url) {
                if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 9239, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageFinished(view, url);
                // Drawing waits 500 ms after the load-finished callback.
                webView.postDelayed(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9241, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            int width = webView.getMeasuredWidth();
                            // Caps the output width at 720 px.
                            if (width > 720) width = 720;

                            // Keeps the aspect ratio. For example, a measured 1080 x 3000 view
                            // gives width 720, height 720 / 1080 * 3000 = 2000 and scale about
                            // 0.667; a 600 x 1500 view keeps 600 x 1500 at scale 1. A measured
                            // width of 0 gives a 0 x 0 request, which createBitmap rejects with an
                            // exception, and the catch below reports -1.
                            int height = (int) (width / (float) webView.getMeasuredWidth() * webView.getMeasuredHeight());
                            float scale = (float) width / (float) webView.getMeasuredWidth();
                            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.scale(scale, scale);
                            webView.draw(canvas);
                            // The JPEG save runs through AsyncWork. work() returns compress()'s
                            // Boolean, which post() passes on to onCompressed.
                            AsyncWork.execute(new AsyncWork.Work() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void post(Object work) {
                                    if (PatchProxy.proxy(new Object[]{work}, this, changeQuickRedirect, false, 9244, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    onCompressed((Boolean) work);
                                }

                                public Object work() {
                                    Object obj;
                                    Object[] objArr = new Object[0];
                                    PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9245, new Class[0], Object.class);
                                    if (patchProxy.isSupported) {
                                        obj = patchProxy.result;
                                    } else {
                                        obj = compress();
                                    }
                                    return obj;
                                }

                                public Boolean compress() {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9242, new Class[0], Boolean.class);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    // Quality 70 of 100.
                                    return BitmapUtil.saveBitmap(bitmap, imgFile, 70);
                                }

                                public void onCompressed(Boolean isSuccess) {
                                    if (PatchProxy.proxy(new Object[]{isSuccess}, this, changeQuickRedirect, false, 9243, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (callback != null) {
                                        callback.callback(isSuccess ? 0 : -1);
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            if (callback != null) callback.callback(-1);
                        } finally {
                            try {
                                destroyWebView(webView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 500L);
            }

            // A load error reports -1 at once and tears the view down.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 9240, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (callback != null) callback.callback(-1);
                try {
                    destroyWebView(webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.loadUrl(url);
        // Safety timeout: after 20 s the callback fires only if the view still has a parent,
        // reporting -1 and tearing the view down.
        webView.postDelayed(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9246, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                try {
                    if (webView != null && webView.getParent() != null) {
                        if (callback != null) callback.callback(-1);
                        destroyWebView(webView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 20000L);
    }

    /**
     * Removes the wrapping ScrollView from the content frame first, then detaches and destroys the
     * web view itself. A null view is ignored.
     */
    private static void destroyWebView(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 9219, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ScrollView) {
                ViewUtils.removeFromParent((View) parent);
            }
            ViewUtils.removeFromParent(webView);
            webView.destroy();
        }
    }

    /**
     * Lays out the picker's two rows for the allowed channel list and edits builder.channels in
     * place, so a caller's list must be mutable. A null, empty or five-or-more-entry list is
     * replaced by 2, 3 and 4.
     */
    private void setupChannelViews(View dialogView, ShareBuilder builder) {
        if (PatchProxy.proxy(new Object[]{dialogView, builder}, this, changeQuickRedirect, false, 9220, new Class[]{View.class, ShareBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        final View wechatCircleLayout = dialogView.findViewById(R.id.common_share_ll_wechat_circle);
        dialogView.findViewById(R.id.common_share_ll_sina_weibo);
        final View qqZoneLayout = dialogView.findViewById(R.id.common_share_ll_qq_zone);

        if (builder.channels == null || builder.channels.size() == 0 || builder.channels.size() >= 5) {
            builder.channels = new ArrayList<>();
            builder.channels.add(2);
            builder.channels.add(3);
            builder.channels.add(4);
        }

        // The Integer casts select List.remove(Object), so the values 0 and 1 are removed, not the
        // first two positions.
        builder.channels.remove((Integer) 0);
        builder.channels.remove((Integer) 1);

        //不显示二维码分享
        dialogView.findViewById(R.id.common_share_ll_qr_code).setVisibility(View.GONE);
        // The layout root's first two children are taken as the two rows of channel items.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) dialogView).getChildAt(0);
        ViewGroup secondRow = (ViewGroup) ((ViewGroup) dialogView).getChildAt(1);
        int totalChannelCount = 0;

        //QQ
        if (builder.channels.contains(0)) {
            dialogView.findViewById(R.id.common_share_ll_qq_friend).setVisibility(View.GONE);
            totalChannelCount++;
        } else {
            // The QQ friend item is hidden and moved to the end of the first row, so the visible
            // items shift left.
            View qqFriendLayout = dialogView.findViewById(R.id.common_share_ll_qq_friend);
            qqFriendLayout.setVisibility(View.GONE);
            firstRow.removeView(qqFriendLayout);
            firstRow.addView(qqFriendLayout);
        }
        //qzone
        if (builder.channels.contains(1)) {
            qqZoneLayout.setVisibility(View.GONE);
            totalChannelCount++;
        } else {
            // The QQ zone item is hidden the same way and moved to the end of the first row.
            qqZoneLayout.setVisibility(View.GONE);
            firstRow.removeView(qqZoneLayout);
            firstRow.addView(qqZoneLayout);
        }
        //wechat
        final View wechatFriendsLayout = dialogView.findViewById(R.id.common_share_ll_wechat_friends);
        if (builder.channels.contains(2)) {
            wechatFriendsLayout.setVisibility(View.VISIBLE);
            totalChannelCount++;
        } else {
            wechatFriendsLayout.setVisibility(View.GONE);
            firstRow.removeView(wechatFriendsLayout);
            firstRow.addView(wechatFriendsLayout);
        }
        //wechat circle
        if (builder.channels.contains(3)) {
            // When fewer than four channels are counted, the timeline item moves from the second
            // row into the first row at index count-1, and the item it displaces moves to the
            // second row. With the default list, WeChat friends makes the count 1 and the timeline
            // makes it 2, so the timeline is inserted at index 1 of the first row.
            wechatCircleLayout.setVisibility(View.VISIBLE);
            totalChannelCount++;
            if (totalChannelCount < 4) {
                secondRow.removeView(wechatCircleLayout);

                View child = firstRow.getChildAt(totalChannelCount - 1);
                firstRow.removeView(child);
                firstRow.addView(wechatCircleLayout, totalChannelCount - 1);
                secondRow.addView(child);
            }
        } else {
            wechatCircleLayout.setVisibility(View.GONE);
            secondRow.removeView(wechatCircleLayout);
            secondRow.addView(wechatCircleLayout);
        }

        // Three or fewer channels fill the first row's leftover slots with invisible placeholders
        // and hide the second row; for count 2, only child index 2 turns invisible. Four or five
        // channels blank the unused second-row slots; for count 4, second-row children 1 and 2
        // turn invisible.
        if (totalChannelCount <= 3) {
            for (int i = 0; i < 3 - totalChannelCount; i++) {
                firstRow.getChildAt(totalChannelCount + i).setVisibility(View.INVISIBLE);
            }
            secondRow.setVisibility(View.GONE);
        } else if (totalChannelCount < 6) {
            for (int i = 0; i < 6 - totalChannelCount; i++) {
                secondRow.getChildAt(totalChannelCount - 3 + i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Weibo is always made invisible. In SHARE and SHARE_NG modes, unless disableQrCode is set,
     * the QR item is made invisible too and setupChannelViews trims the rows; in other modes every
     * other item keeps its inflated visibility. The WeChat, QQ, QR and cancel items then get click
     * listeners.
     */
    private void bindClickListeners(View dialogView, final ShareBuilder builder, boolean addChannel) {

        if (PatchProxy.proxy(new Object[]{dialogView, builder, new Byte(addChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9221, new Class[]{View.class, ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View wechatFriendsLayout = dialogView.findViewById(R.id.common_share_ll_wechat_friends);
        View wechatCircleLayout = dialogView.findViewById(R.id.common_share_ll_wechat_circle);
        View weiboLayout = dialogView.findViewById(R.id.common_share_ll_sina_weibo);
        View qqFriendsLayout = dialogView.findViewById(R.id.common_share_ll_qq_friend);
        View qqZoneLayout = dialogView.findViewById(R.id.common_share_ll_qq_zone);
        View qrLayout = dialogView.findViewById(R.id.common_share_ll_qr_code);

        weiboLayout.setVisibility(View.INVISIBLE);
        if (!disableQrCode && (shareMode == ShareMode.SHARE || shareMode == ShareMode.SHARE_NG)) {
            qrLayout.setVisibility(View.INVISIBLE);
            setupChannelViews(dialogView, builder);
        }
        final boolean addChannel1 = addChannel;
        View.OnClickListener wxFriendOrCircleClickListener = new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9247, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A single listener serves both WeChat items; the timeline is chosen by comparing
                // the clicked view with the timeline item.
                shareToWeixin(v.getId(), v == wechatCircleLayout, builder, addChannel1);
            }
        };
        wechatFriendsLayout.setOnClickListener(wxFriendOrCircleClickListener);
        wechatCircleLayout.setOnClickListener(wxFriendOrCircleClickListener);
        final boolean addChannel2 = addChannel;
        View.OnClickListener shareToQQListener = new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9248, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A single listener serves both QQ items; friends are chosen when the clicked view
                // is the QQ friend item.
                shareToQq(v.getId(), v == qqFriendsLayout, builder, addChannel2);

            }
        };
        qqFriendsLayout .setOnClickListener(shareToQQListener);
        qqZoneLayout.setOnClickListener(shareToQQListener);
        qrLayout.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View qrLayout1) {
                if (PatchProxy.proxy(new Object[]{qrLayout1}, this, changeQuickRedirect, false, 9249, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The QR path replaces the picker with a dialog showing the invite code. When
                // inviteCode is -1, the code and its title are hidden instead.
                if (null != builder.listener) {
                    builder.listener.onShareStart(ShareChannel.QRCODE);
                }
                View v = View.inflate(activity, R.layout.common_dialog_qrcode_share, null);
                if (inviteCode != -1) {
                    ((TextView) v.findViewById(R.id.common_share_tv_invite_code))
                            .setText(String.valueOf(inviteCode));
                } else {
                    v.findViewById(R.id.common_tv_qr_invite_title).setVisibility(View.GONE);
                    v.findViewById(R.id.common_share_tv_invite_code).setVisibility(View.GONE);
                }
                dialog.dismissDialog();
                dialog.showViewDialog(activity, null, null, null, null, v, true,
                        true, null);
                ShareHelper.logShareClick(qrLayout1.getId(), shareMode, shareUrl, imageUrl);
            }
        });
        dialogView.findViewById(R.id.common_share_cancel_button).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9250, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Starts a QQ friend or QQ zone share and notifies the listener with onShareStart. The payload
     * depends on shareMode: SHARE downloads imageUrl into imageFile and shares the image,
     * SHARE_URL2IMG shares the already rendered imageFile, SHARE_NG sends a link card, and other
     * modes send a link card with the fallback icon. The click is logged and the picker dismissed
     * right after the share starts, not when it ends.
     */
    public void shareToQq(final int viewId, final boolean isFriends, final ShareBuilder builder, boolean addChannel) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), new Byte(isFriends ? (byte) 1 : (byte) 0), builder, new Byte(addChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9222, new Class[]{Integer.TYPE, Boolean.TYPE, ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        QQShareUtil.QQShareListener share = new QQShareUtil.QQShareListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // On completion it logs success and reports the link to the server, notifies the
            // listener, shows a toast and closes the dialog.
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9251, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareHelper.logShareSuccess(viewId, shareUrl, imageUrl);
                ShareChannel channel = isFriends ? ShareChannel.QQ_FRIEND : ShareChannel.QQ_CIRCLE;
                if (null != builder.listener) {
                    builder.listener.onShareSuccess(channel);
                }
                DialogBuilder dialogBuilder = dialog;
                DialogBuilder.showToast(activity, com.dradenor.ai.R.string.common_share_succes, false);
                dialog.dismissDialog();
            }

            // Errors reach the listener with code -1, are counted as SHARE_ERROR tagged QQ or
            // QZONE, and the message is shown as a toast. The dialog is left open.
            public void onError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9252, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShareChannel channel = isFriends ? ShareChannel.QQ_FRIEND : ShareChannel.QQ_CIRCLE;
                if (null != builder.listener) {
                    builder.listener.onShareError(channel, -1, msg);
                }
                if (isFriends) {
                    StatisticsLogger.logEventValue("SHARE_ERROR", "QQ");
                } else {
                    StatisticsLogger.logEventValue("SHARE_ERROR", "QZONE");
                }
                DialogBuilder dialogBuilder = dialog;
                DialogBuilder.showToast(activity, msg, false);
            }

            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9253, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareChannel channel = isFriends ? ShareChannel.QQ_FRIEND : ShareChannel.QQ_CIRCLE;
                if (null != builder.listener) {
                    builder.listener.onShareCancel(channel);
                }
                dialog.dismissDialog();
            }
        };
        // With addChannel, a sharechannel value of qqFriend or qqZone is added to the link. The
        // image-only modes do not use this link.
        String realShareUrl = addChannel ? isFriends
                ? UrlParamHelper.appendParam(shareUrl, "sharechannel", "qqFriend", true, "_")
                : UrlParamHelper.appendParam(shareUrl, "sharechannel", "qqZone", true, "_")
                : shareUrl;
        if (isFriends) {
            StatisticsLogger.logEvent("AT_SHARE_CLICK", new String[]{
                            "type", "qqfriend",
                            "source", builder.source
                    });
            if (null != builder.listener) {
                builder.listener.onShareStart(ShareChannel.QQ_FRIEND);
            }
            // Start-activity exception blocking is turned off while the QQ share is started and
            // turned back on afterwards.
            if (activity instanceof com.syronix.page.StartActivityExceptionBlocker) {
                ((com.syronix.page.StartActivityExceptionBlocker) activity).setBlockStartActivityException(false);
            }
            if (shareMode == ShareMode.SHARE) {
                RequestSender.getInstance().download(imageFile.getPath(), imageUrl, new com.baidu.homework.common.net.FileDownloadListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onResponse(File file1) {
                        if (PatchProxy.proxy(new Object[]{file1}, this, changeQuickRedirect, false, 9254, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        QQShareUtil.shareImageToQQ(activity, imageFile, share);
                    }
                });
            } else if (shareMode == ShareMode.SHARE_URL2IMG) {
                QQShareUtil.shareImageToQQ(activity, imageFile, share);
            } else if (shareMode == ShareMode.SHARE_NG) {
                // 如果已经加载过，这里就不需要在加载
                if (qrFile != null && qrFile.exists()) {
                    QQShareUtil.shareToQQ(activity, title, description, qrFile, realShareUrl, share);
                } else {
                    QQShareUtil.shareToQQ(activity, title, description, imageUrl, realShareUrl, share);
                }
            } else {
                QQShareUtil.shareToQQ(activity, title, description, shareIcon.url, realShareUrl, share);
            }
            if (activity instanceof com.syronix.page.StartActivityExceptionBlocker) {
                ((com.syronix.page.StartActivityExceptionBlocker) activity).setBlockStartActivityException(true);
            }
        } else {
            StatisticsLogger.logEvent("AT_SHARE_CLICK", new String[]{
                    "type", "qzone",
                    "source", builder.source
            });
            if (null != builder.listener) {
                builder.listener.onShareStart(ShareChannel.QQ_CIRCLE);
            }
            if (activity instanceof com.syronix.page.StartActivityExceptionBlocker) {
                ((com.syronix.page.StartActivityExceptionBlocker) activity).setBlockStartActivityException(false);
            }
            if (shareMode == ShareMode.SHARE) {
                RequestSender.getInstance().download(imageFile.getPath(), imageUrl, new com.baidu.homework.common.net.FileDownloadListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onResponse(File file1) {
                        if (PatchProxy.proxy(new Object[]{file1}, this, changeQuickRedirect, false, 9232, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        QQShareUtil.shareImageToQZone(activity, imageFile, share);
                    }
                });
            } else if (shareMode == ShareMode.SHARE_URL2IMG) {
                QQShareUtil.shareImageToQZone(activity, imageFile, share);
            } else if (shareMode == ShareMode.SHARE_NG) {
                // QQ zone always receives qrFile as well as an image URL, even when qrFile was
                // never written.
                QQShareUtil.shareToQZone(activity, title, description, qrFile, imageUrl, realShareUrl, share);
            } else {
                QQShareUtil.shareToQZone(activity, title, description, qrFile, shareIcon.url, realShareUrl, share);
            }
            if (activity instanceof com.syronix.page.StartActivityExceptionBlocker) {
                ((com.syronix.page.StartActivityExceptionBlocker) activity).setBlockStartActivityException(true);
            }
        }
        logShareClick(viewId, shareMode, shareUrl, imageUrl);
        dialog.dismissDialog();
    }

    /**
     * Starts a WeChat friend (SESSION) or timeline (TIMELINE) share and notifies onShareStart. The
     * payload is chosen by shareMode as in shareToQq, except that modes outside SHARE,
     * SHARE_URL2IMG and SHARE_NG send a web page whose thumbnail is the downloaded imageFile.
     * After any branch, the click is logged and the dialog dismissed.
     */
    public void shareToWeixin(final int viewId, final boolean isCircle, final ShareBuilder builder, boolean addChannel) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), new Byte(isCircle ? (byte) 1 : (byte) 0), builder, new Byte(addChannel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9224, new Class[]{Integer.TYPE, Boolean.TYPE, ShareBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final String realShareUrl = addChannel ? isCircle
                ? UrlParamHelper.appendParam(shareUrl, "sharechannel", "wechatCircle", true, "_")
                : UrlParamHelper.appendParam(shareUrl, "sharechannel", "wechatFriend", true, "_")
                : shareUrl;
        final WxShareUtil wxShareUtil = new WxShareUtil();
        // A one-element array, so the download callbacks can replace the title after this method
        // returns.
        final String[] titles = new String[]{title};
        final String desc = description;
        wxShareUtil.setShareCallback(new WxShareUtil.ShareCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String message) {
                if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9233, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShareHelper.logShareSuccess(viewId, shareUrl, imageUrl);
                ShareChannel channel = isCircle ? ShareChannel.WEIXIN_CIRCLE : ShareChannel.WEIXIN_FRIEND;
                if (null != builder.listener) {
                    builder.listener.onShareSuccess(channel);
                }
            }

            // errorCode -3 is reported as a cancel; every other code reaches onShareError
            // unchanged. Nothing happens without a listener.
            public void onFail(int errorCode, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect,
                        false, 9234, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShareChannel channel = isCircle ? ShareChannel.WEIXIN_CIRCLE : ShareChannel.WEIXIN_FRIEND;
                if (null != builder.listener) {
                    if (errorCode == -3) {
                        builder.listener.onShareCancel(channel);
                    } else {
                        builder.listener.onShareError(channel, errorCode, message);
                    }
                }
            }
        });
        IWXShareUtil.Scene scene;
        if (isCircle) {
            StatisticsLogger.logEvent("AT_SHARE_CLICK",
                    new String[]{
                            "type", "wxcircle",
                            "source", builder.source
                    });
            if (null != builder.listener) {
                builder.listener.onShareStart(ShareChannel.WEIXIN_CIRCLE);
            }
            scene = IWXShareUtil.Scene.TIMELINE;
        } else {
            StatisticsLogger.logEvent("AT_SHARE_CLICK", new String[]{
                            "type", "wxfriend",
                            "source", builder.source
                    });
            if (null != builder.listener) {
                builder.listener.onShareStart(ShareChannel.WEIXIN_FRIEND);
            }
            scene = IWXShareUtil.Scene.SESSION;
        }
        final IWXShareUtil.Scene conScene = scene;
        if (shareMode == ShareMode.SHARE) {
            RequestSender.getInstance().download(imageFile.getPath(), imageUrl, new com.baidu.homework.common.net.FileDownloadListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(File file1) {
                    if (PatchProxy.proxy(new Object[]{file1}, this, changeQuickRedirect, false, 9235, new Class[]{File.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    wxShareUtil.shareImage(activity, conScene, imageFile);
                    dialog.dismissDialog();
                }

            });
        } else if (shareMode == ShareMode.SHARE_URL2IMG) {
            wxShareUtil.shareImage(activity, conScene, imageFile);
            dialog.dismissDialog();
        } else if (shareMode == ShareMode.SHARE_NG) {
            // Timeline cards repeat the title as their description, and the builder's default
            // title is replaced by desc, which holds the builder's shareUrl. For example, an
            // untouched title with shareUrl "Join now" sends "Join now" as both texts. Friend
            // cards send the title and desc separately.
            if (qrFile != null && qrFile.exists()) {
                if (conScene == IWXShareUtil.Scene.TIMELINE) {
                    if (titles[0].equals("直播课")) {
                        titles[0] = desc;
                    }
                    wxShareUtil.shareWebPage(activity, conScene, titles[0], titles[0], qrFile, realShareUrl);
                } else if (conScene == IWXShareUtil.Scene.SESSION) {
                    wxShareUtil.shareWebPage(activity, conScene, titles[0], desc, qrFile, realShareUrl);
                }
                dialog.dismissDialog();
            } else {
                ErrorLogger.debug("ShareUtils", new Object[]{"begin download"});
                // Without qrFile, imageUrl is downloaded into imageFile first, and the same card
                // choice then uses that file as the thumbnail.
                RequestSender.getInstance().download(imageFile.getPath(), imageUrl, new com.baidu.homework.common.net.FileDownloadListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onResponse(File file1) {
                        if (PatchProxy.proxy(new Object[]{file1}, this, changeQuickRedirect, false, 9236, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ErrorLogger.debug("ShareUtils",
                                new Object[]{"download success"});
                        if (conScene == IWXShareUtil.Scene.TIMELINE) {
                            if (titles[0].equals("直播课")) {
                                titles[0] = desc;
                            }
                            wxShareUtil.shareWebPage(activity, conScene, titles[0], titles[0], imageFile, realShareUrl);
                        } else if (conScene == IWXShareUtil.Scene.SESSION) {
                            wxShareUtil.shareWebPage(activity, conScene, titles[0], desc, imageFile, realShareUrl);
                        }
                        dialog.dismissDialog();
                    }
                });
            }
        } else {
            // This branch needs external storage; the fallback icon must copy into iconFile before
            // imageUrl is downloaded into imageFile, which then serves as the card thumbnail. A
            // failed copy or missing storage only shows a toast.
            final boolean hasSdcard = Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())
                    && activity.getExternalFilesDir(null) != null;// sd卡是否挂载
            boolean success = false;

            if (hasSdcard) {
                success = StorageUtils.copyRawResource(activity, shareIcon.rawResId, iconFile);
                if (success) {
                    RequestSender.getInstance().download(imageFile.getPath(), imageUrl,
                            new com.baidu.homework.common.net.FileDownloadListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onResponse(File response) {
                                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9237, new Class[]{File.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    wxShareUtil.shareWebPage(activity, conScene, titles[0], desc, imageFile, realShareUrl);
                                    dialog.dismissDialog();
                                }
                            });
                } else {
                    DialogBuilder.showToast(activity, R.string.common_share_fail, false);
                }
            } else {
                DialogBuilder.showToast(activity, R.string.common_share_fail_nosd, false);
            }
        }
        logShareClick(viewId, shareMode, shareUrl, imageUrl);
        dialog.dismissDialog();
    }

    /**
     * Logs a click event named by the view id: INVITE mode uses the second name, all other modes
     * the first. For example, the QQ friend item in INVITE mode logs INVITE_CHANNEL_QQ_CLICK. The
     * static shareOrigin is attached to the event.
     */
    static void logShareClick(int viewId, ShareMode shareMode, String shareUrl, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), shareMode, shareUrl, imageUrl}, null, changeQuickRedirect, true, 9225, new Class[]{Integer.TYPE, ShareMode.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final int index = (shareMode == ShareMode.INVITE) ? 1 : 0;
        final String eventId = channelEvents.get(viewId)[index];
        StatisticsLogger.logEvent(eventId,
                new String[]{
                        "shareUrl", shareUrl,
                        "imageUrl", imageUrl,
                        "share_origin", shareOrigin
                });
    }

    /**
     * Logs the first event name with _SHARE_SUCCESS appended; the WeChat timeline item, for
     * example, gives SHARE_CHANNEL_WEIXIN_TL_CLK_SHARE_SUCCESS. Then it reports the link. View ids
     * missing from channelEvents return without logging or reporting.
     */
    static void logShareSuccess(int viewId, String shareUrl, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), shareUrl, imageUrl}, null, changeQuickRedirect, true, 9226, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final String[] events = channelEvents.get(viewId);
        if (events == null || events.length < 1) {
            return;
        }
        StatisticsLogger.logEvent(events[0] + "_SHARE_SUCCESS",
                new String[]{
                        "shareUrl", shareUrl,
                        "imageUrl", imageUrl,
                        "share_origin", shareOrigin
                });
        reportShareSuccess(shareUrl);
    }

    /**
     * Posts the shared link to the share-success endpoint; an empty link sends nothing. Neither
     * the response nor an error is acted on.
     */
    private static void reportShareSuccess(String shareUrl) {
        if (PatchProxy.proxy(new Object[]{shareUrl}, null, changeQuickRedirect, true, 9227, new Class[]{String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            ActivityShareSuccess.Input input = ActivityShareSuccess.Input
                    .buildInput(shareUrl);
            RequestSender.post(BaseApplication.getApplication(), input,
                    new RequestSender.ResponseListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onResponse(Object response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9238, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onSuccess((ActivityShareSuccess) response);
                        }

                        public void onSuccess(ActivityShareSuccess model) {
                            return;
                        }
                    }, new RequestSender.ErrorListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onErrorResponse(ApiResponse response) {
                            return;
                        }
                    });
        }
    }

    /**
     * Lifecycle callbacks: onShareStart fires when a channel is chosen, followed later by success,
     * error or cancel from that channel's result callback. QQ errors always carry code -1; WeChat
     * errors carry the code received, except -3, which is reported as a cancel.
     */
    public interface ShareListener {

        void onShareSuccess(ShareChannel shareChannel);

        void onShareStart(ShareChannel shareChannel);

        void onShareError(ShareChannel shareChannel, int errorCode, String msg);

        void onShareCancel(ShareChannel shareChannel);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class ShareListenerAdapter implements ShareListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void onShareSuccess(ShareChannel shareChannel) {
        }

        public void onShareStart(ShareChannel shareChannel) {
        }

        public void onShareError(ShareChannel shareChannel, int errorCode, String msg) {
        }

        public void onShareCancel(ShareChannel shareChannel) {
        }
    }

    /**
     * SHARE downloads imageUrl and shares it as a plain image. SHARE_URL2IMG shares the page
     * rendered by doShare. SHARE_NG sends a link card with a thumbnail. INVITE switches click
     * events to their invite names and takes the fallback link-card paths.
     */
    public enum ShareMode {
        SHARE,

        SHARE_URL2IMG,

        SHARE_NG,

        INVITE;

        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Fallback icon: rawResId is copied into iconFile by shareToWeixin, and url is the QQ
     * thumbnail in the fallback QQ branch.
     */
    public enum ShareIcon {
        LAUNCHER(com.dradenor.ai.R.drawable.ic_launcher, "http://img.share-cdn.example/app/ic_launcher.png"); //默认分享图标

        public static ChangeQuickRedirect changeQuickRedirect;
        public int rawResId;
        public String url;

        private ShareIcon(int rawResId, String url) {
            this.rawResId = rawResId;
            this.url = url;
        }
    }


    /**
     * Passed to ShareListener to name the target of each callback.
     */
    public enum ShareChannel {
        QQ_FRIEND, QQ_CIRCLE, WEIXIN_FRIEND, WEIXIN_CIRCLE, WEIBO, QRCODE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Fluent collector of share settings. ShareHelper reads these package-visible fields directly
     * and writes some back: prepareShare may replace imageFile, logoFile and subtitle,
     * showShareDialog may fill message, and setupChannelViews edits or replaces channels.
     */
    public static class ShareBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Required; prepareShare throws NullPointerException without it.
         */
        Activity activity;
        /**
         * The default title is the one shareToWeixin replaces with the description on timeline
         * link cards.
         */
        String title = "直播课";
        String shareUrl = "";
        String baseUrl = "";
        String subtitle = "";
        String description = "";
        File imageFile;
        /**
         * -1 means no invite code: the QR dialog hides its code row, and prepareShare copies no
         * resource into qrFile.
         */
        int inviteCode = -1;
        /**
         * Picker title; when empty, a default string is filled in.
         */
        CharSequence message = "";
        @Deprecated
        String source = "";
        String origin = "";
        /**
         * 1 renders shareUrl to an image before sharing; any other value shares directly.
         */
        int mode;
        int channel = -1;
        private boolean showIcon = true;
        ShareMode shareType = ShareMode.SHARE;
        List<Integer> channels;
        ShareListener listener;
        File logoFile;

        public ShareBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Despite the name, this value becomes the helper's description text; the shared link
         * comes from baseUrl.
         */
        public ShareBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        /**
         * The shared link; an appid parameter is appended in prepareShare.
         */
        public ShareBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Used as the address of the image downloaded for sharing; an empty value is replaced by a
         * fixed default.
         */
        public ShareBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Copied into the helper's subtitle field.
         */
        public ShareBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Still sent as the source value of AT_SHARE_CLICK events.
         */
        @Deprecated
        public ShareBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Stored in a static field and attached as share_origin to the logged events.
         */
        public ShareBuilder setOrigin(String origin) {
            this.origin = origin;
            return this;
        }

        public ShareBuilder setShareType(ShareMode shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * Any value other than -1 is shown in the QR dialog; a value above zero is also copied as
         * a raw resource into qrFile when no logo file exists.
         */
        public ShareBuilder setInviteCode(int inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        public ShareBuilder setListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Channel numbers 0 to 4. The list is edited in place, so it must support remove(); values
         * 0 and 1 are removed before the picker is laid out.
         */
        public ShareBuilder setChannels(List<Integer> channels) {
            this.channels = channels;
            return this;
        }

        public ShareBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * -1 shows the picker; 0 to 4 select a channel directly, as mapped in shareToChannel.
         */
        public ShareBuilder setChannel(int channel) {
            this.channel = channel;
            return this;
        }
    }
}

/*
 * Holds the sharing vocabulary used across the app: callback, interceptor and processor
 * interfaces, enums for mode, platform, source and icon, and the ShareParams builder that carries
 * one share request. The static initializer runs when the class first loads. It sets the default
 * title, reads the share icon URL from the app's string resources, and fills a shared list of six
 * platform items whose ids 0 to 5 match the SHARE_TYPE constants. ShareParams reads
 * SHARE_DEFAULT_TITLE in its constructor and ShareIconType reads shareIconResUrl, so both see the
 * values that initializer set.
 */
package com.baidu.homework.share;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.R;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.tencent.tauth.IUiListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils
        implements INoProguard {

    /**
     * Gets a ShareParams to adjust; a request carries one in its public preprocessor field.
     */
    public static interface ShareParamsProcessor {
        void process(ShareUtils.ShareParams params);
    }

    /**
     * Hands an IUiListener to whoever implements this, so that the implementer can attach it.
     */
    public static abstract interface UiListenerCallback {
        public abstract void attachListener(IUiListener listener);
    }


    /**
     * Receives the activity, the chosen position and both parameter objects, and returns a boolean
     * decision for that share.
     */
    public static abstract interface ShareInterceptor {
        public abstract boolean intercept(Activity activity, int position, ShareUtils.ShareParams shareParams, ShareUtils.ShareExtra shareExtra);
    }

    public static abstract interface ShareCallback {

        /** A platform was tapped in the share dialog (the other version's callers listen for it). */
        default void onClick(ShareUtils.SharePlatform sharePlatform) {
        }

        public abstract void onStart();

        /** The other version's name for onComplete: a callback that implements only this one hears success. */
        default void onSuccess(ShareUtils.SharePlatform sharePlatform) {
        }

        /**
         * Because this default forwards to onSuccess, an implementer that overrides onComplete
         * without calling super stops onSuccess from being called.
         */
        default void onComplete(ShareUtils.SharePlatform sharePlatform) {
            onSuccess(sharePlatform);
        }

        public abstract void onCancel(ShareUtils.SharePlatform sharePlatform);

        /**
         * Reports a failure with the platform, an integer position and a message text.
         */
        public abstract void onError(ShareUtils.SharePlatform sharePlatform, int position,
                                     String text);

        default void onFinish(ShareUtils.SharePlatform sharePlatform) {
        }

    }

    /**
     * ShareParams starts in SHARE mode; setMode and setShareMode both write the same shareModeTAG
     * field.
     */
    public static enum ShareMode {
        SHARE,
        SHARE_URL2IMG, // 分享网页,以图片的形式
        SHARE_NG,
        INVITE, // 邀请
        SHARE_FILE, // 分享本地文件
        SHARE_MINIPROGRAM; // 分享小程序
    }

    /**
     * The declaration order lines up with the SHARE_TYPE constants and the static item ids:
     * QQ_FRIEND has ordinal 0, like SHARE_TYPE_QQ, and COPY has ordinal 5, like SHARE_TYPE_COPY.
     */
    public static enum SharePlatform {
        QQ_FRIEND, QQ_CIRCLE, WEIXIN_FRIEND, WEIXIN_CIRCLE, WEIBO, COPY;
    }

    public static enum ShareSource {
        FROM_PICSEARCH, FROM_UGCDETAILPAGER, FROM_UGCDETAILPAGER_MAIN, FROM_DEFAULT;
    }

    /**
     * Pairs a raw resource id with an icon URL; -1 marks an entry that has no local resource.
     */
    public static enum ShareIconType {
        VACATION_ICON_URL_TEMP(-1, "http://a1.qpic.cn/psb"
                + "?/a6e53227-7695-447a-b499-70fd4c15529d/CPUKAMWu1eJJ7MO*bw4zqz5K2WRUvf4aCSLP9vYzkFs!/b/dBoBAAAAAAAA&bo=kACQAJAAkAAFACM!&rf=viewer_4&t=5"),
        /**
         * Takes the resource-configured URL when it is non-empty and otherwise a fixed fallback.
         * The choice is made once, when the enum loads, so later writes to shareIconResUrl do not
         * change it.
         */
        ICON_URL(-1, !StringUtils.isEmpty(shareIconResUrl) ? shareIconResUrl : "https://img.sample.example/icon_e80f964e2c8aa985c586f620d897aa3b.png@w_144,h_144"),
        LAUNCHER(R.raw.icon, !StringUtils.isEmpty(shareIconResUrl) ? shareIconResUrl : "https://img.sample.example/icon_e80f964e2c8aa985c586f620d897aa3b.png@w_144,h_144"),
        VACATION(R.raw.vacation, "http://a1.qpic.cn/psb"
                + "?/a6e53227-7695-447a-b499-70fd4c15529d/CPUKAMWu1eJJ7MO*bw4zqz5K2WRUvf4aCSLP9vYzkFs!/b/dBoBAAAAAAAA&bo=kACQAJAAkAAFACM!&rf=viewer_4&t=5"),
        Q_COIN(R.raw.qcoin_invite, "http://group.store.qq.com/qun/V1377kmE1R9N8A/V3t94SZEnBON1WA4cMW/800?w5=144&h5=144&rf=viewer_421");

        public int resId;
        public String url;

        private ShareIconType(int resId, String url) {
            this.resId = resId;
            this.url = url;

        }
    }

    /**
     * Mutable description of one share request, filled by chained setters that each return the
     * same instance.
     */
    public static class ShareParams {
        Activity activity;
        SharePlatformHandler platform;
        SharePlatformHandler platformOverride;
        List<? extends ShareProcessor> processors;
        String content;
        String url;
        String path;
        int sharePosition;
        CharSequence text;
        String title;
        String extraInfo;
        private boolean autoDismiss;

        ShareCallback callback;
        int thumbnailUrl;
        int requestCode;
        public ShareParamsProcessor preprocessor;
        ShareIconType iconType;
        ShareInterceptor interceptor;
        String imageUrl;
        List<Integer> imageIds;
        ShareMode shareModeTAG;

        @Deprecated
        String legacyUrl;
        String sharePath;
        File imageFile;
        String textContent;
        String miniProgramId;
        String miniProgramPath;
        List<ShareItem> items;
        String qqUrl;
        int columnCount;
        int rowCount;
        int dialogStyle;
        String source = "";
        String fileUrl = "";
        String fileType = "";

        public static ShareParams create() {
            return new ShareParams();
        }

        /**
         * String fields start as "" rather than null, sharePosition starts at -1, thumbnailUrl at
         * 0, the icon at LAUNCHER, the mode at SHARE and autoDismiss at true. The items list
         * starts empty. activity, platform, platformOverride, processors, extraInfo, callback,
         * preprocessor, imageIds and imageFile stay null until they are set.
         */
        public ShareParams() {
            // Copies the default title as it stands at construction; the static block sets it
            // before any instance can exist.
            this.title = ShareUtils.SHARE_DEFAULT_TITLE;
            this.content = "";
            this.url = "";
            this.imageUrl = "";
            this.textContent = "";
            this.path = "";
            this.thumbnailUrl = 0;
            this.qqUrl = "";
            this.sharePosition = -1;
            this.miniProgramId = "";
            this.miniProgramPath = "";
            this.text = "";
            this.iconType = ShareIconType.LAUNCHER;
            this.interceptor = null;
            this.legacyUrl = "";
            this.sharePath = "";
            this.autoDismiss = true;
            this.shareModeTAG = ShareMode.SHARE;
            this.items = new ArrayList();
        }

        public ShareParams setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public String getTitle() {
            return this.title;
        }

        public ShareParams setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return this.content;
        }

        public ShareParams setContent(String content) {
            this.content = content;
            return this;
        }

        public String getUrl() {
            return this.url;
        }

        public ShareParams setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareParams setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public File getImageFile() {
            return this.imageFile;
        }

        public ShareParams setImageFile(File imageFile) {
            this.imageFile = imageFile;
            return this;
        }

        public ShareParams setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
            return this;
        }

        public ShareParams setMiniProgramPath(String miniProgramPath) {
            this.miniProgramPath = miniProgramPath;
            return this;
        }

        /**
         * Writes the value into qqUrl; extraInfo is left unchanged.
         */
        public ShareParams setExtra(String extra) {
            this.qqUrl = extra;
            return this;
        }

        public ShareParams setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Writes sharePath; the separate path field keeps its "" default.
         */
        public ShareParams setPath(String sharePath) {
            this.sharePath = sharePath;
            return this;
        }

        public ShareParams setMode(ShareMode shareMode) {
            this.shareModeTAG = shareMode;
            return this;
        }

        /**
         * Same as setMode, kept as a second name for callers that use it.
         */
        public ShareParams setShareMode(ShareMode shareMode) {
            return setMode(shareMode);
        }

        public ShareParams setSource(String source) {
            this.source = source;
            return this;
        }

        public ShareParams setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public ShareParams setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public int getSharePosition() {
            return this.sharePosition;
        }

        public ShareParams setSharePosition(int sharePosition) {
            this.sharePosition = sharePosition;
            return this;
        }

        public ShareParams setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public ShareParams setImageIds(List<Integer> imageIds) {
            this.imageIds = imageIds;
            return this;
        }

        public ShareParams setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }
    }

    public static abstract interface ShareExtra {
    }

    /**
     * Each path code is the matching SHARE_TYPE value plus 2: QQ type 0 maps to "2", WX type 2 to
     * "4", and COPY type 5 to "7".
     */
    public static final String SHARE_PATH = "sharePath";
    public static final String SHARE_PATH_QQ = "2";
    public static final String SHARE_PATH_QZ = "3";
    public static final String SHARE_PATH_WX = "4";
    public static final String SHARE_PATH_WX_CIRCLE = "5";
    public static final String SHARE_PATH_WEIBO = "6";
    public static final String SHARE_PATH_COPY = "7";
    public static final int SHARE_TYPE_QQ = 0;
    public static final int SHARE_TYPE_QZ = 1;
    public static final int SHARE_TYPE_WX = 2;
    public static final int SHARE_TYPE_WX_CIRCLE = 3;
    public static final int SHARE_TYPE_WEIBO = 4;
    public static final int SHARE_TYPE_COPY = 5;
    /**
     * Filled once by the static block and shared by the whole process; getCommonList builds a new
     * list and does not return this one.
     */
    static List<ShareItem> STATIC_SHARE_COMM_ITEM;
    public static String SHARE_DEFAULT_TITLE;
    static String shareIconResUrl;

    /**
     * Appends to the shared list, so the order of calls in the static block sets the order of the
     * items.
     */
    private static void addShareItemToStatic(int id, int recsourceid, String title) {
        ShareItem shareItem = new ShareItem();
        shareItem.setTitle(title);
        shareItem.setIconResId(recsourceid);
        shareItem.setId(id);
        STATIC_SHARE_COMM_ITEM.add(shareItem);
    }

    public void shareImageToWx(Activity activity, String imageUrl, String text, ShareCallback callback) {
    }

    public void shareImageToWx(Activity activity, File imageFile, String text, ShareCallback callback) {
    }

    public void shareProgramToWx(Activity activity, String miniProgramId,
                                 String path, String text, String shareUrl,
                                 String imageUrl, String userName,
                                 int miniProgramType, ShareCallback callback) {
    }

    public void shareProgramToWx(Activity activity, String miniProgramId,
                                 String path, String text, File imageFile,
                                 String shareUrl, String userName,
                                 int miniProgramType, ShareCallback callback) {
    }

    public void shareImageToWXCircle(Activity activity, String imageUrl, String text, ShareCallback callback) {
    }

    public void shareImageToWXCircle(Activity activity, File imageFile, String text, ShareCallback callback) {
    }

    public void shareFileToWx(Activity activity, String title,
                              String content, String path,
                              String imageUrl, ShareCallback callback) {
    }

    public void shareFileToWx(Activity activity, File file, String imageUrl, ShareCallback callback) {
    }

    public void shareFileToQQ(Activity activity, String key,
                              String title, String path,
                              String imageUrl, ShareCallback callback) {
    }

    public void shareFileToQQ(Activity activity, File file, String imageUrl, ShareCallback callback) {
    }

    public void shareAudioToWX(Activity activity, String text,
                               String content, File imageFile,
                               String imageUrl, String url,
                               String shareUrl, ShareCallback callback) {
    }

    public void shareBigImageToWx(Activity activity, File imageFile,
                                  String text, ShareCallback callback) {
    }

    public void shareBigImageWXCircle(Activity activity, File imageFile,
                                      String text, ShareCallback callback) {
    }

    public void shareUrlToWXCircle(Activity activity, String title,
                                   String content, File thumbnail,
                                   String imageUrl, String text, ShareCallback callback) {
    }

    public void shareUrlToWX(Activity activity, String title, String content,
                             File thumbnail, String imageUrl,
                             String text, ShareCallback callback) {
    }

    public void shareAudioToWXCircle(Activity activity, String thumbnail,
                                     String shareTitle, File title,
                                     String text, String imageUrl,
                                     String url, ShareCallback callback) {
    }

    public void shareImageToQQ(Activity activity, String imageUrl,
                               String text, ShareCallback callback) {
    }

    public void shareImageToQQ(Activity activity, File imageFile, String text, ShareCallback callback) {
    }

    public void shareImageToQzone(Activity activity, String imageUrl,
                                  String text, ShareCallback callback) {
    }

    public void shareImageToQzone(Activity activity, File imageFile, String text, ShareCallback callback) {
    }

    public void shareToWeibo(Activity activity, ShareMode shareMode,
                             String text, File imageFile,
                             String imageUrl, String userName, ShareCallback callback) {
    }

    public void shareUrlToWeibo(Activity activity, String title,
                                File thumbnail,
                                String imageUrl, String text, ShareCallback callback) {
    }

    public void showShareDialog(final ShareParams params, ShareSource source) {
    }

    public void shareUrlToQzone(Activity activity, String title,
                                String content, String url,
                                String imageUrl, String text,
                                ShareUtils.ShareCallback callback) {
    }

    public void shareUrlToQQ(Activity activity, String title,
                             String content, String url,
                             String imageUrl, String text,
                             ShareUtils.ShareCallback callback) {
    }

    /**
     * Creates a new DialogUtil on each call; nothing is cached between calls.
     */
    public com.syronix.design.dialog.DialogUtil getDialogUtil() {
        return new com.syronix.design.dialog.DialogUtil();
    }

    public void shareProgramToWx(Activity activity, String miniProgramId, String path, String text, File imageFile, String shareUrl, String userName, ShareUtils.ShareCallback callback) {
    }

    public void directShare(ShareUtils.ShareParams params) {
    }

    public SharePosterDialog showSharePosterDialog(Context activity) {
        return null;
    }

    public void showShareDialog(ShareParams params) {
    }

    public void dismissDialog() {
    }

    public void showShareDialog(ShareParams params, boolean isHorizontalImg, ShareSource source) {
    }

    public List<ShareItem> getCommonList() {
        return new ArrayList();
    }

    static {
        // The title and the list come first: addShareItemToStatic appends to the list and would
        // fail on a null one. The icon URL comes from the application's string resources, so the
        // application instance must already exist when this class first loads.
        ShareUtils.SHARE_DEFAULT_TITLE = "示例应用";
        ShareUtils.STATIC_SHARE_COMM_ITEM = new ArrayList();
        ShareUtils.shareIconResUrl = com.baidu.homework.base.BaseApplication.getApplication()
                .getString(R.string.share_icon_res_url);
        // Ids match the SHARE_TYPE constants: id 2 is the WeChat item, equal to SHARE_TYPE_WX, and
        // its path code is "4".
        ShareUtils.addShareItemToStatic(0, R.drawable.common_share_dialog_qq_icon2, "QQ");
        ShareUtils.addShareItemToStatic(1, R.drawable.common_share_dialog_qq_zone_icon2, "QQ空间");
        ShareUtils.addShareItemToStatic(2, R.drawable.common_share_dialog_wechat_friends_icon2, "微信");
        ShareUtils.addShareItemToStatic(3, R.drawable.common_share_dialog_wechat_circle_icon2, "朋友圈");
        ShareUtils.addShareItemToStatic(4, R.drawable.common_share_dialog_sina_weibo_icon2, "新浪微博");
        ShareUtils.addShareItemToStatic(5, R.drawable.common_share_dialog_copy_url, "复制链接");
    }
}

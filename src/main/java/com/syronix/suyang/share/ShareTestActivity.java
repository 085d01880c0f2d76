/*
 * Test screen where three buttons each start a share: every click builds a ShareUtils.ShareParams
 * from one fixed set of field values and hands it to ShareHelper.share, and the callback answers
 * each share event only with a toast. The link, image and file actions differ in their ShareMode,
 * and only the file action also sets a file URL and a file type. Field initializers run in
 * declaration order during construction, so shareText already joins shareContent and shareUrl with
 * a newline, and shareFile is fetched from ShareFileUtil before onCreate runs. Most lifecycle
 * overrides wrap the superclass call in start and end ActivityAgent traces.
 */
package com.syronix.suyang.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.share.ShareUtils;
import com.baidu.homework.share.util.ShareFileUtil;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.design.toast.ToastUtil;
import com.syronix.suyang.lib_base_platform.R;

import java.io.File;

public class ShareTestActivity extends ZybBaseActivity {

    //分享标题
    private String shareTitle = "示例云打印机";
    //分享内容
    private String shareContent = "打印错题，整理日记，学习帮助好助手";
    //页面的链接
    private String shareUrl = "http://www.shop.example/mall/webapp/?tm=1#/goods/info/6504554626581266432";
    //分享图标链接
    private String shareImageUrl = "http://img.example/images/71f6bbab-5b0c-4f5b-beb0-d9a1f165d7bb.jpg";
    //文件链接
    private String shareFileUrl = "http://img.example/images/71f6bbab-5b0c-4f5b-beb0-d9a1f165d7bb.jpg";
    //文件类型
    private String shareFileType = "jpg";
    //分享来源
    private String shareSource = "appFactory";
    //分享文本
    private String shareText = shareContent + "\n" + shareUrl;
    //分享图片本地文件
    private File shareFile = ShareFileUtil.getShareFile(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start trace comes before super.onCreate, so the recorded span includes the
        // superclass setup; the matching end trace is the last statement of the method.
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, otherwise findViewById returns null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_share_test);

        // Each listener only forwards to one private share method and holds no state of its own.
        findViewById(R.id.share_test_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();
            }
        });

        findViewById(R.id.share_test_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });


        findViewById(R.id.share_test_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLocalFile();
            }
        });
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing beyond the superclass call is done here, and no request code is handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享链接调用方法
     */
    private void shareLink() {
        // Passes every common field, both the local image file and the remote image URL included,
        // with SHARE_NG as the mode; the built params go straight to ShareHelper.share and no
        // reference to them is kept.
        ShareHelper.share(ShareUtils.ShareParams.create()
                .setActivity(this)
                .setTitle(shareTitle)
                .setContent(shareContent)
                .setUrl(shareUrl)
                .setImageFile(shareFile)
                .setImageUrl(shareImageUrl)
                .setText(shareText)
                .setSource(shareSource)
                .setShareMode(ShareUtils.ShareMode.SHARE_NG)
                .setCallback(new ShareUtils.ShareCallback() {
                    // The callback only shows toasts and changes no field, so a repeated share
                    // starts from the same values.
                    @Override
                    public void onClick(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享点击");
                    }

                    @Override
                    public void onStart() {
                        ToastUtil.showToast("分享取消点击");
                    }

                    @Override
                    public void onSuccess(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享成功了呦");
                    }

                    @Override
                    public void onCancel(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享取消了呦");
                    }

                    // errorCode and message are ignored, so every failure on every platform shows
                    // the same toast.
                    @Override
                    public void onError(ShareUtils.SharePlatform platform, int errorCode, String message) {
                        ToastUtil.showToast("分享失败了呦");
                    }
                }));
    }

    /**
     * 分享图片调用方法
     */
    private void shareImage() {
        // Identical to shareLink except for ShareMode.SHARE; neither chain reuses the other, so a
        // field added to one must be added to the other by hand.
        ShareHelper.share(ShareUtils.ShareParams.create()
                .setActivity(this)
                .setTitle(shareTitle)
                .setContent(shareContent)
                .setUrl(shareUrl)
                .setImageFile(shareFile)
                .setImageUrl(shareImageUrl)
                .setText(shareText)
                .setSource(shareSource)
                .setShareMode(ShareUtils.ShareMode.SHARE)
                .setCallback(new ShareUtils.ShareCallback() {
                    @Override
                    public void onClick(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享点击");

                    }

                    @Override
                    public void onStart() {
                        ToastUtil.showToast("分享取消点击");
                    }

                    @Override
                    public void onSuccess(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享成功了呦");
                    }

                    @Override
                    public void onCancel(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享取消了呦");
                    }

                    @Override
                    public void onError(ShareUtils.SharePlatform platform, int errorCode, String message) {
                        ToastUtil.showToast("分享失败了呦");
                    }
                }));
    }

    /**
     * 分享本地文件调用方法
     */
    private void shareLocalFile() {
        // Adds shareFileUrl and shareFileType, a jpg at the same address as shareImageUrl, on top
        // of the common fields and uses ShareMode.SHARE_FILE; the other two actions never set
        // these two values.
        ShareHelper.share(ShareUtils.ShareParams.create()
                .setActivity(this)
                .setTitle(shareTitle)
                .setContent(shareContent)
                .setUrl(shareUrl)
                .setImageFile(shareFile)
                .setFileUrl(shareFileUrl)
                .setFileType(shareFileType)
                .setImageUrl(shareImageUrl)
                .setText(shareText)
                .setSource(shareSource)
                .setShareMode(ShareUtils.ShareMode.SHARE_FILE)
                .setCallback(new ShareUtils.ShareCallback() {
                    @Override
                    public void onClick(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享点击");
                    }

                    @Override
                    public void onStart() {
                        ToastUtil.showToast("分享取消点击");
                    }

                    @Override
                    public void onSuccess(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享成功了呦");
                    }

                    @Override
                    public void onCancel(ShareUtils.SharePlatform platform) {
                        ToastUtil.showToast("分享取消了呦");
                    }

                    @Override
                    public void onError(ShareUtils.SharePlatform platform, int errorCode, String message) {
                        // As in the other two callbacks, the error details are dropped and only a
                        // fixed toast is shown.
                        ToastUtil.showToast("分享失败了呦");

                    }
                }));
    }

    @Override
    public void onRestart() {
        // onRestart, onResume and onStart share one pattern of start trace, superclass call and
        // end trace, so each span covers only the superclass work.
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a start trace is recorded here; no end trace follows the superclass call.
        ActivityAgent.onTrace("com.syronix.suyang.share.ShareTestActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}

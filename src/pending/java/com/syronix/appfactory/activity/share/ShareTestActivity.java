/*
 * Provides a test screen whose three buttons exercise the share helper. Each button builds a share
 * model from the same fixed title, content, link, image and text fields and passes it to
 * ShareHelper.share, changing only the share type and, for files, the file URL and extension.
 * Every request attaches a listener that shows each share callback as a toast, so a channel pick,
 * cancel, success or error can be seen on the device. All fields are set when the activity is
 * constructed, before onCreate wires the buttons.
 */
package com.syronix.appfactory.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.share.ShareUtils;
import com.baidu.homework.share.file.ShareFileUtils;
import com.syronix.appfactory.R;
import com.syronix.appfactory.common.share.ShareHelper;

import java.io.File;

public class ShareTestActivity extends BaseActivity {

    //---------------------------------------------分享相关-----------------------------------------------
    private String shareTitle = "示例商品";
    private String shareContent = "打印错题，整理日记，学习帮助好助手";
    /**
     * Must stay declared above shareText, which joins shareContent and this URL with a newline;
     * Java rejects a forward reference by simple name in a field initializer, so moving either
     * field below shareText would not compile.
     */
    private String shareUrl = "http://www.shop.example/mall/webapp/?tm=1#/goods/info/6504554626581266432";

    //分享图片
    private String shareImageUrl = "http://img.images.example/image/71f6bbab-5b0c-4f5b-beb0-d9a1f165d7bb.jpg";
    //分享文件（带图）
    private String shareFileUrl = "http://img.images.example/image/71f6bbab-5b0c-4f5b-beb0-d9a1f165d7bb.jpg";
    //分享文件后缀，带图
    private String shareFileExtension = "jpg";
    //分享header
    private String shareSourceName = "appFactory";
    //分享文案
    private String shareText = shareContent + "\n" + shareUrl;
    //分享图片
    private File shareFileObject = ShareFileUtils.getFile(0);
    //---------------------------------------------分享相关-----------------------------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_test);
        // Each button maps to one share variant; the three methods below differ only in the share
        // type and file fields they set.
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
                shareFile();
            }
        });
    }

    /**
     * Passes results straight to the base activity without handling them here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享链接
     */
    private void shareLink(){
        // The link share sets every common field plus the image file and image URL, with the
        // SHARE_NG type; the builder chain is handed whole to ShareHelper.share in one expression.
        ShareHelper.share(ShareUtils.ShareModelBuilder.create().setActivity(this)
                .setTitle(shareTitle)
                .setContent(this.shareContent)
                .setUrl(shareUrl)
                .setImageFile(shareFileObject)
                .setImageUrl(shareImageUrl)
                .setText(shareText)
                .setSourceName(shareSourceName)
                .setShareType(ShareUtils.ShareType.SHARE_NG)
                .setShareListener(new ShareUtils.ShareListener() {
            // onShareClick receives the chosen channel, but each callback below shows a fixed
            // toast and ignores its channel, code and message arguments.
            @Override
            public void onShareClick(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享点击");
            }

            @Override
            public void onCancelClick() {
                com.syronix.design.dialog.ToastUtils.showToast("分享取消点击");
            }

            @Override
            public void onSuccess(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享成功了呦");
            }

            @Override
            public void onCancel(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享取消了呦");
            }

            @Override
            public void onError(ShareUtils.ShareChannel channel, int code, String message) {
                // The error code and message are dropped, so only the toast shows that a failure
                // happened.
                com.syronix.design.dialog.ToastUtils.showToast("分享失败了呦");
            }
        }));
    }

    /**
     * 分享图片
     */
    private void shareImage(){
        // Sends the same fields as shareLink and differs only in the SHARE type.
        ShareHelper.share(ShareUtils.ShareModelBuilder.create().setActivity(this)
                .setTitle(shareTitle)
                .setContent(this.shareContent)
                .setUrl(shareUrl)
                .setImageFile(shareFileObject)
                .setImageUrl(shareImageUrl)
                .setText(shareText)
                .setSourceName(shareSourceName)
                .setShareType(ShareUtils.ShareType.SHARE)
                .setShareListener(new ShareUtils.ShareListener() {
            @Override
            public void onShareClick(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享点击");
            }

            @Override
            public void onCancelClick() {
                com.syronix.design.dialog.ToastUtils.showToast("分享取消点击");
            }

            @Override
            public void onSuccess(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享成功了呦");
            }

            @Override
            public void onCancel(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享取消了呦");
            }

            @Override
            public void onError(ShareUtils.ShareChannel channel, int code, String message) {
                // The toast texts match the other two listeners, so a toast alone does not show
                // which button started the share.
                com.syronix.design.dialog.ToastUtils.showToast("分享失败了呦");
            }
        }));
    }

    /**
     * 分享文件
     */
    private void shareFile(){
        // The file share is the only variant that also sets a file URL and its extension, with the
        // SHARE_FILE type; here the file URL is the same string as shareImageUrl, and the
        // extension is jpg.
        ShareHelper.share(ShareUtils.ShareModelBuilder.create().setActivity(this)
                .setTitle(shareTitle)
                .setContent(this.shareContent)
                .setUrl(shareUrl)
                .setImageFile(shareFileObject)
                .setFileUrl(shareFileUrl)
                .setFileExtension(shareFileExtension)
                .setImageUrl(shareImageUrl)
                .setText(shareText)
                .setSourceName(shareSourceName)
                .setShareType(ShareUtils.ShareType.SHARE_FILE)
                .setShareListener(new ShareUtils.ShareListener() {
            @Override
            public void onShareClick(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享点击");
            }

            @Override
            public void onCancelClick() {
                com.syronix.design.dialog.ToastUtils.showToast("分享取消点击");
            }

            @Override
            public void onSuccess(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享成功了呦");
            }

            @Override
            public void onCancel(ShareUtils.ShareChannel channel) {
                com.syronix.design.dialog.ToastUtils.showToast("分享取消了呦");
            }

            @Override
            public void onError(ShareUtils.ShareChannel channel, int code, String message) {
                com.syronix.design.dialog.ToastUtils.showToast("分享失败了呦");
            }
        }));
    }
}

/*
 * Shows a preview of text and an optional local image handed over through the extras that
 * createIntent builds. The title bar's "发布" button passes that data and the static callback to
 * ShareUtils_Impl.shareToWeibo. As an SsoHandlerHolder it can be given a Weibo SsoHandler, and
 * onActivityResult forwards one result to that handler before dropping it. The callback must be
 * set with setShareCallback before the activity starts and is cleared in onDestroy.
 */
package com.baidu.homework.share.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.share.R;
import com.baidu.homework.share.ShareUtils;
import com.baidu.homework.share.ShareUtils_Impl;
import com.baidu.homework.share.SsoHandlerHolder;
import com.baidu.homework.share.widgets.ListImageView;
import com.syronix.design.title.CommonTitleBar;

import java.io.File;

public class WeiboShareActivity extends AppCompatActivity implements SsoHandlerHolder {


    /**
     * Static, so it is shared by every instance and must be set before the activity is launched.
     */
    private static ShareUtils.ShareCallback shareCallback;
    //分享数据
    private String content;
    private File imageFile;
    //分享来源
    private ShareUtils.ShareMode shareType;

    private String url;

    private String imageUrl;

    //规定传入该activity的参数
    public static final String INPUT_PARAM_CONTENT = "INPUT_PARAM_CONTENT";
    public static final String INPUT_PARAM_FILE = "INPUT_PARAM_FILE";
    public static final String INPUT_PARAM_SHARE_TYPE = "INPUT_PARAM_SHARE_TYPE";
    public static final String INPUT_PARAM_URL = "INPUT_PARAM_URL";
    public static final String INPUT_PARAM_IMAGE_URL = "INPUT_PARAM_IMAGE_URL";


    /**
     * shareType must be the exact name of a ShareUtils.ShareMode constant, because onCreate turns
     * it back with valueOf; imageFile travels as a Serializable extra.
     */
    public static Intent createIntent(Context context,
                                      String shareType,
                                      String content,
                                      File imageFile,
                                      String url,
                                      String imgUrl) {
        Intent intent = new Intent(context, WeiboShareActivity.class);
        intent.putExtra(INPUT_PARAM_SHARE_TYPE, shareType);
        intent.putExtra(INPUT_PARAM_CONTENT, content);
        intent.putExtra(INPUT_PARAM_FILE, imageFile);
        intent.putExtra(INPUT_PARAM_URL, url);
        intent.putExtra(INPUT_PARAM_IMAGE_URL, imgUrl);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_weibo_share);
        // Both title-bar calls look up R.id.title_bar, so they only work after setContentView has
        // inflated the layout.
        setTitleBarText("分享到微博");
        initTitleBar();
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra(INPUT_PARAM_CONTENT);
            imageFile = (File) intent.getSerializableExtra(INPUT_PARAM_FILE);
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException when the extra is absent, so callers should always go through
            // createIntent.
            shareType = ShareUtils.ShareMode.valueOf(intent.getStringExtra(INPUT_PARAM_SHARE_TYPE));
            url = intent.getStringExtra(INPUT_PARAM_URL);
            imageUrl = intent.getStringExtra(INPUT_PARAM_IMAGE_URL);
            TextView textView = (TextView) findViewById(R.id.common_weibo_share_tv);
            textView.setText(content);
            // Without a file only the text is previewed; setPicture(String) resizes the image view
            // from the file's own dimensions.
            if (imageFile != null) {
                ListImageView imageView = (ListImageView) findViewById(R.id.common_weibo_share_iv);
                imageView.setPicture(imageFile.getPath());
            }

        }
    }

    public void setTitleBarText(String text) {
        TextView mTitleText = ((CommonTitleBar) findViewById(R.id.title_bar)).getTitleTextView();
        if (mTitleText != null) {
            mTitleText.setText(text);
        }
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        TextView tvRight = titleBar.getRightTextView();
        if (tvRight != null) {
            tvRight.setText("发布");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightButtonClicked(v);
                }
            });
        }
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Stored statically rather than in the intent; onDestroy of any instance resets it to null.
     */
    public static void setShareCallback(ShareUtils.ShareCallback cb) {
        shareCallback = cb;
    }

    private void onRightButtonClicked(View view) {
        // Each tap starts a new share with the fields read in onCreate and whatever callback is
        // set at that moment.
        new ShareUtils_Impl().shareToWeibo(this, shareType, content, imageFile, url, imageUrl, shareCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this a new instance gets a null callback unless setShareCallback is called again.
        shareCallback = null;
    }


    /**
     * Supplied by the sharing code through setSsoHandler so the Weibo authorization result can be
     * routed back to it.
     */
    private com.sina.weibo.sdk.auth.sso.SsoHandler ssoHandler;

    @Override
    public void setSsoHandler(com.sina.weibo.sdk.auth.sso.SsoHandler sso) {
        this.ssoHandler = sso;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            // Cleared after one use, so later activity results are not passed to a stale handler.
            ssoHandler = null;
        }
    }

}

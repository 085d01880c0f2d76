/*
 * Shows a result card as an overlay on a given root view and turns it into an image the user can
 * save or share. The layout is inflated and its children looked up once, in the constructor. share
 * attaches the card and plays a scale-in animation on it. It then fills in the user's avatar,
 * name, the title, the current time and one row per non-empty result string, and wires the buttons
 * to this listener. A button click draws the card into a bitmap. Every button except close goes
 * through PermissionCheck, writes a JPEG into the app's external pictures directory and hands the
 * file to the QQ or WeChat share service. close detaches the card again.
 */
package com.dradenor.yike.mvp.plugin.plugin.pkshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.utils.BitmapUtil;
import com.baidu.homework.livecommon.permission.PermissionCheck;
import com.baidu.homework.livecommon.util.DateUtil;
import com.baidu.homework.livecommon.util.ShareCallback;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.baidu.homework.router.service.IQqShareUtil;
import com.baidu.homework.router.service.IWXShareUtil;
import com.syronix.airclass.services.ServiceManager;
import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.plugin.redbag.model.UserInfo;

import java.io.File;
import java.util.List;

public class PKShareView implements View.OnClickListener {
    private Activity mActivity;
    private ViewGroup mRootView;
    private View mShareView, mShareContentView, mContentTopLayout, mShareChooseLayout;
    private Animation mScaleInAnim;
    private LinearLayout mResultLayout;
    private RecyclingImageView mUserPhotoIv;
    private TextView mUserNameTv, mDateTimeTv, mTitleTv;
    private UserInfo mCurrentUser;
    /**
     * Ends with a separator so file names can be appended directly. It is used both as the save
     * location and in the save toast.
     */
    private String pictureDir = "";//图片保存目录
    private FrameLayout flContainner;
    private LinearLayout llContainner;

    public PKShareView(Activity mActivity, ViewGroup rootView, UserInfo currentUser) {
        this.mActivity = mActivity;
        this.mRootView = rootView;
        this.mCurrentUser = currentUser;
        pictureDir = mActivity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) + File.separator;
        init();
    }

    /**
     * Runs once from the constructor. The child references it caches are reused by every later
     * share and close call, so the layout is never looked up again.
     */
    private void init() {
        if (mShareView == null) {
            mShareView = LayoutInflater.from(mActivity).inflate(R.layout.mvp_plugin_pk_result_share, null);
        }
        mShareContentView = mShareView.findViewById(R.id.share_content_layout);
        flContainner = mShareView.findViewById(R.id.fl_containner);
        llContainner = mShareView.findViewById(R.id.ll_containner);
        mUserPhotoIv = mShareView.findViewById(R.id.user_photo_iv);
        mUserNameTv = mShareView.findViewById(R.id.user_name_tv);
        mDateTimeTv = mShareView.findViewById(R.id.date_time_tv);
        mTitleTv = mShareView.findViewById(R.id.title_tv);
        mContentTopLayout = mShareView.findViewById(R.id.content_top_layout);
        mShareChooseLayout = mShareView.findViewById(R.id.share_choose_layout);
        mResultLayout = mShareView.findViewById(R.id.result_layout);
        // The share-choose buttons are hidden when the scale-in starts and shown when it ends, so
        // they appear only once the card has finished growing.
        mScaleInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.mvp_plugin_pkshare_scale_in);
        mScaleInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mShareChooseLayout != null) {
                    mShareChooseLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mShareChooseLayout != null) {
                    mShareChooseLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Detaches the card first if it already has a parent, because adding a view that still has a
     * parent throws. This lets share be called again without close in between.
     */
    public void share(String title, List<String> list) {
        if (mShareView == null) {
            mShareView = LayoutInflater.from(mActivity).inflate(R.layout.mvp_plugin_pk_result_share, null);
        }
        ViewGroup parent = (ViewGroup) (mShareView.getParent());
        if (parent != null) {
            mRootView.removeView(mShareView);
        }
        // Any Throwable thrown while setting the two backgrounds is printed, and the card is still
        // added and shown.
        try {
            flContainner.setBackgroundResource(R.drawable.icon_mvp_plugin_pk_result_share_bg);
            llContainner.setBackgroundResource(R.drawable.icon_mvp_plugin_pk_result_share_border);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        mRootView.addView(mShareView);
        mShareView.setVisibility(View.VISIBLE);
        mShareContentView.startAnimation(mScaleInAnim);
        // The same default avatar serves as both placeholder and error image, and the picture is
        // clipped to 50dp rounded corners.
        mUserPhotoIv.bind(mCurrentUser.avatar, R.drawable.math_praise_defaut_avatar, R.drawable.math_praise_defaut_avatar, new BitmapTransformers.RoundCorners(ScreenUtil.dp2px(mActivity, 50)));
        mUserNameTv.setText(mCurrentUser.nickName);
        mTitleTv.setText(title);
        mDateTimeTv.setText(DateUtil.formatTime(System.currentTimeMillis(), ""));
        // Old rows are cleared so repeated shares don't pile up. For example, ["a", "", "b"]
        // yields two rows, each with a 5dp top margin, because createItemView returns null for the
        // empty string.
        mResultLayout.removeAllViews();
        if (list != null && !list.isEmpty()) {
            for (String text : list) {
                View itemView = createItemView(text);
                if (itemView != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, ScreenUtil.dp2pxWithAppContext(5), 0, 0);
                    mResultLayout.addView(itemView, params);
                }
            }
        }
        // Listeners are set again on each call; setOnClickListener replaces the previous one, so
        // clicks are not delivered twice.
        mShareView.findViewById(R.id.close_iv).setOnClickListener(this);
        mShareView.findViewById(R.id.share_local).setOnClickListener(this);
        mShareView.findViewById(R.id.share_qq).setOnClickListener(this);
        mShareView.findViewById(R.id.share_wechat).setOnClickListener(this);
        mShareView.findViewById(R.id.share_py).setOnClickListener(this);
    }


    /**
     * Returns null for null or empty text, and share skips such entries.
     */
    private View createItemView(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.mvp_plugin_pk_result_share_item, null);
        TextView textView = itemView.findViewById(R.id.item_text_tv);
        textView.setText(text);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // The card is captured on every click, close included, and before the permission result.
        // The saved image therefore matches the card as it looked at click time.
        int viewId = v.getId();
        Bitmap bitmap = getShareImg();
        // The current time in milliseconds gives each click its own file name in pictureDir.
        final File file = new File(pictureDir + "airclass_" + System.currentTimeMillis() + ".jpg");
        if (viewId == R.id.close_iv) {//关闭
            close();
        } else {//分享或保存
            // hasPermissions routes into confirm, so the already-granted path and the just-granted
            // path share one flow. confirm writes the JPEG at quality 100 and then dispatches on
            // the button id; share_local only saves and shows the directory. cancel only shows a
            // toast.
            PermissionCheck.checkPermissions(mActivity, new String[]{}, mActivity.getString(R.string.permission_storage), new PermissionCheck.Callback() {
                @Override
                public void hasPermissions() {
                    super.hasPermissions();
                    confirm();
                }

                @Override
                public void confirm() {
                    super.confirm();
                    BitmapUtil.saveBitmap(bitmap, file, 100);
                    if (viewId == R.id.share_qq) {
                        PKSharePlugin.L.e("share", "");
                        shareToQQ(file);
                    } else if (viewId == R.id.share_wechat) {
                        PKSharePlugin.L.e("share", "点击分享到微信好友");
                        shareToWechat(file);
                    } else if (viewId == R.id.share_py) {
                        PKSharePlugin.L.e("share", "");
                        shareToSharePy(file);
                    } else if (viewId == R.id.share_local) {
                        ToastUtil2.showToast("图片已保存到：" + pictureDir + "");
                    }
                }

                @Override
                public void cancel() {
                    super.cancel();
                    ToastUtil2.showToast("要开启存储权限才能保存图片和分享哦~");
                }
            });
        }
    }

    /**
     * The QQ share service is fetched from ServiceManager. Its callbacks only log, except for
     * failure, which also shows the returned message as a toast.
     */
    private void shareToQQ(File file) {
        IQqShareUtil iQqShareUtil = ServiceManager.getInstance().getService(IQqShareUtil.class);
        iQqShareUtil.shareImageToQq(mActivity, file, new ShareCallback() {
            @Override
            public void onShareChannelClick(ShareCallback.ShareChannel channel) {
                PKSharePlugin.L.e("onShareChannelClick", "Channel：" + channel);
            }

            @Override
            public void onShareSuccess(ShareCallback.ShareChannel channel) {
                PKSharePlugin.L.e("onShareSuccess", "Channel：" + channel);
            }


            @Override
            public void onShareCancel(ShareCallback.ShareChannel channel) {
                PKSharePlugin.L.e("onShareCancel", "Channel：" + channel);
            }

            @Override
            public void onShareFail(ShareCallback.ShareChannel channel, int errCode, String msg) {
                ToastUtil2.showToastText("" + msg);
                PKSharePlugin.L.e("onShareFail", "Channel：" + channel + ", errCode: " + errCode + ", msg: " + msg);
            }
        });
    }

    /**
     * Resolves the WeChat share service through ARouter and sends the image to a chat (SESSION
     * scene).
     */
    private void shareToWechat(File file) {
        ((IWXShareUtil) ARouter.getInstance().build("/app/live/wxshareutil").navigation()).shareImage(mActivity, IWXShareUtil.Scene.SESSION, file);
    }

    /**
     * Same service as shareToWechat, but it posts to the timeline scene.
     */
    private void shareToSharePy(File file) {
        ((IWXShareUtil) ARouter.getInstance().build("/app/live/wxshareutil").navigation()).shareImage(mActivity, IWXShareUtil.Scene.TIMELINE, file);
    }

    /**
     * Hides the card, drops its result rows and removes it from the root view. The next share call
     * adds it back.
     */
    public void close() {
        if (mShareView != null) {
            mShareView.setVisibility(View.GONE);
            mResultLayout.removeAllViews();
            mRootView.removeView(mShareView);
        }
    }

    public void release() {
    }

    /**
     * Captures only the share content subtree, at its current size. The view must already be laid
     * out with a non-zero size, since Bitmap.createBitmap rejects zero width or height.
     */
    private Bitmap getShareImg() {
        Bitmap bitmap = Bitmap.createBitmap(mShareContentView.getWidth(), mShareContentView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas g = new Canvas(bitmap);
        mShareContentView.draw(g);
        return bitmap;
    }
}

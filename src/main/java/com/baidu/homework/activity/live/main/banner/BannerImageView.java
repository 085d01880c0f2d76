/*
 * Builds a banner page that shows one image inside a container with 4 dp rounded corners. Every
 * constructor runs init, which inflates the layout into this view, rounds the container and then
 * looks up the image child. setData only hands an image path to that child, so it works only after
 * construction has finished.
 */
package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.activity.live.main.RoundRelativeLayout;
import com.baidu.homework.activity.live.main.view.index.gif.GifImageView;
import com.baidu.homework.common.net.model.v1.Indexoperatedata;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class BannerImageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRootView;
    private GifImageView mGifImageView;
    private BitmapTransformers.RoundCorners mRoundTransformer;

    public BannerImageView(Context context) {
        super(context);
        init();
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // PatchProxy comes from the Robust hot-patch library; when a loaded patch reports
        // isSupported, it has handled the call and the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With this as the root and attachToRoot set to true, inflate adds the layout as a child
        // and returns this view itself, so mRootView is the banner, not a separate inner root.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_homepage_image_banner, this, true);
        RoundRelativeLayout containerRrl = (RoundRelativeLayout)mRootView.findViewById(R.id.banner_round_fl);
        containerRrl.setRoundLayoutRadius(ScreenUtil.dp2px(4.0F));
        // Both the container radius and this transformer use the same 4 dp radius value.
        mRoundTransformer = new BitmapTransformers.RoundCorners(ScreenUtil.dp2px(4.0F));
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGifImageView = mRootView.findViewById(R.id.banner_image_view);
        // The image child is set to fill its parent's width and height, replacing whatever size
        // the layout gave it.
        mGifImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setData(Indexoperatedata.BannerListItem data){
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1596, new Class[]{Indexoperatedata.BannerListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // data must not be null, since bannerImage is read directly; the same default drawable is
        // passed for both fallback arguments.
        mGifImageView.setImagePath(data.bannerImage, R.drawable.live_main_banner_default, R.drawable.live_main_banner_default);
    }

}

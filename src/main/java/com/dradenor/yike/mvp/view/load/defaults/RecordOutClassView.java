/*
 * Shows the class-finished screen of recorded class over the PPT area. The constructor inflates
 * live_two_out_class_layout and applies the base skin. Then, when an online skin with a finished
 * image is configured, it replaces the live_two_iv_default_v image with that picture loaded from
 * the skin folder. Each missing piece ends the constructor early and leaves the layout's default
 * image.
 */
package com.dradenor.yike.mvp.view.load.defaults;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.InClassSkin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 * @Description 视频背景view
 */
public class RecordOutClassView extends MvpDefaultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;

    public RecordOutClassView(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.live_two_out_class_layout, null);
        changeSkin(rootView);
        // Looked up before the skin checks; if the layout lacks it, the image step at the end is
        // skipped.
        ImageView ivErrorImg = rootView.findViewById(R.id.live_two_iv_default_v);
        String path = ChangeSkinUtil.getInclassSkinPath();
        // An online skin type and a non-empty skin folder path are both needed before the skin
        // config is read.
        if (!ChangeSkinUtil.isOnlineSkinType() || TextUtils.isEmpty(path)) {
            return;
        }
        InClassSkin.CourseWareLoadState courseWareLoadState = ChangeSkinUtil.getInClassByJsonObject().courseWareLoadState;
        // An empty courseWareLoadState gives no image to show.
        if (courseWareLoadState.isEmpty()) {
            return;
        }
        String imgPath = courseWareLoadState.finishImg;
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        if (ivErrorImg != null) {
            // The file name is the folder, a slash, finishImg and a .png suffix; for example path
            // /skins/a and finishImg done give /skins/a/done.png.
            Bitmap bp = ChangeSkinUtil.loadPic(path + "/" + imgPath + ".png");
            ImageLoader.with(activity).load(bp).into(ivErrorImg);
        }
    }

    @Override
    public Size getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53567, new Class[0], Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        return RcdInClassSizeUtils.getInstance().getPPtSize();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {

    }

    @Override
    public ViewType getType() {
        return ViewType.FAKE_OUT_CLASS;
    }

}

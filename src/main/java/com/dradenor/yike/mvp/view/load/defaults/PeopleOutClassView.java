/*
 * Builds the view shown after leaving the classroom. It inflates a fixed layout and tints its
 * background from the PPT size config. Under an online skin with a non-empty path, it swaps the
 * teacher image for the skin's finish picture. The constructor does all the work, and release has
 * nothing to free.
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
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.record.uiconfig.RcdInClassSizeUtils;
import com.dradenor.yike.mvp.util.ChangeSkinUtil;
import com.dradenor.yike.mvp.util.Size;
import com.dradenor.yike.mvp.view.load.ViewType;

/**
 *   退出教室状态视图
 */

public class PeopleOutClassView extends MvpDefaultView {
    private View rootView;
    public PeopleOutClassView(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.people_out_class_layout, null);
        changeSkin(rootView);
        ImageView mTeacherV = rootView.findViewById(R.id.people_iv_teacher_default_v);
        String skinPath = ChangeSkinUtil.getInclassSkinPath();
        if (ChangeSkinUtil.isOnlineSkinType()
                && !TextUtils.isEmpty(skinPath)) {
            InClassSkin.CourseWareLoadState classSkin = ChangeSkinUtil.getInClassByJsonObject().courseWareLoadState;
            // Returning here ends the constructor early; the view is already inflated and tinted,
            // so only the skin image is skipped.
            if (classSkin.isEmpty()){
                return;
            }
            String finishImg = classSkin.finishImg;
            if(!TextUtils.isEmpty(finishImg)) {
                if(mTeacherV==null){
                    return;
                }
                // The path uses the same rule as the waiting image: skinPath, a slash, finishImg
                // and .png, so /s plus done gives /s/done.png.
                Bitmap logo = ChangeSkinUtil.loadPic(skinPath + "/" + finishImg + ".png");
                ImageLoader.with(activity).load(logo).into(mTeacherV);
            }
        }
    }

    @Override
    public Size getSize() {
        return RcdInClassSizeUtils.getInstance().getPPtSize();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public ViewType getType() {
        return ViewType.PEOPLE_OUT_CLASS;
    }

    @Override
    public void release() {

    }
}

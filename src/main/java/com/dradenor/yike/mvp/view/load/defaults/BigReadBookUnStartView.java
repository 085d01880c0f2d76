/*
 * Builds the not-yet-started placeholder for the big read-book area. The constructor inflates a
 * fixed layout and tints its background from the PPT size config through changeSkin. When an
 * online skin with a non-empty skin path is active, it also replaces the teacher image with the
 * skin's waiting picture, loaded from disk. The view is built once in the constructor and getView
 * returns it unchanged.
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

public class BigReadBookUnStartView extends MvpDefaultView {

    private View rootView;

    public BigReadBookUnStartView(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.big_read_book_unstart, null);
        changeSkin(rootView);
        ImageView mTeacherV = rootView.findViewById(R.id.iv_teacher_default_v);
        String skinPath = ChangeSkinUtil.getInclassSkinPath();
        // With an online skin, show the skin's waiting image instead of the default one
        if (ChangeSkinUtil.isOnlineSkinType()
                && !TextUtils.isEmpty(skinPath)) {
            InClassSkin.CourseWareLoadState model = ChangeSkinUtil.getInClassByJsonObject().courseWareLoadState;
            if (model != null && !TextUtils.isEmpty(model.waitingImg)) {
                // The file path is skinPath + "/" + waitingImg + ".png", so a skin path of /s and
                // a waitingImg of wait loads /s/wait.png; nothing is loaded when the skin model or
                // its waitingImg is missing.
                Bitmap logo = ChangeSkinUtil.loadPic(skinPath+"/"+model.waitingImg+".png");
                ImageLoader.with(activity).load(logo).into(mTeacherV);
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public ViewType getType() {
        return ViewType.BIG_READ_UNSTART;
    }

    @Override
    public void release() {

    }

    @Override
    public Size getSize() {
        // changeSkin reads its background colour from this size, so the placeholder shares the PPT
        // area's colour.
        return RcdInClassSizeUtils.getInstance().getPPtSize();
    }
}

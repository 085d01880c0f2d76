/*
 * Shows up to four circular teacher avatars in a row, plus the first teacher's name when there is
 * only one teacher. The constructor inflates the item layout into this view, onFinishInflate looks
 * up the four avatar views and the name text, and updateView then fills them from a list.
 * updateView depends on those lookups having already run.
 */
package com.dradenor.yike.senior.secondpage.playbackcache.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;
import com.dradenor.yike.senior.secondpage.playbackcache.download.model.TeacherCardData;

import java.util.List;

public class TeacherCardGroup extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Avatar slots filled in list order; entries past the fourth are not shown.
     */
    private RecyclingImageView mTeacherIcon1,mTeacherIcon2,mTeacherIcon3,mTeacherIcon4;
    /**
     * One circle crop, created per view and passed to every avatar bind.
     */
    private BitmapTransformers.Transformer mTransformer;
    private TextView mTeacherName;

    public TeacherCardGroup(Context context) {
        this(context, null);
    }

    public TeacherCardGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mTransformer = new BitmapTransformers.Circle();
        // attachToRoot is true, so the layout's children become children of this group rather than
        // a separate returned view.
        LayoutInflater.from(mContext).inflate(R.layout.live_item_card_teacher_view, this, true);
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy reports the call as supported, the method body is skipped; the other
        // methods start with the same check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // These lookups run only when the framework calls onFinishInflate, which it does when this
        // view is itself inflated from a layout; until then the fields are null.
        mTeacherIcon1 = (RecyclingImageView)findViewById(R.id.teacher_icon1);
        mTeacherIcon2 = (RecyclingImageView)findViewById(R.id.teacher_icon2);
        mTeacherIcon3 = (RecyclingImageView)findViewById(R.id.teacher_icon3);
        mTeacherIcon4 = (RecyclingImageView)findViewById(R.id.teacher_icon4);
        mTeacherName = (TextView)findViewById(R.id.teacher_name);
    }
    
    public void updateView(List<TeacherCardData> teacherList) {
        if (PatchProxy.proxy(new Object[]{teacherList}, this, changeQuickRedirect, false, 55126, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset the optional slots first so a reused view drops avatars left from a longer
        // previous list; the first icon is not reset, so an empty list leaves it as it was.
        mTeacherIcon2.setVisibility(GONE);
        mTeacherIcon3.setVisibility(GONE);
        mTeacherIcon4.setVisibility(GONE);
        mTeacherName.setVisibility(GONE);
        // Each nested check adds one more avatar. Example: three teachers show icons 1 to 3 and
        // hide the name, because the name stays visible only for exactly one teacher.
        if (teacherList.size() >= 1) {
            mTeacherName.setText(teacherList.get(0).teacherName);
            mTeacherIcon1.bind(teacherList.get(0).teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, mTransformer);
            mTeacherName.setVisibility(VISIBLE);
            if (teacherList.size() >= 2) {
                // With two or more teachers only avatars are shown, so the name made visible just
                // above is hidden again.
                mTeacherName.setVisibility(GONE);
                mTeacherIcon2.setVisibility(VISIBLE);
                mTeacherIcon2.bind(teacherList.get(1).teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, mTransformer);
                if (teacherList.size() >= 3) {
                    mTeacherIcon3.setVisibility(VISIBLE);
                    mTeacherIcon3.bind(teacherList.get(2).teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, mTransformer);
                    if (teacherList.size() >= 4) {
                        mTeacherIcon4.setVisibility(VISIBLE);
                        mTeacherIcon4.bind(teacherList.get(3).teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, mTransformer);
                    }
                }
            }
        }
    }
}

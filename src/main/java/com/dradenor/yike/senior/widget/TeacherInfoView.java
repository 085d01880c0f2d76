/*
 * Builds a horizontal row of teacher avatars from a TeacherInfo, main teachers first and
 * assistants after them. setData clears the row and calls renderMainTeacherInfo, then
 * renderAssistTeacherView. When there is exactly one main teacher, every item shows its name and
 * tag; otherwise items show only avatars and each group ends with a title label. Colors and
 * backgrounds come from XML attributes in initView or from the setters and take effect on the next
 * render. mFirstAvatarFinished is set once the last avatar of the last rendered group has loaded,
 * after which setData without isShowMainTeacher leaves the row as it is.
 */
package com.dradenor.yike.senior.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.TeacherInfo;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

import java.util.List;

public class TeacherInfoView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * When false, items get no click listener.
     */
    private boolean teacherEnabled = true;
    private int teacherNameTextColor;
    private int teacherTagTextColor;
    /**
     * Drawable resource ids where 0 means none; this one is applied to each item's name container
     * only when non-zero, while bgOnlyTeacherTag is passed straight to the group title label.
     */
    private int bgWithTeacherNameAndTag;
    private int bgOnlyTeacherTag;
    private BitmapTransformers.Transformer mTransformer = new BitmapTransformers.Circle();
    private IAvatarClickListener listener;
    /**
     * Set by an avatar load callback; once true, setData(info) and setData(info, false) stop
     * rebuilding the row.
     */
    private boolean mFirstAvatarFinished;

    public TeacherInfoView(Context context) {
        super(context);
        mContext = context;
        // No attributes here, so both text colors and both backgrounds stay 0 until the setters
        // are called.
        initView(null);
    }

    public TeacherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }

    public TeacherInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // When PatchProxy reports the call as supported, the method body is skipped; every other
        // method here starts with the same check.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 55135, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Defaults apply only when attributes exist: colors c1_3 and c1_4, no backgrounds, and
        // clicks enabled.
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TeacherInfoView);
            teacherNameTextColor = typedArray.getColor(R.styleable.TeacherInfoView_teacherNameTextColor, getResources().getColor(R.color.c1_3));
            teacherTagTextColor = typedArray.getColor(R.styleable.TeacherInfoView_teacherTagTextColor, getResources().getColor(R.color.c1_4));
            bgWithTeacherNameAndTag = typedArray.getResourceId(R.styleable.TeacherInfoView_bgWithTeacherNameAndTag, 0);
            bgOnlyTeacherTag = typedArray.getResourceId(R.styleable.TeacherInfoView_bgOnlyTeacherTag, 0);
            teacherEnabled = typedArray.getBoolean(R.styleable.TeacherInfoView_teacherEnabled, true);
            // The TypedArray has to be recycled once the values are read.
            typedArray.recycle();
        }
    }

    public void setListener(IAvatarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Like the other setters, this only stores the value; items already rendered keep their old
     * look until setData rebuilds them.
     */
    public void setTeacherNameTextColor(int teacherNameTextColor) {
        this.teacherNameTextColor = teacherNameTextColor;
    }

    public void setTeacherTagTextColor(int teacherTagTextColor) {
        this.teacherTagTextColor = teacherTagTextColor;
    }

    public void setBgWithTeacherNameAndTag(int bgWithTeacherNameAndTag) {
        this.bgWithTeacherNameAndTag = bgWithTeacherNameAndTag;
    }

    public void setBgOnlyTeacherTag(int bgOnlyTeacherTag) {
        this.bgOnlyTeacherTag = bgOnlyTeacherTag;
    }

    /**
     * 带头像的样式
     */
    public void setData(TeacherInfo teacherInfo) {
        if (PatchProxy.proxy(new Object[]{teacherInfo}, this, changeQuickRedirect, false, 55136, new Class[]{TeacherInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as passing false, so this call is skipped once mFirstAvatarFinished is set.
        setData(teacherInfo, false);
    }

    public void setData(TeacherInfo teacherInfo, boolean isShowMainTeacher) {
        if (PatchProxy.proxy(new Object[]{teacherInfo, new Byte(isShowMainTeacher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55137, new Class[]{TeacherInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the whole view for null info or when both lists are null or empty.
        if (teacherInfo == null || ((teacherInfo.assistTeacherList == null || teacherInfo.assistTeacherList.isEmpty()) && (teacherInfo.mainTeacherList == null || teacherInfo.mainTeacherList.isEmpty()))) {
            setVisibility(View.GONE);
            return;
        }
        // Visibility is updated before the early return below, so a row that has already finished
        // still becomes visible again.
        setVisibility(View.VISIBLE);
        // After the last avatar has loaded, only a call with isShowMainTeacher true rebuilds the
        // row.
        if (mFirstAvatarFinished && !isShowMainTeacher) {
            return;
        }
        // Clearing first keeps repeated renders from stacking items.
        removeAllViews();
        if (teacherInfo.mainTeacherList != null && !teacherInfo.mainTeacherList.isEmpty()) {
            // The main group records completion only when there are no assistants; otherwise the
            // last assistant avatar does it.
            boolean isNoAssistTeacher = teacherInfo.assistTeacherList == null || teacherInfo.assistTeacherList.size() == 0;
            renderMainTeacherInfo(teacherInfo.mainTeacherTitle, teacherInfo.mainTeacherList, isNoAssistTeacher);
        }
        if (teacherInfo.assistTeacherList != null && !teacherInfo.assistTeacherList.isEmpty()) {
            // Assistants follow the main group's layout mode. Example: one main teacher and two
            // assistants give three items that each show a name and tag, and no group titles.
            boolean isSingleMainTeacher = teacherInfo.mainTeacherList != null && teacherInfo.mainTeacherList.size() == 1;
            renderAssistTeacherView(teacherInfo.assistTeacherTitle, teacherInfo.assistTeacherList, isSingleMainTeacher);
        }
    }

    /**
     * Adds one item per non-null main teacher, then, when there are two or more, a title label;
     * recordMainTeacherAvatarLoadFinish decides whether the last avatar's load sets
     * mFirstAvatarFinished.
     */
    private void renderMainTeacherInfo(String mainTeacherTitle, List<TeacherInfo.TeacherListItem> mainTeacherList, final boolean recordMainTeacherAvatarLoadFinish) {
        if (PatchProxy.proxy(new Object[]{mainTeacherTitle, mainTeacherList, new Byte(recordMainTeacherAvatarLoadFinish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55138, new Class[]{String.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int teacherSize = mainTeacherList.size();
        // teacherSize counts null entries too, so if the last entry is null, no callback matches
        // the last index.
        boolean isSingleMainTeacher = teacherSize == 1;
        for (int i = 0; i < teacherSize; i++) {
            TeacherInfo.TeacherListItem teacher = mainTeacherList.get(i);
            if (teacher == null) {
                continue;
            }
            // Inflated without a parent, so the item has no layout params until addView gives it
            // default LinearLayout ones; that is why addView comes before the cast below.
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.live_teaching_senior_teacher_info_item_layout, null);
            addView(itemView);
            LinearLayout.LayoutParams itemLayoutParams = (LayoutParams) itemView.getLayoutParams();
            View teacherNameContainer = itemView.findViewById(R.id.tv_course_task_teacher_name_container);
            if (bgWithTeacherNameAndTag != 0) {
                teacherNameContainer.setBackgroundResource(bgWithTeacherNameAndTag);
            }
            // Single main teacher: name and title appear in the item, each hidden when empty, with
            // a 20dp gap; otherwise the item shows only the avatar, with a 6dp gap.
            if (isSingleMainTeacher) {
                teacherNameContainer.setVisibility(View.VISIBLE);
                TextView teacherNameTextView = (TextView) itemView.findViewById(R.id.tv_course_teacher_name);
                teacherNameTextView.setText(teacher.teacherName);
                teacherNameTextView.setTextColor(teacherNameTextColor);
                teacherNameTextView.setVisibility(TextUtils.isEmpty(teacher.teacherName) ? View.GONE : View.VISIBLE);
                TextView teacherTagTextView = (TextView) itemView.findViewById(R.id.tv_course_teacher_title);
                teacherTagTextView.setText(mainTeacherTitle);
                teacherTagTextView.setTextColor(teacherTagTextColor);
                teacherTagTextView.setVisibility(TextUtils.isEmpty(mainTeacherTitle) ? View.GONE : View.VISIBLE);
                itemLayoutParams.rightMargin = ScreenUtil.dp2px(20f);
            } else {
                teacherNameContainer.setVisibility(View.GONE);
                itemLayoutParams.rightMargin = ScreenUtil.dp2px(6f);
            }
            // Setting the params again makes the margin change apply on the next layout.
            itemView.setLayoutParams(itemLayoutParams);
            // Copied into a final local so the load callback can compare its own index.
            final int finalIndex = i;
            RecyclingImageView avatarImageView = (RecyclingImageView) itemView.findViewById(R.id.iv_course_task_teacher_avatar);
            // The same default main-teacher drawable is passed for both drawable arguments, and
            // the circle transformer crops the avatar.
            avatarImageView.bind(teacher.teacherAvatar, R.drawable.icon_live_teaching_senior_default_mainteac_avatar,
                    R.drawable.icon_live_teaching_senior_default_mainteac_avatar, mTransformer, new RecyclingImageView.ImageLoadCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Drawable drawable, RecyclingImageView view) {
                            if (PatchProxy.proxy(new Object[]{drawable, view}, this, changeQuickRedirect, false, 55140, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Only the load of the last item's avatar counts; with two main
                            // teachers and no assistants, the second avatar's load sets the flag.
                            if (finalIndex == teacherSize - 1) {
                                if (recordMainTeacherAvatarLoadFinish) {
                                    mFirstAvatarFinished = true;
                                }
                            }
                        }

                        @Override
                        public void onError(RecyclingImageView view) {
                        }
                    });
            if (teacherEnabled) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55141, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The listener is read at click time, so it may be set after rendering;
                        // while it is null, clicks do nothing.
                        if (listener != null) {
                            listener.onMainTeacherClick(v, teacher);
                        }
                    }
                });
            }
        }
        // With several main teachers the items have no labels, so one title label follows the
        // group: tag color, 12sp, 8dp by 4dp padding, bgOnlyTeacherTag as background, and an
        // 18.5dp gap after it.
        if (!isSingleMainTeacher) {
            TextView mainTeacherTitleTextView = new TextView(mContext);
            mainTeacherTitleTextView.setTextColor(teacherTagTextColor);
            mainTeacherTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            mainTeacherTitleTextView.setText(mainTeacherTitle);
            mainTeacherTitleTextView.setBackgroundResource(bgOnlyTeacherTag);
            mainTeacherTitleTextView.setPadding(ScreenUtil.dp2px(8f), ScreenUtil.dp2px(4f), ScreenUtil.dp2px(8f), ScreenUtil.dp2px(4f));
            addView(mainTeacherTitleTextView);
            // As with the items, layout params exist only after addView.
            LinearLayout.LayoutParams teacherTitleTextViewLayoutParams = (LayoutParams) mainTeacherTitleTextView.getLayoutParams();
            teacherTitleTextViewLayoutParams.rightMargin = ScreenUtil.dp2px(18.5f);
            mainTeacherTitleTextView.setLayoutParams(teacherTitleTextViewLayoutParams);
        }
    }

    /**
     * Mirrors renderMainTeacherInfo for assistants, using the assistant default avatar and title;
     * isSingleMainTeacher refers to the size of the main list.
     */
    private void renderAssistTeacherView(String assistTeacherTitle, List<TeacherInfo.TeacherListItem> assistTeacherList, boolean isSingleMainTeacher) {
        if (PatchProxy.proxy(new Object[]{assistTeacherTitle, assistTeacherList, new Byte(isSingleMainTeacher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 55139, new Class[]{String.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int teacherSize = assistTeacherList.size();
        for (int i = 0; i < teacherSize; i++) {
            TeacherInfo.TeacherListItem teacher = assistTeacherList.get(i);
            if (teacher == null) {
                continue;
            }
            final View itemView = LayoutInflater.from(mContext).inflate(R.layout.live_teaching_senior_teacher_info_item_layout, null);
            addView(itemView);
            LinearLayout.LayoutParams itemLayoutParams = (LayoutParams) itemView.getLayoutParams();
            View teacherNameContainer = itemView.findViewById(R.id.tv_course_task_teacher_name_container);
            if (bgWithTeacherNameAndTag != 0) {
                teacherNameContainer.setBackgroundResource(bgWithTeacherNameAndTag);
            }
            if (isSingleMainTeacher) {
                teacherNameContainer.setVisibility(View.VISIBLE);
                TextView teacherNameTextView = (TextView) itemView.findViewById(R.id.tv_course_teacher_name);
                teacherNameTextView.setText(teacher.teacherName);
                teacherNameTextView.setTextColor(teacherNameTextColor);
                teacherNameTextView.setVisibility(TextUtils.isEmpty(teacher.teacherName) ? View.GONE : View.VISIBLE);
                TextView teacherTagTextView = (TextView) itemView.findViewById(R.id.tv_course_teacher_title);
                teacherTagTextView.setText(assistTeacherTitle);
                teacherTagTextView.setTextColor(teacherTagTextColor);
                teacherTagTextView.setVisibility(TextUtils.isEmpty(assistTeacherTitle) ? View.GONE : View.VISIBLE);
                itemLayoutParams.rightMargin = ScreenUtil.dp2px(20f);
            } else {
                teacherNameContainer.setVisibility(View.GONE);
                itemLayoutParams.rightMargin = ScreenUtil.dp2px(6f);
            }
            itemView.setLayoutParams(itemLayoutParams);
            final int finalIndex = i;
            RecyclingImageView avatarImageView = (RecyclingImageView) itemView.findViewById(R.id.iv_course_task_teacher_avatar);
            avatarImageView.bind(teacher.teacherAvatar, R.drawable.icon_live_teaching_senior_default_assisteac_avatar,
                    R.drawable.icon_live_teaching_senior_default_assisteac_avatar, mTransformer, new RecyclingImageView.ImageLoadCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(Drawable drawable, RecyclingImageView view) {
                            if (PatchProxy.proxy(new Object[]{drawable, view}, this, changeQuickRedirect, false, 55142, new Class[]{Drawable.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Assistants render last, so their last avatar records completion
                            // unconditionally, without the flag that the main group checks.
                            if (finalIndex == teacherSize - 1) {
                                mFirstAvatarFinished = true;
                            }
                        }

                        @Override
                        public void onError(RecyclingImageView view) {
                        }
                    });
            if (teacherEnabled) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55143, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onAssistantClick(v, teacher);
                        }
                    }
                });
            }
        }
        // The assistant title label gets no right margin because it is the last view in the row.
        if (!isSingleMainTeacher) {
            TextView assistantTitleTextView = new TextView(mContext);
            assistantTitleTextView.setTextColor(teacherTagTextColor);
            assistantTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            assistantTitleTextView.setText(assistTeacherTitle);
            assistantTitleTextView.setBackgroundResource(bgOnlyTeacherTag);
            assistantTitleTextView.setPadding(ScreenUtil.dp2px(8f), ScreenUtil.dp2px(4f), ScreenUtil.dp2px(8f), ScreenUtil.dp2px(4f));
            addView(assistantTitleTextView);
        }
    }

    /**
     * Receives item clicks with the clicked item view and its teacher entry; calls happen only
     * when teacherEnabled is true.
     */
    public interface IAvatarClickListener {
        void onMainTeacherClick(View view, TeacherInfo.TeacherListItem teacherListItem);

        void onAssistantClick(View view, TeacherInfo.TeacherListItem teacherListItem);
    }
}

/*
 * Shows recommended courses as an overlay added to a host ViewGroup, with one row per course and a
 * button on each row that adds that course to a collection over the network. showRecommend
 * inflates the layout once, builds the rows and wires the close, background and list clicks.
 * dismiss detaches the overlay, and release drops the stored references. Each row's button moves
 * through the states set in updateCollectButton: a click in the not-collected state disables it,
 * shows a waiting dialog and sends the request, and the success or failure listener then sets the
 * collected or not-collected state. Row display and button clicks are logged with the course,
 * class and lesson ids from the shared context.
 */
package com.syronix.airclass.live.plugin.recommendcourse.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Addcollect;
import com.baidu.homework.common.net.model.v1.Getrecommend;
import com.baidu.homework.common.stat.StatisticsLogger;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.logreport.NetErrorReporter;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.recommendcourse.loader.data.RecommendCourseContext;
import com.syronix.airclass.live.plugin.recommendcourse.view.RecommendCourseView;
import com.syronix.dialogs.WaitingDialog;

public class RecommendCoursePopup implements RecommendCourseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Activity activity;
    protected ViewGroup container;
    protected RecommendCourseContext courseContext;
    /**
     * Null until the first showRecommend call with a non-empty list. It also serves as the guard
     * that stops the overlay from being inflated a second time.
     */
    private View contentView;
    /**
     * A single circle transformer shared by every row's avatar image.
     */
    private BitmapTransformers.Circle imageOptions;

    public RecommendCoursePopup(Activity activity, ViewGroup container, RecommendCourseContext ctx) {
        this.imageOptions = new BitmapTransformers.Circle();
        this.activity = activity;
        this.container = container;
        this.courseContext = ctx;
    }

    public void showRecommend(Getrecommend data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19848, new Class[]{Getrecommend.class}, Void.TYPE).isSupported) {
            return;
        }
        // If content already exists, a later call with new data keeps the first list. Because
        // dismiss does not clear contentView, showRecommend does nothing after a dismiss until
        // release nulls the field.
        if (this.contentView == null && data.list != null && data.list.size() > 0) {
            inflateCourseList(data);
            // Must run after inflateCourseList, because it looks up views inside contentView.
            bindClickListeners();
        }
    }

    private void inflateCourseList(Getrecommend data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19849, new Class[]{Getrecommend.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated with a null parent, so the layout's root is attached to container only after
        // every row has been added below.
        this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.teaching_plugin_recommend_course, (ViewGroup) null);
        int cnt = data.list.size();
        LinearLayout itemContainer = (LinearLayout) this.contentView.findViewById(R.id.item_container);
        for (int i = 0; i < cnt; i++) {
            // The divider flag is true for every row except the last. With 3 items, i = 0 and i =
            // 1 get true and i = 2 gets false.
            itemContainer.addView(createCourseItem(this.activity, i != cnt - 1, data.list.get(i)));
        }
        this.container.addView(this.contentView);
    }

    private View createCourseItem(Activity hostActivity, boolean isDivider, Getrecommend.ListItem recommendCourseItem) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array, while the
        // declared parameter class stays boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hostActivity, new Byte(isDivider ? (byte) 1 : 0), recommendCourseItem}, this, changeQuickRedirect, false, 19850, new Class[]{Activity.class, Boolean.TYPE, Getrecommend.ListItem.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.teaching_plugin_item_recommend_course, (ViewGroup) null);
        RecyclingImageView teacherHead = (RecyclingImageView) view.findViewById(R.id.teacher_avatar);
        TextView teacherName = (TextView) view.findViewById(R.id.teacher_name);
        TextView courseName = (TextView) view.findViewById(R.id.course_name);
        TextView courseTime = (TextView) view.findViewById(R.id.course_time);
        TextView registerNum = (TextView) view.findViewById(R.id.reg_num);
        TextView collect = (TextView) view.findViewById(R.id.collect);
        View divider = view.findViewById(R.id.divider);
        // The same default portrait drawable is passed for both fallback arguments of bind.
        teacherHead.bind(recommendCourseItem.teacherAvatar, R.drawable.user_default_portrait_male_26, R.drawable.user_default_portrait_male_26, this.imageOptions);
        teacherName.setText(recommendCourseItem.teacherName);
        courseName.setText(recommendCourseItem.courseName);
        courseTime.setText(recommendCourseItem.onlineTime);
        registerNum.setText(recommendCourseItem.studentCntDesc);
        // Any isCollect value other than 1 maps to state 0, so an unexpected value shows the
        // button as collectable.
        updateCollectButton(recommendCourseItem.isCollect == 1 ? 1 : 0, hostActivity, collect, recommendCourseItem.courseId);
        // INVISIBLE rather than GONE, so the last row keeps the divider's space and all rows
        // stay the same height.
        divider.setVisibility(isDivider ? View.VISIBLE : View.INVISIBLE);
        // Logged each time a row is built, so showing a list of n courses logs n events. Each id
        // is turned into a string by concatenating it with an empty string.
        StatisticsLogger.logEvent("LIVE_SHOW_RECOMMEND_COURSE", new String[]{"belongCourseId", this.courseContext.mCourseId + "", "belongClassId", this.courseContext.mClassId + "", "belongLessonId", this.courseContext.mLessonId + "", "recommendCourseId", recommendCourseItem.courseId + ""});
        return view;
    }

    // state: 0 = not collected, 1 = collected, 2 = collect request in progress
    void updateCollectButton(int state, final Activity hostActivity, final TextView collectView, final long courseId) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), hostActivity, collectView, new Long(courseId)}, this, changeQuickRedirect, false, 19851, new Class[]{Integer.TYPE, Activity.class, TextView.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // States 0 and 1 fully reset the text, colour and listener. State 2 only disables the
        // view, so it keeps the text and listener left by state 0.
        if (state == 0) {
            collectView.setEnabled(true);
            Spannable spannable = new SpannableString("* \u653e\u5165\u9009\u8bfe\u5355");
            // The leading '*' is a placeholder: the ImageSpan over range 0 to 1 draws the icon in
            // its place, and the following space separates the icon from the text.
            spannable.setSpan(new ImageSpan(hostActivity, R.drawable.live_lesson_live_ic_to_collect, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            collectView.setText(spannable);
            collectView.setTextColor(Color.parseColor("#FFFFFF"));
            collectView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19854, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Disabling the button before sending blocks a second tap while the request is
                    // in flight.
                    RecommendCoursePopup.this.updateCollectButton(2, hostActivity, collectView, courseId);
                    final WaitingDialog dialog = WaitingDialog.show(hostActivity, "\u6b63\u5728\u653e\u5165\u9009\u8bfe\u5355...");
                    final long startTime = TimeUtils.currentTimeMillis();
                    // Captured so the error report still has the context from click time, even if
                    // release later nulls courseContext.
                    final RecommendCourseContext requestContext = RecommendCoursePopup.this.courseContext;
                    SwitchRequestHelper.request(hostActivity, Addcollect.Input.buildInput(courseId, RecommendCoursePopup.this.courseContext.mCourseId), new RequestSender.ResponseListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Object object) {
                            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 19856, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleCollect((Addcollect) object);
                        }

                        public void handleCollect(Addcollect collectResponse) {
                            if (PatchProxy.proxy(new Object[]{collectResponse}, this, changeQuickRedirect, false, 19855, new Class[]{Addcollect.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The dialog is dismissed on both the success path and the failure
                            // path before the button is updated.
                            dialog.dismiss();
                            ToastUtil2.showToast("\u653e\u5165\u9009\u8bfe\u5355\u6210\u529f");
                            // State 1 leaves the button disabled and removes its listener, so a
                            // collected course cannot be sent again from this row.
                            RecommendCoursePopup.this.updateCollectButton(1, hostActivity, collectView, courseId);
                        }
                    }, new RequestSender.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 19857, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NetErrorReporter.report(Addcollect.Input.buildInput(courseId, requestContext.mCourseId).toString(), error, startTime);
                            dialog.dismiss();
                            ToastUtil2.showToast("\u653e\u5165\u9009\u8bfe\u5355\u5931\u8d25");
                            // Returning to state 0 installs a fresh listener and enables the
                            // button, so the user can retry.
                            RecommendCoursePopup.this.updateCollectButton(0, hostActivity, collectView, courseId);
                        }
                    });
                    // Logged right after the request is sent, once per click, whatever the
                    // request's outcome turns out to be.
                    StatisticsLogger.logEvent("LIVE_CLICK_COLLECT_RECOMMEND_COURSE", new String[]{"belongCourseId", RecommendCoursePopup.this.courseContext.mCourseId + "", "belongClassId", RecommendCoursePopup.this.courseContext.mClassId + "", "belongLessonId", RecommendCoursePopup.this.courseContext.mLessonId + "", "recommendCourseId", courseId + ""});
                }
            });
        } else if (state == 1) {
            collectView.setEnabled(false);
            collectView.setTextColor(Color.parseColor("#9c9c9c"));
            Spannable spannable = new SpannableString("* \u5df2\u653e\u5165\u9009\u8bfe\u5355");
            spannable.setSpan(new ImageSpan(hostActivity, R.drawable.live_lesson_live_ic_has_collect, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            collectView.setText(spannable);
            collectView.setOnClickListener(null);
        } else if (state == 2) {
            collectView.setEnabled(false);
        }
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener dismissListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19858, new Class[]{View.class}, Void.TYPE).isSupported) {
                    RecommendCoursePopup.this.dismiss();
                }
            }
        };
        // The same listener closes the overlay from the close view and from taps on the root. Taps
        // on the root cover the area outside the list, because the list consumes its own clicks.
        this.contentView.findViewById(R.id.tv_close).setOnClickListener(dismissListener);
        // swallow clicks on the list so they do not reach the dismissing background
        this.contentView.findViewById(R.id.item_container).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
            }
        });
        this.contentView.setOnClickListener(dismissListener);
    }

    /**
     * Ignores every event it receives.
     */
    public void onEvent(String event) {
    }

    public void dismiss() {
        // Does nothing when container or contentView is null, as after release. contentView is
        // removed from its parent but stays referenced.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19853, new Class[0], Void.TYPE).isSupported && this.container != null && this.contentView != null) {
            this.container.removeView(this.contentView);
        }
    }

    /**
     * Only clears fields, without detaching contentView from container, so dismiss has to run
     * first if the overlay should disappear. Listeners of a collect request still in flight keep
     * their own captured activity, view and context. Unlike the other methods, this one has no
     * PatchProxy check.
     */
    public void release() {
        this.activity = null;
        this.courseContext = null;
        this.contentView = null;
        this.container = null;
        this.imageOptions = null;
    }
}

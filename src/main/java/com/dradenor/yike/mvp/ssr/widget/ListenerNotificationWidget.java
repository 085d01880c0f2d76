/*
 * Shows a listen-in prompt with the teacher's avatar, a description, a summary and two buttons,
 * and swaps between a listen/ignore section and a loading section. The constructor inflates the
 * layout and then calls init, which finds the child views and wires the buttons. Pressing listen
 * switches to loading before calling the callback's onListen, while pressing off only calls onOff.
 * Setters return the widget so calls can be chained, and the callback stays null until
 * setOnClickEvent is called.
 */
package com.dradenor.yike.mvp.ssr.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.dradenor.lib_teaching_xiaozu.R;
import com.dradenor.yike.mvp.ssr.config.SsrLog;

/**
 * 旁听提示控件
 */
public class ListenerNotificationWidget extends FrameLayout implements IListenerNotificationController {
    private static final String TAG = "ListenerNotificationWidget";

    /**
     * Only these two values are meant for switch2Mode; any other int is handled as loading.
     */
    @IntDef({
            Mode.mode_default,
            Mode.mode_loading,
    })
    public @interface Mode {
        int mode_default = 0;
        int mode_loading = 1;
    }

    private long courseId;
    private long lessonId;
    private long interactId;
    private int type;
    // 老师头像占位div
    private RecyclingImageView avatarView;
    // 老师描述占位div
    private TextView descTv;
    // 摘要文本占位div
    private TextView summaryTv;

    // 旁听/忽略 的布局
    private ViewGroup sectionListen;
    // 加载中 的布局
    private ViewGroup sectionLoading;

    private IEventCallback clickEvent;

    /**
     * Because inflate is called with attachToRoot true, it returns this widget, so the empty
     * listener is set on the widget itself and taps inside it are not passed to views underneath.
     */
    public ListenerNotificationWidget(@NonNull Context context, long courseId, long lessonId, long interactId, int type) {
        super(context);
        // 拦截根布局的点击
        LayoutInflater.from(context).inflate(R.layout.living_ssr_widget_tip, this, true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.interactId = interactId;
        this.type = type;
        // This has to run after inflating, since init looks up children of the inflated layout.
        init();
    }

    private void init() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.iv_avatar);
        descTv = findViewById(R.id.tv_desc);
        summaryTv = findViewById(R.id.tv_summary);
        sectionListen = findViewById(R.id.section_listen);
        sectionLoading = findViewById(R.id.section_loading);

        // default : mode_default
        switch2Mode(Mode.mode_default);

        // The mode changes before the null check, so the loading section appears even when no
        // callback has been set.
        findViewById(R.id.tv_listen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将 mode 切到 loading
                ListenerNotificationWidget.this.switch2Mode(Mode.mode_loading);
                // 回调
                if (ListenerNotificationWidget.this.clickEvent != null) {
                    ListenerNotificationWidget.this.clickEvent.onListen();
                }
            }
        });
        // Unlike listen, off leaves the mode unchanged.
        findViewById(R.id.tv_off).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEvent != null) {
                    clickEvent.onOff();
                }
            }
        });

    }

    public ListenerNotificationWidget switch2Mode(@Mode int mode) {
        // If the layout lacks either section, the call does nothing and still returns the widget
        // for chaining.
        if (sectionListen == null || sectionLoading == null) {
            return this;
        }
        switch (mode) {
            case Mode.mode_default:
                sectionListen.setVisibility(VISIBLE);
                sectionLoading.setVisibility(GONE);
                break;
            // Because default shares the loading branch, an unknown value such as 5 hides the
            // listen section and shows loading.
            default:
            case Mode.mode_loading:
                sectionListen.setVisibility(GONE);
                sectionLoading.setVisibility(VISIBLE);
                break;
        }
        return this;
    }

    @Override
    public ListenerNotificationWidget setAvatar(String url) {
        SsrLog.d(TAG, "bindTeacherAvatar: " + url);
        if (avatarView != null) {
            // The same teacher icon drawable is passed for both resource arguments of bind.
            avatarView.bind(url, R.drawable.mvp_preclass_teacher_icon, R.drawable.mvp_preclass_teacher_icon);
        }
        return this;
    }

    @Override
    public ListenerNotificationWidget setDescText(String descText) {
        if (descTv != null) {
            descTv.setText(descText);
        }
        return this;
    }

    @Override
    public ListenerNotificationWidget setSummaryText(String summaryText) {
        if (summaryTv != null) {
            summaryTv.setText(summaryText);
        }
        return this;
    }

    @Override
    public ListenerNotificationWidget bindTeacherInfo(TeachingInitroom.RoomInfoItem roomInfoItem) {
        // roomInfoItem is dereferenced without a null check; the description text is left as it
        // was.
        setAvatar(roomInfoItem.teacherAvatar)
                .setSummaryText("其他人听不到哦~");
        return this;
    }

    @Override
    public ListenerNotificationWidget setOnClickEvent(IEventCallback callback) {
        clickEvent = callback;
        return this;
    }

    @Override
    public ListenerNotificationWidget onListenSuccess() {
        return this;
    }

    @Override
    public ListenerNotificationWidget onListenFailure() {
        return this;
    }
}

/*
 * Builds the in-class answer prompt for a live test. The constructor stores the LiveTestInfo and
 * calls init, which inflates the paper layout into this FrameLayout and looks up the title,
 * elapsed-time text, answer button and close icon. It then tints the button background and the
 * time text with the theme color for the info's type. Callers fill the view through setters, pass
 * elapsed time through setUsedTime to a ShowTimerHelper, and receive taps through the two listener
 * interfaces. release tears down the helper and the inflated layout, after which the setters that
 * check the title or time view do nothing.
 */
package com.dradenor.yike.mvp.plugin.plugin.livetest.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.livecommon.helper.ScreenModeHelper;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.span.SpanTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.common.util.ThemeColorUtil;
import com.dradenor.yike.mvp.plugin.plugin.livetest.input.LiveTestInfo;
import com.dradenor.yike.mvp.plugin.plugin.livetest.util.ShowTimerHelper;

public class AnswerLiveTestView extends FrameLayout {
    /**
     * Robust patch hook used by every method here. Each method first passes its arguments and a
     * method id to PatchProxy.proxy. When the result reports isSupported, the patch has handled
     * the call and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private View rootView;
    private TextView mTestDialogTitle;
    private TextView mTestDialogTime;
    private TextView mTestDialogBtnClick;
    private ImageView mTestDialogClose;
    private ShowTimerHelper showTimerHelper;
    private IDialogBtnClickListener iDialogBtnClickListener;
    private IDialogCloseBtnClickListener iDialogCloseBtnClickListener;
    private LiveTestInfo liveTestInfo;

    public void setiDialogBtnClickListener(IDialogBtnClickListener iDialogBtnClickListener) {
        this.iDialogBtnClickListener = iDialogBtnClickListener;
    }

    public void setiDialogCloseBtnClickListener(IDialogCloseBtnClickListener iDialogCloseBtnClickListener) {
        this.iDialogCloseBtnClickListener = iDialogCloseBtnClickListener;
    }

    /**
     * Must run after liveTestInfo is assigned, because the timer helper and both theme color
     * lookups read it. padding and cornerRadius still hold their default of 4 here, since field
     * initializers run before the constructor body.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48811, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        rootView = setContentView(context);
        mTestDialogTitle = rootView.findViewById(R.id.dialog_test_paper_title);
        mTestDialogTime = rootView.findViewById(R.id.dialog_test_paper_time);
        mTestDialogBtnClick = rootView.findViewById(R.id.dialog_test_paper_answer_btn);
        mTestDialogClose = rootView.findViewById(R.id.dialog_test_paper_close);

        // The helper receives padding and cornerRadius only once, here; later setPadding or
        // setCornerRadius calls change only this view's fields.
        showTimerHelper = new ShowTimerHelper(liveTestInfo);
        showTimerHelper.setPadding(padding);
        showTimerHelper.setCornerRadius(cornerRadius);
        // The listener is read at click time, so one set after construction still receives taps;
        // with none set, the tap is dropped.
        mTestDialogBtnClick.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48822, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (iDialogBtnClickListener != null) {
                    iDialogBtnClickListener.onClick(v);
                }
            }
        });

        // Only a GradientDrawable background is recolored; any other drawable keeps the color
        // defined in the layout.
        Drawable backgroundDrawable = mTestDialogBtnClick.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;
            gradientDrawable.setColor(ThemeColorUtil.getThemeColor(context, liveTestInfo.mType));
        }
        mTestDialogTime.setTextColor(ThemeColorUtil.getThemeColor(context, liveTestInfo.mType));
        // The close icon starts hidden and appears only through setTestCloseVisible(true).
        mTestDialogClose.setVisibility(GONE);
        mTestDialogClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48823, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (iDialogCloseBtnClickListener != null) {
                    iDialogCloseBtnClickListener.onClick(v);
                }
            }
        });
    }

    public void setTestCloseVisible(boolean visible) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to pass it through the patch
        // call.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48812, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogClose != null) mTestDialogClose.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBtnText(String btnText) {
        if (PatchProxy.proxy(new Object[]{btnText}, this, changeQuickRedirect, false, 48813, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogBtnClick != null) mTestDialogBtnClick.setText(btnText);
    }

    public void setBtnVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48814, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogBtnClick != null) mTestDialogBtnClick.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Inflating with a null parent drops the XML root's layout attributes, so addView gives the
     * view FrameLayout's default params. This method also records the context that later theme
     * color lookups use, and returns the inflated view so init can store it as rootView.
     */
    private View setContentView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48815, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.mvp_plugin_live_test_paper_view, null);
        addView(view);
        return view;
    }

    /**
     * Uses the info's activity as the view context; liveTestInfo is assigned before init because
     * init reads its mType.
     */
    public AnswerLiveTestView(LiveTestInfo livetestInfo) {
        super(livetestInfo.mActivity);
        context = livetestInfo.mActivity;
        this.liveTestInfo = livetestInfo;
        init(livetestInfo.mActivity);
    }

    /**
     * Defaults handed to the timer helper during init.
     */
    private int padding = 4;
    private int cornerRadius = 4;

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * 设置标题的显示隐藏
     */
    public void setTestTitleVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48816, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogTitle != null) {
            mTestDialogTitle.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * 设置时间字体的大小
     */
    public void setTestTimeSize(int textSize) {
        // TextView.setTextSize(float) reads the value as sp, so 14 gives 14sp.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textSize)}, this, changeQuickRedirect, false, 48817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogTime != null) {
            mTestDialogTime.setTextSize(textSize);
        }
    }

    /**
     * 设置题目的总数
     */
    public void setTestQuestionNum(int total) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(total)}, this, changeQuickRedirect, false, 48818, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early once release has cleared the title view.
        if (mTestDialogTitle == null) {
            return;
        }
        SpanTextBuilder builder = new SpanTextBuilder();
        builder.append("本次练习共计");
        int num = total;
        // A total of zero or less is shown as 0; for example, -3 renders the count 0, while 12
        // renders 12.
        if (total <= 0) {
            num = 0;
        }
        // The count segment gets the theme color and the suffix gets gray_3; each color call is
        // chained to the segment just appended.
        builder.append(String.valueOf(num)).color(ThemeColorUtil.getThemeColor(context, liveTestInfo.mType));
        builder.append("题，练习已进行").color(getResources().getColor(R.color.live_common_gray_3));
        builder.into(context, mTestDialogTitle);
    }

    public void setUsedTime(long usedTime) {
        if (PatchProxy.proxy(new Object[]{new Long(usedTime)}, this, changeQuickRedirect, false, 48819, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The helper receives both the target view and the raw value and handles formatting and
        // display itself.
        showTimerHelper.showTimeView(mTestDialogTime, usedTime);
    }

    /**
     * One toast, reused across showCircleToast calls; it stays null until the first call.
     */
    private Toast toast = null;

    public interface IDialogBtnClickListener {
        void onClick(View view);
    }

    public interface IDialogCloseBtnClickListener {
        void onClick(View view);
    }


    public void showCircleToast(Context context, String toastPrefix) {
        if (PatchProxy.proxy(new Object[]{context, toastPrefix}, this, changeQuickRedirect, false, 48820, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first call inflates the circular layout and binds the text. Later calls only replace
        // the text in the existing view, so a context passed later is not used for inflation.
        if (toast == null) {
            toast = new Toast(context);
            LayoutInflater from = LayoutInflater.from(context);
            View view = from.inflate(R.layout.mvp_plugin_live_circle_toast_bg, null);
            TextView textView = view.findViewById(R.id.tv);
            textView.setText(toastPrefix);
            toast.setView(view);
        } else {
            TextView textView = toast.getView().findViewById(R.id.tv);
            textView.setText(toastPrefix);
        }
        // Anchored at bottom center and raised 80dp on large screens or 50dp otherwise, converted
        // to pixels for the current density.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dp2px(ScreenModeHelper.isLargeScreen() ? 80f : 50f));
        toast.show();
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The helper is released first, then the inflated layout is detached. The button and close
        // references stay set, so setBtnText and setBtnVisibility still reach those detached
        // views.
        if (showTimerHelper != null) {
            showTimerHelper.release();
        }
        if (rootView != null) {
            removeView(rootView);
            rootView = null;
        }
        mTestDialogTime = null;
        mTestDialogTitle = null;
        context = null;
    }
}

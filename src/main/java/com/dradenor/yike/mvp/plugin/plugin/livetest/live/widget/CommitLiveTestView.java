/*
 * Builds the submit-stage live test panel. init inflates the paper layout, wires the answer button
 * and close icon to the two listener interfaces, and tints the button and time text with the theme
 * color for mType. It then attaches the layout to this FrameLayout. Setters fill the question
 * count, message line, content text and button state. setTestMsgTv shows or hides the message
 * through setTestMsgTvVisibility, which also moves the button's bottom margin. The LiveTestInfo
 * constructor sets mType and activity before init, while the XML constructors leave both unset.
 * release detaches the layout and clears the title, time and activity references.
 */
package com.dradenor.yike.mvp.plugin.plugin.livetest.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.utils.StringUtil;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.span.SpanTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.common.util.ThemeColorUtil;
import com.dradenor.yike.mvp.plugin.plugin.base.PluginType;
import com.dradenor.yike.mvp.plugin.plugin.livetest.input.LiveTestInfo;

public class CommitLiveTestView extends FrameLayout {
    /**
     * Robust patch hook. Every method first offers its call to PatchProxy.proxy and skips its own
     * body when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plugin type used for theme color lookups; only the LiveTestInfo constructor assigns it.
     */
    public PluginType mType;
    private Activity activity;
    private IDialogBtnClickListener iDialogBtnClickListener;
    private IDialogCloseListener iDialogCloseListener;

    public void setiDialogBtnClickListener(IDialogBtnClickListener iDialogBtnClickListener) {
        this.iDialogBtnClickListener = iDialogBtnClickListener;
    }

    public void setiDialogCloseListener(IDialogCloseListener iDialogCloseListener) {
        this.iDialogCloseListener = iDialogCloseListener;
    }

    private View rootView;
    private ImageView mCloseImg;
    private TextView mTestDialogTitle;
    private TextView mTestDialogTime;
    private TextView mTestMsgTv;
    private TextView mTestDialogBtnClick;


    public void setBtnText(String btnText) {
        if (PatchProxy.proxy(new Object[]{btnText}, this, changeQuickRedirect, false, 48825, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogBtnClick != null) mTestDialogBtnClick.setText(btnText);
    }

    public void setBtnVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48826, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogBtnClick != null) mTestDialogBtnClick.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTestMsgTvVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48827, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestMsgTv != null) {
            mTestMsgTv.setVisibility(visible ? VISIBLE : GONE);
            // The cast requires the button's parent in the layout to be a LinearLayout. The
            // button's bottom margin is 0 while the message is shown and 20dp while it is hidden.
            LinearLayout.LayoutParams mButtonLayoutParams = (LinearLayout.LayoutParams) mTestDialogBtnClick.getLayoutParams();
            if (visible) {
                mButtonLayoutParams.bottomMargin = ScreenUtil.dp2px(0f);
            } else {
                mButtonLayoutParams.bottomMargin = ScreenUtil.dp2px(20f);
            }
            // A changed margin takes effect only on the next layout pass, so one is requested
            // here.
            mTestDialogBtnClick.requestLayout();
        }
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 48824, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and added as a child only at the end of init, once the listeners
        // and tint are in place.
        rootView = inflater.inflate(R.layout.teaching_plugin_test_paper_view, null);
        mTestDialogTitle = rootView.findViewById(R.id.dialog_test_paper_title);
        mCloseImg = rootView.findViewById(R.id.dialog_test_paper_close);
        mTestDialogTime = rootView.findViewById(R.id.dialog_test_paper_time);
        mTestMsgTv = rootView.findViewById(R.id.dialog_test_paper_msg);
        mTestDialogBtnClick = rootView.findViewById(R.id.dialog_test_paper_answer_btn);
        // Listeners are read at click time, so they can be set after construction; with none set,
        // a tap does nothing.
        mTestDialogBtnClick.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48834, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (iDialogBtnClickListener != null) {
                    iDialogBtnClickListener.onClick(v);
                }
            }
        });
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 48835, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (iDialogCloseListener != null) {
                    // The close callback passes no view, unlike the button callback.
                    iDialogCloseListener.close();
                }
            }
        });
        // Only a GradientDrawable background takes the theme color.
        Drawable backgroundDrawable = mTestDialogBtnClick.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;
            // mType must already be set at this point, which is why the LiveTestInfo constructor
            // assigns it before calling init.
            gradientDrawable.setColor(ThemeColorUtil.getThemeColor(context, mType));
        }
        mTestDialogTime.setTextColor(ThemeColorUtil.getThemeColor(context, mType));
        addView(rootView);
    }

    private int padding = 4;
    private int cornerRadius = 4;

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setTestMsgTv(String msgTv) {
        if (PatchProxy.proxy(new Object[]{msgTv}, this, changeQuickRedirect, false, 48828, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty message shows the line and sets its text. An empty one hides the line and
        // gives the button the 20dp margin, though the text is still written.
        if (!StringUtil.isEmpty(msgTv)) {
            setTestMsgTvVisibility(true);
            if (mTestMsgTv != null) {
                mTestMsgTv.setText(msgTv);
            }
        } else {
            setTestMsgTvVisibility(false);
            if (mTestMsgTv != null) {
                mTestMsgTv.setText(msgTv);
            }
        }
    }

    /*设置标题的显示隐藏*/
    public void setTestTitleVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 48829, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogTitle != null) {
            mTestDialogTitle.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /*设置时间字体的大小*/
    public void setTestTimeSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textSize)}, this, changeQuickRedirect, false, 48830, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogTime != null) {
            // The unit is given explicitly as sp, so 16 gives 16sp.
            mTestDialogTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /*设置题目的总数*/
    public void setTestQuestionNum(int total) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(total)}, this, changeQuickRedirect, false, 48831, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogTitle == null) {
            return;
        }
        SpanTextBuilder builder = new SpanTextBuilder();
        builder.append("本次练习共计");
        int num = total;
        // A total of zero or less renders as 0; for example, 12 renders as 12 in the theme color,
        // followed by the gray suffix.
        if (total <= 0) {
            num = 0;
        }
        // Uses activity as the context; only the LiveTestInfo constructor sets it, and release
        // clears it.
        builder.append(String.valueOf(num)).color(ThemeColorUtil.getThemeColor(activity, mType));
        builder.append("题").color(getResources().getColor(R.color.live_common_gray_3));
        builder.into(activity, mTestDialogTitle);
    }

    public interface IDialogBtnClickListener {
        void onClick(View view);
    }

    public interface IDialogCloseListener {
        void close();
    }

    /**
     * Both XML constructors call init while mType is still null, so ThemeColorUtil receives a null
     * type, and activity stays unset.
     */
    public CommitLiveTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommitLiveTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Assigns mType and activity before init so that the tint applied in init sees the plugin
     * type.
     */
    public CommitLiveTestView(LiveTestInfo liveTestInfo) {
        super(liveTestInfo.mActivity);
        mType = liveTestInfo.mType;
        activity = liveTestInfo.mActivity;
        init(liveTestInfo.mActivity);
    }


    /**
     * Writes arbitrary content into the time view and switches its color from the theme tint set
     * in init to gray_1.
     */
    public void setContentTv(String contentTv) {
        if (PatchProxy.proxy(new Object[]{contentTv}, this, changeQuickRedirect, false, 48832, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mTestDialogTime != null) {
            mTestDialogTime.setText(contentTv);
            mTestDialogTime.setTextColor(activity.getResources().getColor(R.color.live_common_gray_1));
        }
    }

    /**
     * Returns mTestDialogTime, the same view that setContentTv writes into.
     */
    public TextView getTestDialogTitle() {
        return mTestDialogTime;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After this runs, setters guarded on the title or time view do nothing; the message and
        // button views stay referenced and still respond.
        if (rootView != null) {
            removeView(rootView);
            rootView = null;
        }
        mTestDialogTime = null;
        mTestDialogTitle = null;
        activity = null;
    }
}

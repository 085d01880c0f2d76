/*
 * Shows a small popup that reports how many courses are live and points one of three arrows at a
 * course type. It closes from its own close icon or from a touch outside it. The constructor
 * stores the type and count, sets the view built by onCreateView, and only then calls addData.
 * addData fills the views that onCreateView looked up, so reversing that order would leave those
 * fields null.
 */
package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.sale.R;

public class MainGTCTodayTipPopWin extends PopupWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    //数据
    private String mType;
    private int mLiveCount;
    private Context mContext;

    //控件
    private ConstraintLayout mRootView;
    private ImageView ivSystemArrow;
    private ImageView ivSpecialArrow;
    private ImageView ivLiteraryArrow;
    private TextView mTvLiveTip;
    private ImageView mIvLiveClose;

    /**
     * type must be non-null, because addData switches on it and a switch on a null String throws
     * NullPointerException.
     */
    public MainGTCTodayTipPopWin(Context context, String type, int liveCount) {
        this.mContext = context;
        this.mType = type;
        this.mLiveCount = liveCount;
        setContentView(onCreateView(context));
        // The empty background drawable is set together with setOutsideTouchable(true) so that a
        // touch outside the window dismisses the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ScreenUtil.dp2px(37f));
        addData();
    }

    private View onCreateView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35744, new Class[]{Context.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The layout is inflated with a null parent, so the width and height set in the
        // constructor decide the popup's size.
        View view =  LayoutInflater.from(context).inflate(R.layout.main_gtc_today_tip_popwin, null);
        mRootView = view.findViewById(R.id.cl_course_page_todaytip_popwin);

        ivSystemArrow = view.findViewById(R.id.iv_course_page_todaytip_sys_arrow);
        ivSpecialArrow = view.findViewById(R.id.iv_course_page_todaytip_special_arrow);
        ivLiteraryArrow = view.findViewById(R.id.iv_course_page_todaytip_literary_arrow);

        mTvLiveTip = view.findViewById(R.id.tv_course_page_todaytip_desc);
        mIvLiveClose = view.findViewById(R.id.iv_course_page_todaytip_close);

        return view;
    }

    private void addData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count is passed as a String, so the string resource's placeholder must accept a
        // string, such as %s.
        mTvLiveTip.setText(String.format(AppContext.getContext().getResources().getString(R.string.main_gtc_ontheair_coursenum), String.valueOf(mLiveCount)));
        // Only the arrow for a matching type is made visible, and any other type changes no
        // arrow's visibility.
        switch (mType) {
            //特长课
            case "0":
                ivSpecialArrow.setVisibility(View.VISIBLE);
                break;
            //系统课
            case "2":
                ivSystemArrow.setVisibility(View.VISIBLE);
                break;
                //文综
            case "53":
                ivLiteraryArrow.setVisibility(View.VISIBLE);
                break;
        }

        mIvLiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35746, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
    }
}

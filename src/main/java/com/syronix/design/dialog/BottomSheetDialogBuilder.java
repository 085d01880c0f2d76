/*
 * Collects a title, content view, callback, margins, padding and backgrounds, then on create fills
 * the supplied sheet dialog with a BottomSheetView and shows it. Setters only store values, so
 * their order doesn't matter, but nothing reaches the dialog until create or show runs. create
 * acts only when type is 7. The short methods padding, view, closeable, callback and show just
 * forward to the full setters and to create.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.common.ui.util.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syronix.design.R;
import com.syronix.design.dialog.template.BottomSheetView;
import com.syronix.design.dialog.template.callback.BottomSheetCallBack;
import com.syronix.design.util.ScreenUtil;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

public class BottomSheetDialogBuilder {

    private Activity activity;
    private int type;

    private CustomHeightBottomSheetDialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    private BottomSheetCallBack callback;

    /** The sheet's callback under the name that its callers use. */
    public interface BottomSheetDialogCallBack extends BottomSheetCallBack {
    }

    private BottomSheetView sheetView;

    private View contentView;

    /**
     * Pixel values are computed once per builder: each content margin defaults to 16dp, and only
     * the bottom padding is non-zero, at 12dp.
     */
    private int defaultMargin = DensityUtil.dp2px(16.0F);
    // 内容区域的margin
    private int marginLeft = defaultMargin;
    private int marginTop = defaultMargin;
    private int marginRight = defaultMargin;
    private int marginBottom = defaultMargin;

    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = DensityUtil.dp2px(12.0F);

    private Drawable sheetDrawable;
    private String title;

    /**
     * When true, create passes it to BottomSheetView and skips applying the stored margins and
     * padding.
     */
    private boolean customLayout = false;

    private boolean showCloseBtn = false;

    private Drawable sheetBackground;

    public BottomSheetDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetDialogBuilder setCustomLayout(boolean customLayout) {
        this.customLayout = customLayout;
        return this;
    }

    public BottomSheetDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomSheetDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BottomSheetDialogBuilder setBottomSheetCallBack(BottomSheetCallBack callBack) {
        this.callback = callBack;
        return this;
    }

    public BottomSheetDialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BottomSheetDialogBuilder setContentMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
        return this;
    }

    public BottomSheetDialogBuilder setSheetPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        return this;
    }

    public BottomSheetDialogBuilder setSheetDrawable(Drawable sheetDrawable) {
        this.sheetDrawable = sheetDrawable;
        return this;
    }

    public BottomSheetDialogBuilder setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
        return this;
    }

    public BottomSheetDialogBuilder setSheetBackground(Drawable sheetBackground) {
        this.sheetBackground = sheetBackground;
        return this;
    }

    public BottomSheetDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public BottomSheetDialog create() {
        // Any other type returns the dialog untouched and unshown.
        if (type != 7) {
            return dialog;
        }

        if (dialog == null) {
            return null;
        }

        Configuration configuration = activity.getResources().getConfiguration(); // 获取设置的配置信息
        int ori = configuration.orientation; //获取屏幕方向
        // Only in portrait and only when ScreenUtil reports a need, the window's y position is
        // moved by ScreenUtil's offset.
        if (ScreenUtil.needOffset(activity) && ori == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时设置 bottom dialog 的 y 偏移量
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.y = ScreenUtil.getOffsetY(activity);
            dialog.getWindow().setAttributes(params);
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // A new view is built on each call and replaces the dialog's content, so the setters'
        // current values are what appear.
        sheetView = new BottomSheetView(activity, customLayout);
        // Content is set before the view is configured; the sheet container looked up below exists
        // only once content has been set on the Material dialog.
        dialog.setContentView(sheetView);
        sheetView.setBottomSheetCallBack(callback);
        sheetView.setTitleText(title);
        sheetView.setContentView(contentView);
        sheetView.setCloseBtn(showCloseBtn);
        // A null background leaves the view's own background in place.
        if (sheetBackground != null) {
            sheetView.setBottomSheetViewBackground(sheetBackground);
        }
        if (!customLayout) {
            sheetView.setContentViewMargins(marginLeft, marginTop, marginRight, marginBottom);
            sheetView.setSheetLayoutPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        Drawable drawable;
        // Without a custom drawable the library's default sheet drawable is used.
        if (sheetDrawable == null) {
            drawable = activity.getResources().getDrawable(R.drawable.common_ui_dialog_bottom_sheet_shape_t_round);
        } else {
            drawable = sheetDrawable;
        }
        // The drawable goes on the Material sheet container rather than on sheetView, so it frames
        // the whole sheet.
        View bottomSheet = dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(drawable);
        // Showing only when hidden lets create run again on a visible dialog to rebuild its
        // content without a second show.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public BottomSheetDialogBuilder padding(int left, int top, int right, int bottom) {
        return setSheetPadding(left, top, right, bottom);
    }

    public BottomSheetDialogBuilder view(View view) {
        return setContentView(view);
    }

    public BottomSheetDialogBuilder closeable(boolean closeable) {
        return setShowCloseBtn(closeable);
    }

    public BottomSheetDialogBuilder callback(BottomSheetCallBack callBack) {
        return setBottomSheetCallBack(callBack);
    }

    /**
     * Same as create: both build and show the dialog.
     */
    public BottomSheetDialog show() {
        return create();
    }
}

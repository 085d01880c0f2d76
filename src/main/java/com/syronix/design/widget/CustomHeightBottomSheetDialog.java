package com.syronix.design.widget;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syronix.design.dialog.template.BottomSheetView;

/**
 * A bottom sheet dialog that opens at its content's full height, and tells its BottomSheetView's
 * callback when it is cancelled.
 */
public class CustomHeightBottomSheetDialog extends BottomSheetDialog {
    private BottomSheetView sheetView;

    public CustomHeightBottomSheetDialog(Context context) {
        super(context);
        setOnCancelListener(dialog -> {
            if (sheetView != null && sheetView.getBottomSheetCallBack() != null) {
                sheetView.getBottomSheetCallBack().onCancel();
            }
        });
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        sheetView = view instanceof BottomSheetView ? (BottomSheetView) view : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

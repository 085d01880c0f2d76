package com.syronix.suyang.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syronix.suyang.lib_base_ui_widget.R;
import com.syronix.suyang.widget.dialog.DownloadProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The update dialog's body and the download progress dialog (nothing in this version shows them). */
@RunWith(RobolectricTestRunner.class)
public class UpdateWidgetsTest {
    @Test
    public void theUpdateBodyTellsItsButtonsAndHidesAnEmptyCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUpdateView body = new DialogUpdateView(activity, "新版本", "修复了已知问题", "马上更新");
        List<String> clicks = new ArrayList<>();
        body.setUpdateCallBack(new DialogUpdateView.UpdateCallBack() {
            @Override
            public void onOkClick() {
                clicks.add("ok");
            }

            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }
        });
        assertEquals("马上更新", ((TextView) body.findViewById(R.id.ok_button)).getText().toString());
        body.findViewById(R.id.ok_button).performClick();
        body.findViewById(R.id.cancel_button).performClick();
        assertEquals(List.of("ok", "cancel"), clicks);
        body.setCancelButton("");
        assertEquals(View.GONE, body.findViewById(R.id.cancel_button).getVisibility());
    }

    @Test
    public void theDownloadDialogShowsItsProgressOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadProgressDialog dialog = DownloadProgressDialog.showDialog(activity, false, null);
        dialog.setProgress(40);
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.progress_number_tv)).getText().toString());
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.dialog_progress_bar)).getProgress());
    }
}

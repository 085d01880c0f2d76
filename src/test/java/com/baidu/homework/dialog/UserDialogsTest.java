package com.baidu.homework.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.baidu.homework.GiveScoreDialog;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The profile's real-name dialogs and the settings page's rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void realNameDialogsHandTheNameAndTheButtonOn() {
        RealNameDialog dialog = new RealNameDialog.Builder(activity)
                .setPositiveButton("确定", (d, which, name) -> heard.add(which + ":" + name))
                .setNegativeButton("取消", (d, which) -> heard.add("cancel")).create();
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edt_realname)).setText("  小鹿 ");
        dialog.findViewById(R.id.positiveButton).performClick();
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE + ":小鹿", "cancel"), heard);

        RealNameGuideDialog guide = new RealNameGuideDialog.Builder(activity)
                .setPositiveButton("去填写", (d, which) -> heard.add("guide " + which)).create();
        guide.show();
        guide.findViewById(R.id.positiveButton).performClick();
        assertEquals("guide " + DialogInterface.BUTTON_POSITIVE, heard.get(2));
    }

    @Test
    public void ratingDialogReportsTheChoiceAndCloseReportsNothing() {
        GiveScoreDialog rating = new GiveScoreDialog(activity);
        GiveScoreDialog.DialogClickListener listener = new GiveScoreDialog.DialogClickListener() {
            @Override
            public void onGoBad() {
                heard.add("bad");
            }

            @Override
            public void onGiveGood() {
                heard.add("good");
            }
        };
        rating.show(listener);
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.give_good_tv).performClick();
        assertFalse(shown.isShowing());
        rating.show(listener);
        shown.findViewById(R.id.user_center_close_iv).performClick();
        rating.show(listener);
        shown.findViewById(R.id.go_bad_tv).performClick();
        assertEquals(List.of("good", "bad"), heard);
    }
}

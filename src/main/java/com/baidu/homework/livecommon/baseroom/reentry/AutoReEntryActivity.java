package com.baidu.homework.livecommon.baseroom.reentry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.homework.landpage.LandPageRouter;

/** Shows a short loading message and enters the class room at the saved route again. */
public class AutoReEntryActivity extends Activity {
    private static final String EXTRA_ROUTE = "route";
    private static final String EXTRA_MESSAGE = "message";

    public static Intent createIntent(Context context, String routerAddress, String message) {
        return new Intent(context, AutoReEntryActivity.class)
                .putExtra(EXTRA_ROUTE, routerAddress)
                .putExtra(EXTRA_MESSAGE, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(message);
        LandPageRouter.open(this, getIntent().getStringExtra(EXTRA_ROUTE));
        finish();
    }
}

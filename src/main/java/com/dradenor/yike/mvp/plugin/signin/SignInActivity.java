package com.dradenor.yike.mvp.plugin.signin;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.baidu.homework.common.net.model.v1.Submitdata;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.EntryLiveProcessActivity;
import com.dradenor.yike.mvp.plugin.signin.view.SignInFragment;
import com.dradenor.yike.mvp.plugin.signin.view.SignInResultFragment;
import com.dradenor.yike.mvp.resourcedown.live.DownData;
import com.syronix.common.logger.Logger2;

/**
 * The sign-in page before the room (its intent as the entry flow's pages get it: courseId,
 * lessonId, preload, from): the sign-in pages, then the sign-in calendar, whose next step goes on
 * into the room.
 */
public class SignInActivity extends EntryLiveProcessActivity {
    public static final Logger2 L = new Logger2("SignIn", true);

    /** The lesson signed in, with this page as its activity. */
    public DownData downData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downData = DownData.convertDownFromIntent(getIntent());
        downData.setActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.mvp_activity_sign_in);
        setTitleVisible(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mvp_sign_in_activity_root, new SignInFragment()).commitAllowingStateLoss();
        }
    }

    /** The sign-in is done: its calendar takes the page. */
    public void showResult(Submitdata result) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mvp_sign_in_activity_root, SignInResultFragment.newInstance(result)).commitAllowingStateLoss();
    }
}

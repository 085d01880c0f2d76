/*
 * Tablet version of the chapter chooser. It shows a full-window page with its own title and close
 * controls and hosts the same OfflineLessonListFragment in fl_containner. Opening through jump and
 * closing through finish both suppress the transition animation. Tapping the close text or the
 * touch_outside area ends the page.
 */
package com.dradenor.yike.mvp.offline.choose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.offline.base.OfflineBaseActivity;

/**
 * @ClassName OfflineLessonListActivityPad
 * @Description 选择下载章节(pad)
 */
public class OfflineLessonListActivityPad extends OfflineBaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same key strings as the phone screen, kept private here so launches go through jump.
     */
    private static final String PARAM_COURSE = "courseId";
    private static final String PARAM_URI = "uri";

    private long courseId;

    private Uri uri;

    private OfflineLessonListFragment fragment;

    public static void jump(Activity mActivity, long courseId, Uri uri) {
        // A static method, so the guard passes a null receiver and true for the static flag.
        if (PatchProxy.proxy(new Object[]{mActivity, new Long(courseId), uri}, null, changeQuickRedirect, true, 43817, new Class[]{Activity.class, Long.TYPE, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mActivity, OfflineLessonListActivityPad.class);
        intent.putExtra(PARAM_COURSE, courseId);
        intent.putExtra(PARAM_URI, uri);
        mActivity.startActivity(intent);
        // Zero resources turn off the enter animation.
        mActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43818, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_pad, null);

        setContentBackground(0);
        // Sizing the window does not depend on the extras, so it runs before they are read.
        setDisplay();

        // Missing extras give courseId 0 and a null uri, as on the phone screen.
        courseId = getIntent().getLongExtra(PARAM_COURSE, 0);
        uri = getIntent().getParcelableExtra(PARAM_URI);

        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView tvClose = findViewById(R.id.tv_close);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择下载章节");
        // Both the outside area and the close text route to onClick below.
        findViewById(R.id.touch_outside).setOnClickListener(this);
        tvClose.setOnClickListener(this);

        fragment = OfflineLessonListFragment.Companion.newInstance(courseId, uri);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_containner, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43820, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both known ids close the page, and clicks on any other view do nothing.
        if (view.getId() == R.id.tv_close) {
            finish();
        } else if (view.getId() == R.id.touch_outside) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Called after super.finish so the exit animation is also suppressed.
        overridePendingTransition(0, 0);
    }

    /**
     * 设置屏幕显示，窗口大小
     */
    private void setDisplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams windowLP = getWindow().getAttributes();
        // Sizes the window to the display metrics, so a 1920 by 1200 reading gives a 1920 by 1200
        // window; the multiplier of 1 leaves the values unchanged.
        windowLP.height = dm.heightPixels * 1;
        windowLP.width = dm.widthPixels * 1;
        getWindow().setAttributes(windowLP);
    }
}

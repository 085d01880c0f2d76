/*
 * Shows a graded answer sheet as an overlay added to the activity's android.R.id.content view.
 * show stores the activity and url, inflates and sizes the layout, wires the close button and
 * starts a ResultFetcher load that reports back through the Callback2 methods. onGradeReceived
 * picks grade and light ring images and starts the ring animation, onAnswersReceived swaps the
 * spinner for the filled grid, and onLoadError shows a tappable message that reloads with the
 * stored activity and url. dismiss detaches the inflated view and clears rootView, resultView and
 * activity, while the other view fields keep pointing at the detached views.
 */
package com.syronix.airclass.live.plugin.livetest.live.resultview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.livetest.live.result.AnswerItem;
import com.syronix.airclass.live.plugin.livetest.live.result.ResultFetcher;
import com.syronix.airclass.live.plugin.livetest.live.widget.TestCustomGridView;
import com.syronix.airclass.live.plugin.livetest.anim.LightRingAnimator;

import java.util.List;

public class GridResultView extends AnswerResultView implements ResultContract.Callback2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TestCustomGridView answerGrid;
    private ResultAdapter adapter;
    private Activity activity;
    private FrameLayout containerLayout;
    private ImageView gradeImage;
    private LinearLayout errorContainer;
    private TextView errorText;
    /**
     * Created in initViews with this view as its callback; loadResult recreates it only if it is
     * null.
     */
    private ResultFetcher fetcher;
    private ImageView lightRingImage;
    private ProgressBar progressBar;
    private NestedScrollView scrollView;
    private ImageView closeButton;
    /**
     * Kept from show so the error view's retry can call loadResult again with the same url.
     */
    private String url;
    private int screenWidth;
    private int screenHeight;
    /**
     * The activity's content view; set by initViews, used by inflateView and cleared by dismiss.
     */
    private ViewGroup rootView;
    private View resultView;

    private void initViews(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19330, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // rootView must be set before inflateView runs, since inflateView adds the new view to it.
        this.rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        this.resultView = inflateView(activity);
        this.containerLayout = (FrameLayout) this.resultView.findViewById(R.id.test_answer_result_main_container);
        this.scrollView = (NestedScrollView) this.resultView.findViewById(R.id.test_answer_result_main_scroll);
        this.gradeImage = (ImageView) this.resultView.findViewById(R.id.test_answer_result_grade);
        this.lightRingImage = (ImageView) this.resultView.findViewById(R.id.test_answer_result_light_ring);
        this.closeButton = (ImageView) this.resultView.findViewById(R.id.test_answer_result_close);
        this.answerGrid = (TestCustomGridView) this.resultView.findViewById(R.id.test_answer_result_answer_container);
        this.progressBar = (ProgressBar) this.resultView.findViewById(R.id.test_answer_result_progress);
        this.errorContainer = (LinearLayout) this.resultView.findViewById(R.id.test_answer_result_error_container);
        this.errorText = (TextView) this.resultView.findViewById(R.id.test_answer_result_error_text);
        this.fetcher = new ResultFetcher(this);
        this.adapter = new ResultAdapter(activity);
        this.answerGrid.setAdapter(this.adapter);
        // A transparent selector, so grid items show no selection highlight.
        this.answerGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Screen size is read once per show and used only by adjustLayout.
        this.screenWidth = ScreenUtil.getScreenWidth();
        this.screenHeight = ScreenUtil.getScreenHeight();
        adjustLayout();
    }

    private void adjustLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Multiplies before dividing so integer division truncates only once; a 1920 by 1080
        // screen gives a 1080 by 810 container.
        int width = (this.screenWidth * 9) / 16;
        int height = (this.screenHeight * 3) / 4;
        // Assumes the container's layout params are FrameLayout params; any other type makes this
        // cast throw.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.containerLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.containerLayout.setLayoutParams(layoutParams);
    }

    private void bindCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19341, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The close button only calls dismiss; the fetcher is not touched.
                GridResultView.this.dismiss();
            }
        });
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.AnswerResultView
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup viewGroup = this.rootView;
        // A second dismiss finds rootView null and skips removal, but activity is cleared either
        // way.
        if (viewGroup != null) {
            viewGroup.removeView(this.resultView);
            this.resultView = null;
            this.rootView = null;
        }
        this.activity = null;
    }

    private View inflateView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19334, new Class[]{Context.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with a null parent and then added by hand, so the root view gets the parent's
        // default layout params rather than those from the layout file's root.
        View inflate = LayoutInflater.from(context).inflate(R.layout.teaching_plugin_test_answer_result_view, (ViewGroup) null);
        this.rootView.addView(inflate);
        return inflate;
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.AnswerResultView
    public void show(Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 19335, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity and url are stored first so the retry listener in onLoadError can reuse
        // them; initViews must run before bindCloseButton and loadResult, which use the views it
        // finds.
        this.activity = activity;
        this.url = url;
        initViews(activity);
        bindCloseButton();
        loadResult(activity, url);
    }

    private void loadResult(Activity activity, String url) {
        if (PatchProxy.proxy(new Object[]{activity, url}, this, changeQuickRedirect, false, 19336, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Makes a fetcher if none exists yet; initViews normally has created one already.
        if (this.fetcher == null) {
            this.fetcher = new ResultFetcher(this);
        }
        // The spinner shows and the grid stays hidden until
        // answers arrive. This runs for the first load and for every retry.
        this.progressBar.setVisibility(View.VISIBLE);
        this.scrollView.setVisibility(View.GONE);
        this.fetcher.loadResult(activity, url);
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract.Callback2
    public void onGradeReceived(String grade) {
        if (PatchProxy.proxy(new Object[]{grade}, this, changeQuickRedirect, false, 19337, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the spinner is hidden here; the answer grid becomes visible in onAnswersReceived.
        // grade must be non-null: it is matched without case, so "B" picks the b images, and any
        // value other than a, b or c, such as "S" or "", picks the s images.
        this.progressBar.setVisibility(View.GONE);
        if (grade.equalsIgnoreCase("a")) {
            this.gradeImage.setImageResource(R.drawable.icon_live_lesson_test_grade_a);
            this.lightRingImage.setImageResource(R.drawable.icon_live_lesson_test_light_ring_a);
        } else if (grade.equalsIgnoreCase("b")) {
            this.gradeImage.setImageResource(R.drawable.icon_live_lesson_test_grade_b);
            this.lightRingImage.setImageResource(R.drawable.icon_live_lesson_test_light_ring_b);
        } else if (grade.equalsIgnoreCase("c")) {
            this.gradeImage.setImageResource(R.drawable.icon_live_lesson_test_grade_c);
            this.lightRingImage.setImageResource(R.drawable.icon_live_lesson_test_light_ring_c);
        } else {
            this.gradeImage.setImageResource(R.drawable.icon_live_lesson_test_grade_s);
            this.lightRingImage.setImageResource(R.drawable.icon_live_lesson_test_light_ring_s);
        }
        // The ring animation starts after the matching ring image is set.
        LightRingAnimator.start(this.lightRingImage);
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract.Callback2
    public void onLoadError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19338, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        // Hides the grid and spinner and shows the error; the error stays visible during a retry,
        // since loadResult does not hide it, until onAnswersReceived does.
        this.scrollView.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.VISIBLE);
        TextView textView = this.errorText;
        // A null or empty message falls back to a fixed retry prompt.
        if (TextUtils.isEmpty(message)) {
            message = "加载失败，点击重试";
        }
        textView.setText(message);
        this.errorContainer.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19342, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                GridResultView gridResultView = GridResultView.this;
                // Each tap starts another load with the stored activity and url, and the listener
                // stays set until answers arrive.
                gridResultView.loadResult(gridResultView.activity, GridResultView.this.url);
            }
        });
    }

    @Override // com.syronix.airclass.live.plugin.livetest.live.resultview.ResultContract.Callback2
    public void onAnswersReceived(List<AnswerItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 19339, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.GONE);
        // Removing the listener stops taps on the hidden error view from starting reloads.
        this.errorContainer.setOnClickListener(null);
        this.scrollView.setVisibility(View.VISIBLE);
        // The grid is made visible before the adapter receives the list.
        this.adapter.setData(list);
    }
}

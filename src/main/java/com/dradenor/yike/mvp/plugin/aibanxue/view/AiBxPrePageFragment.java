package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;

/** A pre-class page of the companion with its words and a button to go on; it goes on by itself after a while. */
abstract class AiBxPrePageFragment extends AiBxBaseFragment {
    static final long SHOW_MILLIS = 4200L;

    abstract String text();

    abstract String button();

    abstract String audio();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.ai_bx_pre_page_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setMActivity((AiBxPreActivity) getLiveBaseActivity());
        ((TextView) findViewById(R.id.tv_ai_bx_pre_text)).setText(text());
        TextView next = findViewById(R.id.tv_next);
        next.setText(button());
        next.setOnClickListener(v -> getMActivity().doNext());
        getMActivity().playAudioByAssetsFile(audio());
        startCountdown(SHOW_MILLIS);
    }

    @Override
    public void releaseAnimation() {
    }
}

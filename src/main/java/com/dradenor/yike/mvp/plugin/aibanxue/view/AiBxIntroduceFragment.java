package com.dradenor.yike.mvp.plugin.aibanxue.view;

import android.os.Bundle;

import com.dradenor.yike.mvp.plugin.aibanxue.AiBxCache;

import java.util.Set;

/** The companion's ice break: it introduces itself, once per course. */
public final class AiBxIntroduceFragment extends AiBxPrePageFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Set<String> courses = AiBxCache.getIceBreak();
        courses.add(String.valueOf(((com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity) getActivity()).courseId));
        AiBxCache.saveIceBreak(courses);
    }

    @Override
    String text() {
        return "你好，我是你的AI学伴，这节课我陪你一起学！";
    }

    @Override
    String button() {
        return "下一步";
    }

    @Override
    String audio() {
        return "ai_bx_audio/ai_bx_introduce.mp3";
    }
}

package com.dradenor.yike.mvp.plugin.aibanxue.view;

/** The companion's high five before class, after the lesson's reward targets. */
public final class AiBxGimmeFiveFragment extends AiBxPrePageFragment {
    @Override
    String text() {
        return "来击个掌，一起加油吧！";
    }

    @Override
    String button() {
        return "击掌";
    }

    @Override
    String audio() {
        return "ai_bx_audio/ai_bx_gimme_five.mp3";
    }
}

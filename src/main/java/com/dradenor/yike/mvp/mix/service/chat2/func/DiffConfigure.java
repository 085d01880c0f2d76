package com.dradenor.yike.mvp.mix.service.chat2.func;

import com.dradenor.lib_teaching_mvp_ui.R;

/**
 * Per-layout settings: the layout to inflate and which view ids count as hot-word or input clicks.
 */
public interface DiffConfigure {


    /**
     * 配置布局
     *
     * @return layout id
     */
    public int configLayout();

    /**
     * 热词点击view id
     *
     * @return view id
     */
    default public int hotWordClickView() {
        // Layouts that keep these default ids only need to supply configLayout.
        return R.id.frameHotWordParent;
    }

    /**
     * 输入框点击view id
     *
     * @return view id
     */
    default public int inputClickView() {
        return R.id.btnInput;
    }

}

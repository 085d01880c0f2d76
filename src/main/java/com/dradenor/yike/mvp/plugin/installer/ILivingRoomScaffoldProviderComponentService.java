/*
 * Declares a service that returns a ComponentHolder. The holder bundles container views looked up
 * by id inside the live room's root layout, so other components can attach their content to them.
 */
package com.dradenor.yike.mvp.plugin.installer;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.lib_teaching_mvp_ui.R;

public interface ILivingRoomScaffoldProviderComponentService extends IComponentService {
    ComponentHolder queryComponentHolder();

    class ComponentHolder{
        public ViewGroup courseWareContainer;
        public ViewGroup courseWareMirrorContainer;
        public ViewGroup studentGroupContainer;
        public ViewGroup summaryContainer;
        public ViewGroup summaryMirrorContainer;

        /**
         * Each lookup runs once, here. findViewById yields null for any id missing from rootLayer,
         * so callers must null-check every container they take from the holder.
         */
        public ComponentHolder(ViewGroup rootLayer){
            courseWareContainer = rootLayer.findViewById(R.id.fragment_mvp_in_class_webview_frame);//课件
            courseWareMirrorContainer = rootLayer.findViewById(R.id.fl_left_layout);
            studentGroupContainer = rootLayer.findViewById(R.id.studentGroupComponent);
            if (null == studentGroupContainer){
                //找不到时使用旧布局id
                studentGroupContainer = rootLayer.findViewById(R.id.ll_live_avatar_layout);
            }
            summaryContainer = rootLayer.findViewById(R.id.ll_live_video_layout);//总结
        }
    }
}

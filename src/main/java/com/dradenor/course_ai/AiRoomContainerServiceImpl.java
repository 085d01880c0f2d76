/*
 * Gives room components the six FrameLayout containers of the AI room, looked up by id inside the
 * root view passed to the constructor. The lookup happens once, during construction. After that,
 * each getter returns its stored reference without searching again. A view swapped into the layout
 * later is therefore not seen, and an id the layout lacks yields null for the lifetime of the
 * object.
 */
package com.dradenor.course_ai;

import android.widget.FrameLayout;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.provider.ComponentContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.course_ai.service.IRoomContainerService;
import com.dradenor.lib_teaching_course_ai.R;

public class AiRoomContainerServiceImpl extends AbsComponentService implements IRoomContainerService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout rootView;

    private FrameLayout videoContainer;
    private FrameLayout funcsContainer;
    private FrameLayout interactContainer;
    private FrameLayout interactResultContainer;
    private FrameLayout indexContainer;
    private FrameLayout loadingContainer;

    public AiRoomContainerServiceImpl(ComponentContext controllerProvider,
                                      LiveAiRoomInfo roomInfo,
                                      FrameLayout rootView) {
        super(controllerProvider);
        this.rootView = rootView;

        // Must run after rootView is assigned, because every lookup searches through it.
        parseRoot();

    }

    /**
     * Fills all six container fields from rootView; the getters only read what this method stored.
     */
    private void parseRoot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29943,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // findViewById searches rootView's whole subtree. An id not present there leaves the field
        // null, and the matching getter returns null.
        videoContainer = rootView.findViewById(R.id.video_container);
        funcsContainer = rootView.findViewById(R.id.funcs_container);
        interactContainer = rootView.findViewById(R.id.interact_container);
        interactResultContainer = rootView.findViewById(R.id.interact_result_container);
        indexContainer = rootView.findViewById(R.id.index_container);
        loadingContainer = rootView.findViewById(R.id.loading_container);
    }

    @Override
    public FrameLayout getVideoRootContainer() {
        return videoContainer;
    }


    @Override
    public FrameLayout getFuncsContainer() {
        return funcsContainer;
    }


    @Override
    public FrameLayout getInteractContainer() {
        return interactContainer;
    }

    @Override
    public FrameLayout getInteractResultContainer() {
        return interactResultContainer;
    }

    @Override
    public FrameLayout getIndexContainer() {
        return indexContainer;
    }

    @Override
    public FrameLayout getLoadingContainer() {
        return loadingContainer;
    }

}

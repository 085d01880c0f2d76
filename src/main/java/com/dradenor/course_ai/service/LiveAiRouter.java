/*
 * Holds the route paths for the AI room services, each built on one group prefix; the enter route,
 * for example, is "/courseAi/service/ai/enterRoom".
 */
package com.dradenor.course_ai.service;

public final class LiveAiRouter {

    /**
     * 路由组
     */
    private static final String LIVE_AI_ROOM_GROUP = "/courseAi/service";

    /**
     * 进入AI房间
     */
    public static final String LIVE_AI_ROOM_ENTER_ROUTER = LIVE_AI_ROOM_GROUP + "/ai/enterRoom";

    /**
     * 下载模块
     */
    public static final String LIVE_AI_ROOM_DOWNLOAD = LIVE_AI_ROOM_GROUP + "/ai/download";

    /**
     * 依赖模块
     */
    public static final String LIVE_AI_DEPEND = LIVE_AI_ROOM_GROUP + "/ai/depend";

    /**
     * Single instance; the private constructor stops other code from creating more.
     */
    public static final LiveAiRouter INSTANCE = new LiveAiRouter();

    private LiveAiRouter() {
    }


}

package com.baidu.homework.hybrids.constraint;

import java.util.ArrayList;
import java.util.List;

/** The routes of the open hybrid pages, oldest first. */
public class RouteStackManager {
    private static final RouteStackManager INSTANCE = new RouteStackManager();

    public static RouteStackManager getInstance() {
        return INSTANCE;
    }

    public List<String> getRouteStack() {
        List<String> stack = new ArrayList<>();
        for (HybridContainer container : HybridContainerManager.getInstance().getContainers()) {
            stack.add(container.getSourceRouter());
        }
        return stack;
    }
}

package com.syronix.airclass.resourcedown.courseware.download.slice;

import com.syronix.airclass.resourcedown.courseware.model.ResourceItem;
import com.syronix.down.control.task.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Turns a lesson's resources into download tasks. */
public final class SliceListBuilder {
    /** Courseware packages are of this type; the slice download sends out the first one at once. */
    public static final int TYPE_COURSEWARE = 2;

    private SliceListBuilder() {
    }

    /** A task per resource, in order (the lesson's start and end times are not needed by the tasks). */
    public static List<DownloadTaskInfo> buildTotalList(long startTime, long endTime, List<ResourceItem> resList, boolean isT2) {
        List<DownloadTaskInfo> tasks = new ArrayList<>();
        if (resList != null) {
            for (ResourceItem item : resList) {
                tasks.add(new ResourceTask(item.url, item.name, item.type));
            }
        }
        return tasks;
    }

    /** The documents first, then the courseware packages, each package a courseware task. */
    public static List<DownloadTaskInfo> buildSliceList(long startTime, long endTime, List<ResourceItem> docList,
                                                        List<ResourceItem> reCourseList, boolean isT2) {
        List<DownloadTaskInfo> tasks = buildTotalList(startTime, endTime, docList, isT2);
        if (reCourseList != null) {
            for (ResourceItem item : reCourseList) {
                tasks.add(new ResourceTask(item.url, item.name, TYPE_COURSEWARE));
            }
        }
        return tasks;
    }

    /** One resource's task. */
    static final class ResourceTask implements DownloadTaskInfo {
        private final String url;
        private final String name;
        private final int type;

        ResourceTask(String url, String name, int type) {
            this.url = url;
            this.name = name;
            this.type = type;
        }

        @Override
        public String getCurrentUrl() {
            return url;
        }

        @Override
        public int getErrorCode() {
            return 0;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

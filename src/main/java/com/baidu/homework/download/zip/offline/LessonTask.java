/*
 * Holds one offline lesson together with the list of file download tasks it is made of, and
 * derives progress figures from that list. Two instances are equal when lessonId and courseId
 * match, whatever their names, tasks or status. getTaskPercent estimates from the task count
 * alone. getRealPercent counts task files already on disk and caches the result in a transient
 * field, which setProgress can overwrite. offerNextUndown and getTaskInfoFromFile search the list
 * in order and return the first match or null.
 */
package com.baidu.homework.download.zip.offline;

import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LessonTask implements INoProguard, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String lessonName;//课程的名字
    public long lessonId;
    public long courseId;//课程所属的courseId
    /**
     * Cached percent; it is transient, so it is 0 after deserialization and getRealPercent
     * recounts the files.
     */
    private transient int percent = 0;
    public long liveRoomId;
    public String lessonTag = "";
    public long videoSize;
    public String m3u8Url;//m3u8的地址
    /**
     * The three-argument constructor can replace this with null, which isEmpty treats as empty.
     */
    public List<OffLineTaskInfo> taskInfos = new ArrayList<>();
    /**
     * Package-private with default 0; it is written through setStatus or same-package code and
     * read through getState.
     */
    int status = 0;

    public LessonTask() {
    }

    public LessonTask(long lessonId, long courseId, List<OffLineTaskInfo> taskInfos) {
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.taskInfos = taskInfos;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10341, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LessonTask that = (LessonTask) o;
        // Only the two ids take part, matching hashCode, so lessons with different task lists
        // still count as the same entry in sets and maps.
        return lessonId == that.lessonId && courseId == that.courseId;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10342, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return Objects.hash(lessonId, courseId);
    }

    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10343, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return taskInfos == null || taskInfos.isEmpty();
    }

    public OffLineTaskInfo offerNextUndown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10344, new Class[0], OffLineTaskInfo.class);
        if (result.isSupported) {
            return (OffLineTaskInfo) result.result;
        }
        if (isEmpty()) {
            return null;
        }
        // Returns the first entry in list order that is non-null and reports isValidTask, or null
        // when none does.
        for (int i = 0; i < taskInfos.size(); i++) {
            OffLineTaskInfo v = taskInfos.get(i);
            if (v != null && v.isValidTask()) {
                return v;
            }
        }
        return null;
    }


    public OffLineTaskInfo getTaskInfoFromFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10345, new Class[]{File.class}, OffLineTaskInfo.class);
        if (result.isSupported) {
            return (OffLineTaskInfo) result.result;
        }
        OffLineTaskInfo taskInfo;
        // Compares the file's absolute path with each task's getDownPath as exact strings, so a
        // relative or differently spelled path to the same file does not match.
        for (int i = 0; i < taskInfos.size(); i++) {
            taskInfo = taskInfos.get(i);
            if (taskInfo != null && file.getAbsolutePath().equals(taskInfo.getDownPath())) {
                return taskInfo;
            }
        }
        return null;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /*按任务数估算，每个任务占2，最多为50*/
    public int getTaskPercent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10346, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (isEmpty()) {
            return 0;
        }
        int size = taskInfos.size();
        // Two points per task, capped at 50: 10 tasks give 20, and 25 or more tasks give 50.
        if (size > 25) {
            return 50;
        } else if (size > 0) {
            //2 * 25
            return size * 2;
        }
        return 0;
    }

    public int getState() {
        return status;
    }

    public int getRealPercent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10347, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (isEmpty()) {
            return 0;
        }
        // A positive cached or set value is returned without touching the disk; while it is 0, the
        // files are counted again on every call.
        if (percent > 0) {
            return percent;
        }
        int count = 0;
        int size = taskInfos.size();
        for (OffLineTaskInfo taskInfo : taskInfos) {
            File file = new File(taskInfo.getDownPath());
            if (file.exists()) {
                count += 1;
            }
        }
        // Integer division rounds down: 3 of 4 files present gives 75, and 1 of 3 gives 33.
        percent = count * 100 / size;
        return percent;
    }

    public void setProgress(int percent) {
        this.percent = percent;
    }
}

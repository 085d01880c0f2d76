package com.baidu.homework.bean;

import java.util.Objects;

/**
 * An entry of the download queue, known by its id.
 */
public class DownloadTask {
    public String id;
    public DownloadItem item;

    public DownloadTask(String id, DownloadItem item) {
        this.id = id;
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadTask && Objects.equals(id, ((DownloadTask) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}

package com.dradenor.yike.mvp.playback.data.read;

import com.baidu.homework.base.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The playback's index file: the lesson's interactions (a JSON list of InteractItem at
 * basePath/streamIndexPath), read by generateData and handed to the bar's seek points.
 */
public class IndexFileManager {
    private static final IndexFileManager INSTANCE = new IndexFileManager();

    private String basePath = "";
    private String streamIndexPath = "";
    private String fileId = "";
    private List<InteractItem> interacts = new ArrayList<>();

    public static IndexFileManager getInstance() {
        return INSTANCE;
    }

    public void setInfo(String basePath, String streamIndexPath, String fileId) {
        this.basePath = basePath;
        this.streamIndexPath = streamIndexPath;
        this.fileId = fileId;
    }

    /** Reads the index file; callback gets the interactions (empty when the file can't be read). */
    public void generateData(ResultCallback callback) {
        List<InteractItem> read = new ArrayList<>();
        File file = new File(basePath, streamIndexPath);
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<InteractItem> items = new Gson().fromJson(reader, new TypeToken<List<InteractItem>>() {
            }.getType());
            if (items != null) {
                read = items;
            }
        } catch (Exception e) {
            read = new ArrayList<>();
        }
        interacts = read;
        if (callback != null) {
            callback.callback(interacts);
        }
    }

    /** The video's length (seconds): interactions that start after it are dropped. */
    public void onDurationInfo(int duration) {
        List<InteractItem> kept = new ArrayList<>();
        for (InteractItem item : interacts) {
            if (duration <= 0 || item.startTime <= duration) {
                kept.add(item);
            }
        }
        interacts = kept;
    }

    public List<InteractItem> getInteractList() {
        return interacts;
    }

    public List<InteractItem> getInteractList(List<Integer> showTypes) {
        List<InteractItem> list = new ArrayList<>();
        for (InteractItem item : interacts) {
            if (showTypes.contains(item.showType)) {
                list.add(item);
            }
        }
        return list;
    }
}

/*
 * Keeps DownloadTask items in a list and serves them first-in first-out: enqueue appends unless an
 * equal task is already present, dequeue takes from the head, and the remove, contains and find
 * methods search the same list. Every method except getItems first hands the call to
 * PatchProxy.proxy with the static changeQuickRedirect, and when that reports isSupported the
 * returned result is used and the body is skipped. getItems exposes the backing list itself, so
 * callers share its state with the queue.
 */
package com.baidu.homework.download;

import android.util.Log;

import com.baidu.homework.bean.DownloadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DownloadQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

    //record item list
    private List<DownloadTask> items = new ArrayList<>();

    //enqueue item
    public void enqueue(DownloadTask item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9706,
                new Class[]{DownloadTask.class}, void.class).isSupported) {
            return;
        }
        //确保item之前没放入队列
        for (int i = 0; i < this.items.size(); i++) {
            if(item.equals(items.get(i))){
                return;
            }
        }
        this.items.add(item);
    }
    //get first item,auto remove first item
    public DownloadTask dequeue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9707, new Class[0],
                DownloadTask.class);
        if (result.isSupported) {
            return (DownloadTask) result.result;
        }
        // On an empty list remove(0) throws; the catch logs and returns null, so callers must
        // handle a null result.
        try {
            return this.items.remove(0);
        }catch (Exception e){
            Log.e("DownloadQueue","返回了null");
            return null;
        }
    }
    //remove an specific item.use the task object as the reference to find it
    public boolean remove(DownloadTask item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9709,
                new Class[]{DownloadTask.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //先判断队列中是否存在该task，再删除
        if (!this.contains(item)) {
            return false;
        }else {
            return items.remove(item);
        }
    }


    //remove an specific item.use the item id as the reference to find it
    public boolean removeById(String id){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 9710,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Matches on the task's id field and removes only the first match; id must be non-null
        // because equals is called on it.
        for (int i = 0; i < items.size(); i++) {
            if(id.equals(items.get(i).id)){
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    public boolean contains(DownloadTask item){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 9711,
                new Class[]{DownloadTask.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return items.contains(item);
    }
    public DownloadTask findById(String id){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 9712,
                new Class[]{String.class}, DownloadTask.class);
        if (result.isSupported) {
            return (DownloadTask) result.result;
        }
        try {
            // Returns the first task whose id equals the argument, or null when none matches or
            // the loop throws.
            for (int i = 0; i < items.size(); i++) {
                if(items.get(i).id.equals(id)){
                    return items.get(i);
                }
            }
        }catch (Exception e){

        }


        return null;
    }

    //clear all of items
    public void  clear(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9713, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            items.clear();

        }catch (Exception e){

        }
    }


    /**
     * Returns the backing list, not a copy, so adding through it skips enqueue's duplicate check.
     */
    public List<DownloadTask> getItems(){
        return items;
    }
}

/*
 * Lets model types opt out of display by overriding available, and prunes lists of them in place.
 * Each null or unavailable element is removed through the iterator, and each kept element is
 * passed to the optional callback. The result is never null: a null or emptied input is replaced
 * by a new empty list.
 */
package com.syronix.yike.study.coursehome.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public interface Checkable {

    default boolean available(){
        return true;
    }

    interface ItemCheckCallback<T>{
        void onItem(T t);
    }

    static <T extends Checkable> List<T> filter(List<T> l, ItemCheckCallback<T> cb){
        if (l != null && l.size() > 0){
            for (Iterator<T> iterator = l.iterator(); iterator.hasNext();) {
                T t = iterator.next();
                if (t == null || !t.available()){
                    // Removal goes through the iterator, so the passed list must be modifiable.
                    iterator.remove();
                }else {
                    if (cb != null){
                        cb.onItem(t);
                    }
                }
            }
        }
        if (l != null && l.size() > 0){
            return l;
        }
        return new ArrayList<>();
    }


    static <T extends Checkable>List<T>  filter(List<T> l){
        if (l != null && l.size() > 0){
            for (Iterator<T> iterator = l.iterator(); iterator.hasNext();) {
                T t = iterator.next();
                if (t == null || !t.available()){
                    iterator.remove();
                }
            }
        }
        if (l != null && l.size() > 0){
            return l;
        }
        return new ArrayList<>();
    }
}

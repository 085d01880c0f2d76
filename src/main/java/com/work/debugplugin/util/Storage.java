package com.work.debugplugin.util;

import com.baidu.homework.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps a value of the debug tools across starts: each key is a serialized file in the app's
 * files folder. get gives null for a key never put or unreadable.
 */
public final class Storage {

    private Storage() {
    }

    private static File file(String key) {
        return new File(BaseApplication.getApplication().getFilesDir(), "debug_plugin_" + key + ".ser");
    }

    public static Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fin = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fin)) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void put(String key, Serializable value) {
        try (FileOutputStream fout = new FileOutputStream(file(key)); ObjectOutputStream out = new ObjectOutputStream(fout)) {
            out.writeObject(value);
        } catch (Exception e) {
            file(key).delete();
        }
    }
}

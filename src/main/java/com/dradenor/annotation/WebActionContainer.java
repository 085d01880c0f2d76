package com.dradenor.annotation;

import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the class of a JS action by its name in the action tables (ZYBActionFinder_IMPL + module)
 * and creates it. A name that no table holds, or whose class the build doesn't hold, is unknown.
 */
public final class WebActionContainer {
    private static final String TAG = "WebActionContainer";
    static final String[] MODULES = {"LIVE_YK_JS_SDK", "LibBasicCommon", "LibBlePen", "LibCocosBiz",
            "LibHybridBiz", "LibLoginBiz", "LiveCommon", "LiveH5Plugin", "LiveSaleWork", "MVP_PLUGIN", "MVP_UI",
            "PLUGIN_COMMON", "TeachingStudy", "TeachingUI"};

    private static List<IActionFinder> finders;

    public interface IActionFinder {
        String findAction(String action);
    }

    private WebActionContainer() {
    }

    static synchronized List<IActionFinder> finders() {
        if (finders == null) {
            List<IActionFinder> list = new ArrayList<>();
            for (String module : MODULES) {
                try {
                    list.add((IActionFinder) Class.forName("com.dradenor.annotation.ZYBActionFinder_IMPL" + module)
                            .getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | LinkageError e) {
                    Log.w(TAG, "action table " + module + " not loaded: " + e);
                }
            }
            finders = Collections.unmodifiableList(list);
        }
        return finders;
    }

    /** The class name that a table gives for the action, or null. */
    public static String findActionClass(String action) {
        if (action == null) {
            return null;
        }
        for (IActionFinder finder : finders()) {
            String name = finder.findAction(action);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** Every action name that the tables hold, sorted (each table keeps its map in annoCaches). */
    public static List<String> actionNames() {
        java.util.TreeSet<String> names = new java.util.TreeSet<>();
        for (IActionFinder finder : finders()) {
            try {
                java.lang.reflect.Field caches = finder.getClass().getDeclaredField("annoCaches");
                caches.setAccessible(true);
                names.addAll(((java.util.Map<String, ?>) caches.get(null)).keySet());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "action names of " + finder.getClass().getName() + " not read: " + e);
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * A new instance of the action's class, or null when the action is unknown. Where two tables
     * name the action under different classes, the first one that the build holds is taken.
     */
    public static WebAction newAction(String action) {
        String className = findActionClass(action);
        if (className == null) {
            Log.w(TAG, "unknown action: " + action);
            return null;
        }
        for (IActionFinder finder : finders()) {
            String name = finder.findAction(action);
            if (name == null) {
                continue;
            }
            try {
                Class<?> cls = Class.forName(name);
                if (!WebAction.class.isAssignableFrom(cls)) {
                    Log.w(TAG, "unknown action: " + action + " (" + name + " is no WebAction)");
                    continue;
                }
                return (WebAction) cls.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w(TAG, "unknown action: " + action + " (" + name + " is not in the build)");
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "action " + action + " can't be created: " + e);
            }
        }
        return null;
    }
}

/*
 * Sends messages to Android logcat only while the private debugEnabled flag is true, and adds the
 * caller's file and line to each tag. Each public method first offers the call to PatchProxy. If
 * PatchProxy reports the call as supported, the method returns without logging. Otherwise it
 * builds a tag from the caller's tag plus callerLocation() and passes the message to the matching
 * android.util.Log level.
 */
package com.baidu.homework.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppLog {
	/**
	 * Every logging method has its own tag parameter that hides this field, so logs use the tag
	 * the caller passes.
	 */
	static String tag = "xlxz_app";
    private static boolean debugEnabled = false;
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void info(String tag, String msg) {
		if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 15768,
				new Class[]{String.class, String.class}, void.class).isSupported) {
			return;
		}
		if (debugEnabled) {
			Log.i(tag + "-->:" + callerLocation(), msg);
		}
	}

	public static void error(String tag, String msg) {
		if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 15769,
				new Class[]{String.class, String.class}, void.class).isSupported) {
			return;
		}
		if (debugEnabled) {
			Log.e(tag + "-->" + callerLocation(), msg);
		}
	}

	public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
		if (PatchProxy.proxy(new Object[]{tag, msg, throwable}, null, changeQuickRedirect, true, 15770,
				new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
			return;
		}
		if (debugEnabled) {
			Log.e(tag + "-->" + callerLocation(), msg, throwable);
		}
	}

	public static void debug(String tag, String msg) {
		if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 15773,
				new Class[]{String.class, String.class}, void.class).isSupported) {
			return;
		}
		if (debugEnabled) {
			Log.d(tag + "-->:" + callerLocation(), msg);
		}
	}

	// File name and line number of the code that called the logger
	private static String callerLocation() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15774,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		StackTraceElement stack = null;
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		// Takes the stack frame at index 6. When no frame is picked, the suffix is an empty string
		// and only the separator follows the tag.
		if (stacks.length >= 6) {
			stack = stacks[6];
		}
		if (stack != null) {
			return "(" + stack.getFileName() + ":" + stack.getLineNumber()
					+ ")";
		} else {
			return "";
		}
	}
}

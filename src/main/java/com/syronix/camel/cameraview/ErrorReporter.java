/*
 * Builds an exception report that puts the current time and the camera status summary before an
 * optional message, then hands it to ExceptionReporter with the original throwable as the cause.
 */
package com.syronix.camel.cameraview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;

public class ErrorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 21537, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message leaves only the timestamp and status in the report.
        reportWithMessage(null, th);
    }

    public static void reportWithMessage(String message, Throwable th) {
        if (PatchProxy.proxy(new Object[]{message, th}, null, changeQuickRedirect, true, 21538, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Message is "<timestamp>:<camera status><optional message>"
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        sb.append(':');
        sb.append(CameraStatus.getInstance().getSummary());
        // isEmpty covers both null and the empty string; the message follows the summary directly
        // with no separator.
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
        }
        // Wrapping keeps th as the cause, so its stack trace travels with the new message.
        ExceptionReporter.report(new Throwable(sb.toString(), th));
    }
}

/*
 * Appends either a mark label or a fixed trailing label to a trimmed text and writes the resulting
 * character offsets into the caller's info object, so callers know where the added parts lie. Both
 * methods reuse one static buffer, clearing it before and after each build.
 */
package com.syronix.design.card.text;

import android.text.TextUtils;

public class TextMarkUtil {
    static StringBuilder buffer = new StringBuilder();

    public static String appendMark(MarkSpanInfo markSpanInfo, String text) {
        if (null != text && null != markSpanInfo) {
            // An empty markText returns the text unchanged and leaves the info's offsets
            // untouched.
            if (TextUtils.isEmpty(markSpanInfo.markText)) {
                return text;
            }
            // Text that already ends with markText is returned as is, so repeated calls don't
            // append twice; the offsets are not recomputed.
            if (text != null && text.endsWith(markSpanInfo.markText)) {
                return text;
            }
            String trim = text.trim();
            buffer.setLength(0);
            buffer.append(trim);
            buffer.append(" mark");
            buffer.append(markSpanInfo.markText);
            if (markSpanInfo == null) {
                markSpanInfo = new MarkSpanInfo();
            }
            // Example: text " hello ", markText "tag" builds "hello marktag"; markStart 6 is where
            // the literal "mark" begins, iconStart 10, iconEnd 10 and markEnd 13, equal to
            // textLength.
            markSpanInfo.markStart = trim.length() + MarkSpanInfo.MARK_GAP;
            markSpanInfo.iconStart = markSpanInfo.markStart + MarkSpanInfo.MARK_END_GAP - MarkSpanInfo.MARK_GAP;
            markSpanInfo.iconEnd = markSpanInfo.iconStart;
            markSpanInfo.markEnd = markSpanInfo.iconEnd + markSpanInfo.markText.length();
            text = buffer.toString();
            markSpanInfo.textLength = text.length();
            buffer.setLength(0);
        }
        return text;
    }

    public static String appendFullText(FullTextInfo fullTextInfo, String text) {
        if (null == text) {
            return text;
        } else {
            // Text already ending with the label is returned unchanged, so repeated calls don't
            // stack it.
            if (text != null && text.endsWith("全文")) {
                return text;
            } else {
                String trim = text.trim();
                buffer.setLength(0);
                buffer.append(trim);
                buffer.append(" ");
                buffer.append("全文");
                // A new object made here receives the offsets only locally; the caller's null
                // reference is not updated, so a real instance must be passed to read them back.
                if (fullTextInfo == null) {
                    fullTextInfo = new FullTextInfo();
                }
                // Example: "abc" becomes "abc 全文", giving fullStart 4, fullEnd 6 (the label is two
                // characters) and fullLength 6.
                fullTextInfo.fullStart = trim.length() + FullTextInfo.FULL_GAP;
                fullTextInfo.fullEnd = fullTextInfo.fullStart + 2;
                text = buffer.toString();
                fullTextInfo.fullLength = text.length();
                buffer.setLength(0);
                return text;
            }
        }
    }
}

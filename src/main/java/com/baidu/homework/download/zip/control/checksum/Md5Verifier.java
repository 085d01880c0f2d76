/*
 * Checks a downloaded file against the MD5 string carried by its task info and returns whether
 * they match. A missing or "empty" expected value counts as a pass, so that file is never read.
 */
package com.baidu.homework.download.zip.control.checksum;

import android.text.TextUtils;

import com.baidu.homework.common.utils.Md5Utils;
import com.baidu.homework.download.zip.ZipLogHolder;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class Md5Verifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean verify(OffLineTaskInfo info, File file) {

        // When a Robust patch handles this method, its result is returned as is and none of the
        // checks below run.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{info, file}, null, changeQuickRedirect, true, 10325, new Class[]{OffLineTaskInfo.class, File.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (null == info || null == file) {
            return false;
        }
        String md5 = info.getMd5();
        // A blank expected value or the literal string "empty" passes straight away, without
        // hashing the file.
        if (TextUtils.isEmpty(md5) || "empty".equals(md5)) { // 如果后端md5过来的字段为空串或者为字符串empty，认为通过
            return true;
        }

        String genMd5 = Md5Utils.getFileMd5(file);
        // A null digest becomes "", so the comparison cannot throw and fails against any non-empty
        // expected value.
        if (null == genMd5) {
            genMd5 = "";
        }

        // String.equals is case-sensitive, so both sides must use the same hex letter case. A
        // mismatch is logged with the expected hash, the computed hash and the current URL before
        // false is returned.
        if (!genMd5.equals(md5)) {
            ZipLogHolder.LOG.e("ERLog", "MD5校验失败:后端返回MD5=[" + md5 + "] 端生成的MD5=[" + genMd5 + "] 下载链接=[" + info.getCurrentUrl() + "]");
        }

        return genMd5.equals(md5);
    }

}

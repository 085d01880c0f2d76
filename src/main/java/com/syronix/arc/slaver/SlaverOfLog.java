/*
 * Writes formatted text lines to the log writer and uploads finished log files to a server.
 * Uploads start from two paths: eventAfterZip hands one zipped file to localToCloud(path), and
 * localToCloud() scans the arc directory and sends each file it finds. Both go through
 * toCloudProcess, which holds mLock, asks the strategy whether the file may go, and posts it as
 * multipart form data. The uid and roomId fields are read from the file's path. A reply with errno
 * 0 deletes the local file, and each upload outcome is written back into the log itself.
 */
package com.syronix.arc.slaver;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.common.utils.UrlCookieUtil;
import com.syronix.airclass.okhttp.AirclassOkHttpClient;
import com.syronix.arc.config.ArcConfigLiveLog;
import com.syronix.arc.log.ArcDebugLog;
import com.syronix.util.DomainUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SlaverOfLog extends BaseSlaver {

    private String mTAG = "ArcSlaverOfLog";
    private static String mFormatContent = "|pid:%s|lv:%s|tag:%s|content:[ %s ]";
    /**
     * Set while a directory scan runs, so a second localToCloud() call returns at once instead of
     * scanning in parallel; volatile so other threads see the change.
     */
    private volatile boolean isScanLive = false;
    /**
     * Serialises the strategy check and the enqueueing of uploads between the directory scan and
     * post-zip calls.
     */
    private ReentrantLock mLock = new ReentrantLock();
    private ArcConfigLiveLog mArcConfigLiveLog;

    SlaverOfLog(ArcConfigLiveLog arcConfigLiveLog) {
        super(arcConfigLiveLog);
        mArcConfigLiveLog = arcConfigLiveLog;
    }

    /**
     * Only tag, level and log reach the output; logType, lesson and user are ignored. Nothing is
     * written until initHandlerWithParameters has created mArcLog. Example: tag "net", level 4,
     * log "x" writes "|pid:<pid>|lv:W|tag:net|content:[ x ]", and levels 1 to 3 all become I.
     */
    public void writeData(String tag, int level, String log, String logType, String lesson, String user) {
        if (mArcLog == null) {
            return;
        }

        // 级别码: 0 -> N, 4 -> W, 5 -> E, 6 -> F, 其余 -> I
        String lv = "I";
        switch (level) {
            case 5:
                lv = "E";
                break;
            case 4:
                lv = "W";
                break;
            case 6:
                lv = "F";
                break;
            case 0:
                lv = "N";
                break;
        }
        // Formatting or write failures are printed and swallowed, so a logging call does not throw
        // to its caller.
        try {
            mArcLog.writeData(String.format(mFormatContent, android.os.Process.myPid(), lv, tag, log).getBytes());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Maps 1 to 6 onto Android verbose, debug, info, warn, error and wtf; any other value prints
     * nothing.
     */
    @Deprecated
    private void outputConsole(String tag, int logType, String logContent) {
        switch (logType) {
            case 1:
                Log.v(tag, logContent);
                break;
            case 2:
                Log.d(tag, logContent);
                break;
            case 3:
                Log.i(tag, logContent);
                break;
            case 4:
                Log.w(tag, logContent);
                break;
            case 5:
                Log.e(tag, logContent);
                break;
            case 6:
                Log.wtf(tag, logContent);
                break;
        }
    }

    public ArcConfigLiveLog getArcConfigLiveLog() {
        return mArcConfigLiveLog;
    }

    /**
     * The new ID is forwarded only if the writer exists; a call made before initialisation is
     * dropped, not stored.
     */
    public void updataeUserID(String userID) {
        ArcDebugLog.e(getTag(), "updataeUserID(String userID)， userID = " + userID);
        if (mArcLog == null) {
            return;
        }
        mArcLog.setUserID(userID);
    }

    public void updateLessonID(String lessonID) {
        ArcDebugLog.e(getTag(), "updateLessonID(String lessonID)， lessonID = " + lessonID);
        if (mArcLog == null) {
            return;
        }
        mArcLog.setLessonID(lessonID);

    }

    /**
     * Scans the configured arc directory and passes every file found to toCloudProcess.
     */
    @Override
    public void localToCloud() {
        super.localToCloud();
        ArcDebugLog.e(getTag(), "arcPath = " + mArcConfigLiveLog.getArcPath());
        uploadLogDir(mArcConfigLiveLog.getUploadUrl(), mArcConfigLiveLog.getArcPath());

    }

    @Override
    public void localToCloud(String path) {
        super.localToCloud(path);
        toCloudProcess(mArcConfigLiveLog.getUploadUrl(), path);
    }

    /**
     * Only one thread at a time checks and enqueues. The request runs asynchronously, so the lock
     * covers the enqueue and not the transfer. Files rejected by hitCheck stay on disk, and any
     * exception is printed while finally still releases the lock.
     */
    private void toCloudProcess(String uploadUrl, String path) {
        ArcDebugLog.e(getTag(), "toCloudProcess(), filePath = " + path);
        mLock.lock();
        try {
            File file = new File(path);
            boolean canUpload = mArcStrategy.hitCheck(file);
            if (canUpload) {
                uploadFile(uploadUrl, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Returns at once if a scan is already running; the finally block clears the flag even on an
     * early return or an exception.
     */
    private void uploadLogDir(String uploadUrl, String path) {
        if (isScanLive) {
            return;
        }
        isScanLive = true;
        try {
        File file = new File(path);
        ArcDebugLog.e(getTag(), "uploadLogDir(), localPath = " + path);
        // listFiles returns null when the path is not a readable directory, so a missing arc
        // folder ends the scan.
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        // 遍历两层子目录下的所有日志文件
        for (File f : files)
        {
            File[] dirs = f.listFiles();
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs)
            {
                File[] logs = dir.listFiles();
                if (logs == null) {
                    continue;
                }
                for (File log : logs) {
                    ArcDebugLog.e(getTag(), "uploadLogDir(), filePath = " + log.getAbsolutePath());
                    toCloudProcess(uploadUrl, log.getAbsolutePath());
                }
            }
        }
        } finally {
            isScanLive = false;
        }
    }

    private void uploadFile(String url, final File logFilesZip) {
        ArcDebugLog.e(getTag(), "uploadFile(String url, final File logFilesZip)，logFilesZip = " + logFilesZip.getAbsolutePath());
        uploadFile(mArcConfigLiveLog, url, logFilesZip);
    }


    /**
     * Called by the writer through IEventZip after a file is zipped; a null path means there is
     * nothing to send.
     */
    @Override
    public void eventAfterZip(String filePath) {
        super.eventAfterZip(filePath);
        ArcDebugLog.e(getTag(), "eventAfterZip()， filePath = " + filePath);
        if (filePath != null) {
            localToCloud(filePath);
        }
    }

    /**
     * Does not call super.destroy(), so the writer, strategy and config stay set and uploads keep
     * working afterwards.
     */
    @Override
    public void destroy() {
    }

    private void uploadFile(ArcConfigLiveLog arcConfigLiveLog, final String url, final File logFilesZip) {

        ArcDebugLog.e(getTag(), "uploadFile(ArcConfigLiveLog arcConfigLiveLog, String url, final File logFilesZip)，logFilesZip = " + logFilesZip.getAbsolutePath());
        // A missing or empty file is not sent; a level-5 entry records the skip instead.
        if (logFilesZip.exists() && logFilesZip.length() > 0) {

            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), logFilesZip);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //上传的包名
            String packageName = logFilesZip.getName();
            StringBuffer realFileName = new StringBuffer();
            int strLen = packageName.length();  //字符串的长度
            char c;  //每次从字符串中取出的字符
            // Keeps only characters 32 to 126 for the multipart filename, e.g. "a\tb.zip" becomes
            // "ab.zip"; the logId field still gets the unfiltered name.
            for (int i = 0; i < strLen; i++) {
                c = packageName.charAt(i);         //取出每个字符
                if (c > 31 && c < 127) {           //如果是可打印字符
                    realFileName.append(c);        //则保存
                }
            }
            String filename = realFileName.toString();

            String path = logFilesZip.getAbsolutePath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            ArcDebugLog.e(getTag(), path);

            // The path must split into exactly two parts around "/arc/", and the rest must have
            // exactly six slash-separated segments, or the file is skipped without a log entry.
            // Example: ".../arc/s1/s2/s3/u42/r7/f.zip" gives uid "u42" (index 3) and roomId "r7"
            // (index 4).
            String[] splitPath = path.split("/arc/");
            if (splitPath == null || splitPath.length != 2) {
                return;
            }
            String tmp = splitPath[1];
            if (tmp == null || TextUtils.isEmpty(tmp)) {
                return;
            }

            String[] allSeg = tmp.split("/");
            if (allSeg == null || allSeg.length != 6) {
                return;
            }
            String uid = allSeg[3];
            String roomId = allSeg[4];
            builder.setType(MultipartBody.FORM).
                addFormDataPart("upload", filename, fileBody).
                addFormDataPart("appid", arcConfigLiveLog.getAppID()).
                addFormDataPart("source", arcConfigLiveLog.getSource()).
                addFormDataPart("uid", uid).
                addFormDataPart("type", arcConfigLiveLog.getType()).
                addFormDataPart("logId", packageName).
                addFormDataPart("roomId", roomId);

            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .post(builder.build());

            // Attaches cookies stored for the URL's scheme and domain; an empty cookie list sends
            // an empty header value.
            String cookies = getCookie(url);
            requestBuilder.addHeader("Cookie", cookies);

            try {
                // enqueue returns immediately; the callback runs on an OkHttp worker thread, by
                // then usually after toCloudProcess has released mLock.
                AirclassOkHttpClient.getInstance().getClient().newCall(requestBuilder.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ArcDebugLog.e(getTag(), "on onFailure() " + e.getMessage());
                        writeData(mTAG, 5, "on onFailure() " + e.getMessage(), "", "", "");
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A non-2xx status is logged at level 5 and the file stays on disk.
                        if (!response.isSuccessful()) {
                            ArcDebugLog.e(getTag(), (logFilesZip + " 上传失败 " + response.code()));
                            writeData(mTAG, 5, " 上传失败 " + response.code(), "", "", "");
                            response.close();
                            return;
                        }

                        JSONObject jsonObject = null;
                        try {
                            // The body is lower-cased before parsing, so the errno key matches in
                            // any case. A read or parse failure leaves jsonObject null, which
                            // counts as a failed upload.
                            jsonObject = new JSONObject(response.body().string().toLowerCase());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // optInt returns 0 for a missing key, so a reply with no errno field is
                        // treated as success.
                        if (jsonObject == null || jsonObject.optInt("errno") != 0) {
                            ArcDebugLog.e(getTag(), (logFilesZip + " 上传失败 " + jsonObject));
                            writeData(mTAG, 5, " 上传失败 " + jsonObject, "", "", "");
                        } else {

                            ArcDebugLog.e(getTag(), (logFilesZip + "上传成功"));
                            writeData(mTAG, 1, logFilesZip + "上传成功", "", "", "");
                            // The file is deleted only after a confirmed success; every failure
                            // path leaves it on disk.
                            boolean bool = logFilesZip.delete();
                            ArcDebugLog.e(getTag(), (logFilesZip + " 删除 " + bool));
                            writeData(mTAG, 1, " 删除 " + bool, "", "", "");
                        }

                    }
                });
            } catch (Exception e) {
                ArcDebugLog.e(getTag(), (logFilesZip + " 上传失败 " + e.getMessage()));
                writeData(mTAG, 5, " 上传失败 " + e.getMessage(), "", "", "");
                e.printStackTrace();
            }
        } else {
            ArcDebugLog.e(getTag(), (" 文件不存在或者大小为0 "));
            writeData(mTAG, 5, " 文件不存在或者大小为0 ", "", "", "");
        }
    }

    /**
     * Looks cookies up by origin (scheme plus domain) rather than by the full URL; any URL not
     * starting with "https" uses http.
     */
    private String getCookie(String url) {
        String domain = DomainUtils.getDomain(url);
        String cookiesValues;
        if (url.startsWith("https")) {
            cookiesValues = getCookies("https://" + domain);
        } else {
            cookiesValues = getCookies("http://" + domain);
        }
        return cookiesValues;
    }

    /**
     * Joins the cookie strings with "; " in Cookie-header form; a null lookup result yields an
     * empty string.
     */
    private String getCookies(String url) {
        List<String> cookies = UrlCookieUtil.getCookies(url, String.class);
        if (cookies == null) {
            cookies = new ArrayList<>();
        }
        return TextUtils.join("; ", cookies);
    }
}

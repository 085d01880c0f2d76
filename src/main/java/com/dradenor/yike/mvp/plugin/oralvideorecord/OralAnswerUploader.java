package com.dradenor.yike.mvp.plugin.oralvideorecord;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.livecommon.event.EventReporter;
import com.dradenor.yike.mvp.plugin.videorecord.net.NetPresent;
import com.dradenor.yike.mvp.plugin.videorecord.net.UploadFilePresent;

import java.io.File;

/**
 * A video answer's way out: the file goes to cloud storage on the keys the server hands out, then
 * is submitted for its interaction. The callback hears, on the main thread, the credits given or -1
 * when a step failed.
 */
public final class OralAnswerUploader {
    private OralAnswerUploader() {
    }

    public static void upload(Activity activity, long courseId, long lessonId, long interactId, File video, int duration,
                              ResultCallback<Integer> done) {
        EventReporter.report(OralStat.YK_N325_23_1);
        new UploadFilePresent(activity, video.getPath(), "oral", "mp4", courseId, lessonId).getCredentials(
                new UploadFilePresent.UploadFileListener() {
                    @Override
                    public void UploadFileSuccess(String bucket, String fileName) {
                        activity.runOnUiThread(() -> new NetPresent(activity, courseId, lessonId).submit(interactId, bucket,
                                fileName, duration, 0, new NetPresent.SubmitSuccessListener() {
                                    @Override
                                    public void success(int creditClerk) {
                                        EventReporter.report(OralStat.YK_N325_20_1);
                                        done.callback(creditClerk);
                                    }

                                    @Override
                                    public void fail() {
                                        done.callback(-1);
                                    }
                                }));
                    }

                    @Override
                    public void UploadFileFail() {
                        activity.runOnUiThread(() -> done.callback(-1));
                    }
                });
    }
}

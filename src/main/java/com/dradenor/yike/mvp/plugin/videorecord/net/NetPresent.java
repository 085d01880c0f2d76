/*
 * Sends a video-record interaction's answer to the submit endpoint and reports the result to the
 * caller's listener. submit finds the live room for the course and lesson stored at construction
 * and packs bucket, content and duration into a one-element JSON array. It then sends a
 * VideoRecordSubmit request through SwitchRequestHelper, and the two anonymous listeners turn the
 * reply into success or fail.
 */
package com.dradenor.yike.mvp.plugin.videorecord.net;

import android.app.Activity;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetPresent {
    public static final Logger2 L = new Logger2("AudioMic", true);
    private Activity activity;
    private long courseId;
    private long lessonId;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The stored ids choose which room data submit reads, so they must belong to the same lesson
     * as the interaction being submitted.
     */
    public NetPresent(Activity activity, long courseId, long lessonId) {
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    public void upTowerOrDownTower(long interact_id) {
        if (PatchProxy.proxy(new Object[]{new Long(interact_id)}, this, changeQuickRedirect, false, 50743, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        L.e("", "调用上台接口 " + interact_id);
    }

    public void submit(long interact_id, String bucket, String content, int duration, int isForceSubmit, SubmitSuccessListener submitSuccessListener) {
        if (PatchProxy.proxy(new Object[]{new Long(interact_id), bucket, content, new Integer(duration), new Integer(isForceSubmit), submitSuccessListener}, this, changeQuickRedirect, false, 50744, new Class[]{Long.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, SubmitSuccessListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // roomInfo is read without a null check, so RoomDataHelper must already hold room info for
        // this course and lesson.
        long liveRoomId = RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId;
        L.e("", "submit 接口" + interact_id + "  bucket  " + bucket);

        // If building the JSON throws, the exception is printed, answers stays null, and the
        // request is still sent with it.
        String answers = null;
        try {
            // Example: bucket "b", content "k.mp4" and duration 15 give answers
            // [{"bucket":"b","content":"k.mp4","duration":15}].
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bucket", bucket);
            jsonObject.put("content", content);
            jsonObject.put("duration", duration);
            jsonArray.put(jsonObject);
            answers = jsonArray.toString();
            L.i("", "submit answers  " + answers);
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoRecordSubmit.Input input = VideoRecordSubmit.Input.buildInput(lessonId, interact_id, liveRoomId, isForceSubmit, answers);
        SwitchRequestHelper.send(activity, input, new RequestSender.ResponseListener<VideoRecordSubmit>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(VideoRecordSubmit videoRecordSubmit) {
                if (PatchProxy.proxy(new Object[]{videoRecordSubmit}, this, changeQuickRedirect, false, 50745, new Class[]{VideoRecordSubmit.class}, Void.TYPE).isSupported) {
                    return;
                }
                L.i("", "submit onResponse" + interact_id);
                // Status 3 only adds a log line about a repeated submission; success still fires
                // below, so a repeat is reported the same way as a first submit.
                if (videoRecordSubmit.status == 3) {
                    L.i("", "重复提交");
                }
                // The listener is optional; when it is null, the reply is only logged.
                if (submitSuccessListener != null) {
                    submitSuccessListener.success(videoRecordSubmit.creditClerk);
                }
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse errorResponse) {
                if (PatchProxy.proxy(new Object[]{errorResponse}, this, changeQuickRedirect, false, 50747, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                L.i("", "submit onErrorResponse" + interact_id);
                // Every request error ends in fail(), and no detail from errorResponse is passed
                // on.
                if (submitSuccessListener != null) {
                    submitSuccessListener.fail();
                }
            }
        });
    }

    /**
     * Callbacks for submit: success gets creditClerk from the reply, and fail gets no arguments.
     */
    public interface SubmitSuccessListener {
        void success(int creditClerk);

        void fail();
    }
}

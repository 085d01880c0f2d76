package com.baidu.homework.upload;

import android.content.Context;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.VideoSubmit;
import com.baidu.homework.common.net.model.v1.VideoUpload;
import com.baidu.homework.common.utils.NetworkUtils;

import java.io.File;

/**
 * Uploads a recorded video, then submits it: progress runs to 100 of 200 with the upload and to 200
 * with the submit. A cancel drops the answers still on their way.
 */
public final class VideoUploader {
    public static final VideoUploader instance = new VideoUploader();

    public interface UploadCallback {
        void onProgress(int progress);

        void onSuccess(String imageUrl, String mp4Url);

        void onFailure(int errorCode);
    }

    private static final int UPLOAD_FAILED = 1;
    private static final int SUBMIT_FAILED = 2;
    private static final int NETWORK_ERROR = 3;

    private Context context;
    private String videoPath = "";
    private boolean busy;
    /** Raised by each upload and cancel, so a late answer of an earlier upload is dropped. */
    private int generation;

    private VideoUploader() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare() {
        busy = false;
        generation++;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isIdle() {
        return !busy;
    }

    public int getUploadFailedCode() {
        return UPLOAD_FAILED;
    }

    public int getSubmitFailedCode() {
        return SUBMIT_FAILED;
    }

    public int getNetworkErrorCode() {
        return NETWORK_ERROR;
    }

    public void upload(String path, final UploadCallback callback) {
        if (!NetworkUtils.isNetworkConnected()) {
            callback.onFailure(NETWORK_ERROR);
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            callback.onFailure(UPLOAD_FAILED);
            return;
        }
        busy = true;
        final int mine = ++generation;
        callback.onProgress(0);
        RequestSender.postFile(context, VideoUpload.Input.buildInput(), "video", file, new RequestSender.Listener<VideoUpload>() {
            @Override
            public void onResponse(VideoUpload uploaded) {
                if (mine == generation) {
                    callback.onProgress(100);
                    submit(uploaded, callback, mine);
                }
            }
        }, failure(callback, mine, UPLOAD_FAILED));
    }

    private void submit(final VideoUpload uploaded, final UploadCallback callback, final int mine) {
        RequestSender.send(context, VideoSubmit.Input.buildInput(uploaded.mp4Url, uploaded.imageUrl), new RequestSender.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (mine == generation) {
                    busy = false;
                    callback.onProgress(200);
                    callback.onSuccess(uploaded.imageUrl, uploaded.mp4Url);
                }
            }
        }, failure(callback, mine, SUBMIT_FAILED));
    }

    private RequestSender.ErrorListener failure(final UploadCallback callback, final int mine, final int code) {
        return new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                if (mine == generation) {
                    busy = false;
                    callback.onFailure(NetworkUtils.isNetworkConnected() ? code : NETWORK_ERROR);
                }
            }
        };
    }

    public void cancel() {
        busy = false;
        generation++;
    }

    public void release() {
        cancel();
        videoPath = "";
    }
}

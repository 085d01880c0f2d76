// Stand-in for the Tencent COS upload SDK (cloud storage of the recorded answers): keeps each
// uploaded object in memory, by bucket and key, after checking the temporary credentials.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** One upload: runs after the caller has set its listeners (posted to the main thread). */
public class COSXMLUploadTask {
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    void start() {
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    private void run() {
        try {
            QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
            if (credentials == null || !credentials.isValid()) {
                fail(null, new CosXmlServiceException("InvalidAccessKeyId: the temporary key is not valid now"));
                return;
            }
            File file = new File(srcPath);
            if (!file.isFile()) {
                fail(new CosXmlClientException("upload file does not exist: " + srcPath), null);
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            if (progressListener != null) {
                progressListener.onProgress(data.length, data.length);
            }
            CosXmlSimpleService.putObject(request.getBucket(), request.getCosPath(), data);
            if (resultListener != null) {
                resultListener.onSuccess(request, new CosXmlResult("https://" + request.getBucket() + ".cos."
                        + service.getRegion() + ".myqcloud.com/" + request.getCosPath()));
            }
        } catch (QCloudClientException | IOException e) {
            fail(new CosXmlClientException(e.getMessage()), null);
        }
    }

    private void fail(CosXmlClientException client, CosXmlServiceException server) {
        if (resultListener != null) {
            resultListener.onFail(request, client, server);
        }
    }
}

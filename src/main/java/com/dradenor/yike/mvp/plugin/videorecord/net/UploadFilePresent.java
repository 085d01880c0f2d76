/*
 * Uploads one local file to cloud object storage with temporary credentials from the server, and
 * tells a listener how it went. getCredentials sends the Credentials request, and its response
 * handler copies region, bucket, filename and app id into fields before calling uploadByTencent.
 * uploadByTencent builds a MySessionCredentialProvider, initCosXmlService builds the COS service
 * from region and provider, and uploadByCos starts the transfer of uploadFilePath. These steps
 * share state through fields and must run in this order, because each reads what the one before it
 * set. Request errors and transfer results go to the listener stored by getCredentials.
 */
package com.dradenor.yike.mvp.plugin.videorecord.net;

import android.app.Activity;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.syronix.common.logger.Logger2;

import java.io.File;

public class UploadFilePresent {

    public static final Logger2 L = new Logger2("UploadFilePresent", true);

    private Activity activity;
    /**
     * unit, filetype, courseId and lessonId are sent unchanged as the parameters of the
     * credentials request.
     */
    private String unit;
    private String filetype;
    private long courseId;
    private long lessonId;
    /**
     * Fixed at construction, so each getCredentials call uploads this same file.
     */
    private String uploadFilePath;
    /**
     * Set by getCredentials and read by each later callback when it runs, so a newer call replaces
     * the listener that pending callbacks will report to.
     */
    private UploadFileListener uploadFileListener;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * region and the three fields after myCredentialProvider are copied from the credentials
     * reply, and they stay null until it arrives.
     */
    private String region;
    private QCloudCredentialProvider myCredentialProvider;
    private String mBucket;
    private String mFilename;
    private String mAppId;

    /**
     * Built again in initCosXmlService for each credentials reply, and read only by uploadByCos.
     */
    private CosXmlSimpleService cosXmlService;


    public UploadFilePresent(Activity activity, String uploadFilePath, String unit, String filetype, long courseId, long lessonId) {
        this.activity = activity;
        this.uploadFilePath = uploadFilePath;
        this.unit = unit;
        this.filetype = filetype;
        this.courseId = courseId;
        this.lessonId = lessonId;
        L.i("", "UploadFilePresent  unit  " + unit);
    }

    /**
     * 获取凭证
     */
    public void getCredentials(UploadFileListener uploadFileListener) {
        if (PatchProxy.proxy(new Object[]{uploadFileListener}, this, changeQuickRedirect, false, 50748, new Class[]{UploadFileListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.uploadFileListener = uploadFileListener;

        // Request parameters come from the constructor fields, and the reply is parsed into
        // Credentials.
        SwitchRequestHelper.send(activity, Credentials.Input.buildInput(unit, filetype, courseId, lessonId), new RequestSender.ResponseListener<Credentials>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Credentials response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 50753, new Class[]{Credentials.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null reply is only logged; neither listener callback runs for it.
                if (response == null) {
                    L.i("", "getCredentials response null");
                    return;
                }
                L.i("", "getCredentials onResponse response.filename  " + response.filename);
                // These fields must be set before uploadByTencent, because initCosXmlService reads
                // region and uploadByCos reads bucket, filename and app id.
                region = response.regionName;
                mBucket = response.bucket;
                mFilename= response.filename;
                mAppId = response.appId;
                uploadByTencent(response);
            }
        }, new RequestSender.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(ApiResponse errorResponse) {
                if (PatchProxy.proxy(new Object[]{errorResponse}, this, changeQuickRedirect, false, 50755, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                L.i("", "getCredentials onErrorResponse");
                // Reads the outer field at the moment the error arrives, so the listener set by
                // the latest getCredentials call is the one told.
                if (UploadFilePresent.this.uploadFileListener != null) {
                    uploadFileListener.UploadFileFail();
                }
            }
        });

    }

    private void uploadByTencent(Credentials credentials) {
        if (PatchProxy.proxy(new Object[]{credentials}, this, changeQuickRedirect, false, 50749, new Class[]{Credentials.class}, Void.TYPE).isSupported) {
            return;
        }
        // startTime and expiredTime are taken straight from the reply; the provider returns these
        // same values on every fetch.
        myCredentialProvider = new MySessionCredentialProvider(credentials.credentials.tmpSecretId, credentials.credentials.tmpSecretKey,
                credentials.credentials.sessionToken, credentials.expiredTime, credentials.startTime);

        // The order matters: the service needs myCredentialProvider, and the upload needs the
        // service.
        initCosXmlService();

        uploadByCos();


    }

    private void initCosXmlService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Region comes from the credentials reply and requests go over HTTPS.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)// 使用 https 请求
                .builder();


        // The Activity serves as the Android context the service is built with.
        cosXmlService = new CosXmlSimpleService(activity, serviceConfig, myCredentialProvider);
    }

    private void uploadByCos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses default transfer settings, with a new TransferManager for each upload over the
        // service just built.
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath = mFilename; //即格式化后的对象键

        File localFile = new File(uploadFilePath);

        // Example: bucket "rec" and appId "1250000000" give "rec-1250000000". The fourth argument,
        // an upload id, is null, so no earlier upload is continued.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(mBucket + "-" + mAppId, cosPath,
                localFile.toString(), null);

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgress(long progress, long max) {
                if (PatchProxy.proxy(new Object[]{new Long(progress), new Long(max)}, this, changeQuickRedirect, false, 50756, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the total size is logged; progress is not passed on to the listener.
                L.i("", "onProgress target  " + max);
            }
        });

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (PatchProxy.proxy(new Object[]{request, result}, this, changeQuickRedirect, false, 50757, new Class[]{CosXmlRequest.class, CosXmlResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                L.i("", "cosxmlUploadTask onSuccess  " + mFilename);
                // Reports mBucket as the server sent it, without the "-appId" suffix, together
                // with the object key.
                if (uploadFileListener != null) {
                    uploadFileListener.UploadFileSuccess(mBucket, mFilename);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (PatchProxy.proxy(new Object[]{request, clientException, serviceException}, this, changeQuickRedirect, false, 50758, new Class[]{CosXmlRequest.class, CosXmlClientException.class, CosXmlServiceException.class}, Void.TYPE).isSupported) {
                    return;
                }
                L.i("", "cosxmlUploadTask onFail  ");
                // The client exception is checked first, so when both are set only it is logged;
                // in every case the listener gets UploadFileFail.
                if (clientException != null) {
                    clientException.printStackTrace();
                    L.i("", "cosxmlUploadTask onFail  clientException " + clientException.toString());
                } else if (serviceException != null) {
                    serviceException.printStackTrace();
                    L.i("", "cosxmlUploadTask onFail  serviceException " + serviceException.toString());
                }
                if (uploadFileListener != null) {
                    uploadFileListener.UploadFileFail();
                }
            }
        });

    }


    /**
     * UploadFileSuccess receives the bucket and object key; UploadFileFail covers both
     * credential-request errors and transfer failures.
     */
    public interface UploadFileListener {
        void UploadFileSuccess(String bucket, String fileName);

        void UploadFileFail();
    }

}

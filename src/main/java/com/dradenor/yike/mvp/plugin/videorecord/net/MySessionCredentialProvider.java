/*
 * Gives the storage SDK a fixed set of temporary session credentials that were fetched elsewhere.
 * The constructor stores the key id, key, token and the two times. fetchNewCredentials, which the
 * SDK's lifecycle base class calls when it needs credentials, wraps those same stored values every
 * time and makes no network call.
 */
package com.dradenor.yike.mvp.plugin.videorecord.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider{
    private String mTmpSecretId;
    private String mTmpSecretKey;
    private String mSessionToken;
    private long mExpiredTime;
    private long mStartTime;

    /**
     * The expiry comes before the start time in this parameter list, matching the order
     * UploadFilePresent passes them.
     */
    public MySessionCredentialProvider(String tmpSecretId,String tmpSecretKey,String token,long expiredTime,long startTime) {
        super();
        this.mTmpSecretId =tmpSecretId;
        this.mTmpSecretKey = tmpSecretKey;
        this.mSessionToken = token;
        this.mExpiredTime = expiredTime;
        this.mStartTime = startTime;

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,50742,new Class[0],QCloudLifecycleCredentials.class);
        if (proxyResult.isSupported){
            return (QCloudLifecycleCredentials) proxyResult.result;
        }
        String tmpSecretId = mTmpSecretId;
        String tmpSecretKey = mTmpSecretKey;
        String sessionToken =mSessionToken;
        long expiredTime = mExpiredTime;
        long startTime = mStartTime;
        // The times go in start first and expiry second, the reverse of this class's constructor;
        // swapping them would turn the validity window around.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken , startTime, expiredTime);
    }


}

// Stand-in for the Tencent COS upload SDK (cloud storage of the recorded answers): keeps each
// uploaded object in memory, by bucket and key, after checking the temporary credentials.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosXmlSimpleService {
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public String getRegion() {
        return config.region;
    }

    /** The object stored under bucket and key, or null. */
    public static byte[] getObject(String bucket, String key) {
        return OBJECTS.get(bucket + "/" + key);
    }

    /** Keeps an uploaded object (the transfer's last step). */
    public static void putObject(String bucket, String key, byte[] data) {
        OBJECTS.put(bucket + "/" + key, data);
    }
}

// Stand-in for the Tencent COS upload SDK (cloud storage of the recorded answers): keeps each
// uploaded object in memory, by bucket and key, after checking the temporary credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** Whether now lies between the key's start and expiry (seconds). */
    boolean isValid();
}

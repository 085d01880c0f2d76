// Stand-in for the Tencent COS upload SDK (cloud storage of the recorded answers): keeps each
// uploaded object in memory, by bucket and key, after checking the temporary credentials.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}

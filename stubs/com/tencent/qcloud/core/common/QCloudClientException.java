// Stand-in for the Tencent COS upload SDK (cloud storage of the recorded answers): keeps each
// uploaded object in memory, by bucket and key, after checking the temporary credentials.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}

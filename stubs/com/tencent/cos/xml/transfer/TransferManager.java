// Stand-in for the Tencent COS upload SDK (cloud storage of the recorded answers): keeps each
// uploaded object in memory, by bucket and key, after checking the temporary credentials.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts uploading the local file as bucket/cosPath; the listeners set on the task hear how it went. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}

/*
 * Carries three strings that describe the playback index files across a process boundary and
 * starts index data generation on the receiving side. initFileData packs basePath, streamIndexPath
 * and fileId into a Bundle under fixed keys and sends it with transferServer. receiverFromClient
 * reads the values back on the other side, hands them to the IndexFileManager singleton and starts
 * generateData. When generation calls back, InitFileSuccessNotify reports success in a separate
 * call. Both sides read and write the same key constants, so the sender and the receiver must
 * agree on them.
 */
package com.dradenor.yike.mvp.playback.process;

import android.os.Bundle;
import android.util.Log;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.transact.BaseMethod;
import com.dradenor.process.annotation.ProcessAction;
import com.dradenor.yike.mvp.playback.data.read.IndexFileManager;

@ProcessAction
public class InitFileData extends BaseMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String PARAM_BASE_PATH = "basePath";

    private static final String PARAM_STREAM_INDEX_PATH = "streamIndexPath";

    private static final String PARAM_BASE_FILE_ID = "fileId";

    public static Bundle initFileData(String basePath, String streamIndexPath, String fileId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{basePath, streamIndexPath, fileId}, null, changeQuickRedirect, true, 45024, new Class[]{String.class, String.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }

        Bundle data = new Bundle();
        data.putString(PARAM_BASE_PATH, basePath);
        data.putString(PARAM_STREAM_INDEX_PATH, streamIndexPath);
        data.putString(PARAM_BASE_FILE_ID, fileId);
        // Logs the process role and all three values, so each cross-process request shows up in
        // the log with its inputs.
        Log.e("InitFileData", "data " + YKPocess.isLiveProcess() + " " + basePath + " " + streamIndexPath + " " + fileId);
        return transferServer(InitFileData.class, data);
    }

    @Override
    public Bundle receiverFromClient(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 45023, new Class[]{Bundle.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }

        // A null bundle gets an empty Bundle back and starts no generation.
        if (bundle == null) {
            return new Bundle();
        }

        // Bundle.getString with a default turns missing or null entries into empty strings, so
        // setInfo never receives null.
        String basePath = bundle.getString(PARAM_BASE_PATH, "");
        String streamIndexPath = bundle.getString(PARAM_STREAM_INDEX_PATH, "");
        String fileId = bundle.getString(PARAM_BASE_FILE_ID, "");

        // The three values are stored in the manager before generateData is started, so they are
        // already set when generation begins.
        IndexFileManager.getInstance().setInfo(basePath, streamIndexPath, fileId);
        IndexFileManager.getInstance().generateData(new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45025, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The callback argument is ignored; any completion sends the success notice back
                // across processes.
                InitFileSuccessNotify.initFileSuccess();
            }
        });

        Log.e("InitFileData", "receiverFromClient  " + YKPocess.isLiveProcess());

        // The reply is the incoming bundle unchanged; success is reported separately through
        // InitFileSuccessNotify rather than in this return value.
        return bundle;
    }
}

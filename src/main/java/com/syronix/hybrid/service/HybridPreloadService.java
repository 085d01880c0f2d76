/*
 * Runs a batch of preload tasks in a started service and ties their progress to network state.
 * startPreload stores the items in PreloadState before starting the service, and onStart hands
 * them to TaskManager along with a main-looper handler. A message with what 1 carries a
 * PreloadTask for TaskManager to execute. The receiver registered in onCreate pauses TaskManager
 * on disconnect and resumes it on reconnect. When TaskManager reports completion the service stops
 * itself, and onDestroy unregisters the receiver, clears pending messages and destroys
 * TaskManager.
 */
package com.syronix.hybrid.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;

import com.baidu.homework.base.AppContext;
import com.syronix.debug.DebugLog;
import com.syronix.hybrid.receiver.NetworkChangeReceiver;
import com.syronix.hybrid.task.PreloadTask;
import com.syronix.hybrid.task.TaskManager;
import com.syronix.preload.PreloadContainer;

import java.util.List;

/**
 * 预加载任务服务
 */
public class HybridPreloadService extends Service {
    /**
     * A new handler is created on each matching start intent and dispatches on the main thread;
     * onDestroy removes its pending messages and sets it to null.
     */
    public Handler messageHandler;

    /**
     * Built with the service instance, registered in onCreate and unregistered in onDestroy.
     */
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkListener() {
        @Override
        public void onNetDisconnected() {
            DebugLog.log("HybridPreloadService.onNetDisconnected");
            TaskManager.getInstance().pause();
        }

        @Override
        public void onNetConnected(boolean wifi) {
            DebugLog.log("HybridPreloadService.onNetConnected isWifi=[" + wifi + "]");
            TaskManager.getInstance().resume();
        }
    });

    public static void startPreload(List<PreloadContainer.PreloadItem> items){
        try {
            Intent intent = new Intent(AppContext.getContext(), HybridPreloadService.class);
            intent.setAction("com.syronix.hybrid.service.HybridPreloadService");
            // The items travel through a static field rather than the intent, so they are set
            // before startService and read later in onStart.
            PreloadState.items = items;
            AppContext.getContext().startService(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Only asks the service to stop; the receiver and TaskManager cleanup happen in its onDestroy.
     */
    public static void stopPreload(){
        try {
            Intent intent = new Intent(AppContext.getContext(), HybridPreloadService.class);
            AppContext.getContext().stopService(intent);
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // With no permission and a null scheduler, the receiver's callbacks run on the main
        // thread.
        registerReceiver(networkReceiver, filter, null, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if ("com.syronix.hybrid.service.HybridPreloadService".equals(action)) {
            messageHandler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Messages with any other code are ignored.
                    if (msg.what == 1) {
                        PreloadTask task = (PreloadTask) msg.obj;
                        TaskManager.getInstance().execute(task);
                    }
                }
            };
            PreloadState.startTime = System.currentTimeMillis();
            // The callback clears the running flag and stops this service, which leads to
            // onDestroy.
            TaskManager.getInstance().setCallback(new TaskManager.TaskCallback() {
                @Override
                public void onFinished() {
                    PreloadState.running = false;
                    HybridPreloadService.stopPreload();
                }
            });
            TaskManager.getInstance().start(PreloadState.items, messageHandler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // running is cleared here as well, for a stop that did not come through onFinished.
        PreloadState.running = false;
        unregisterReceiver(networkReceiver);
        if(messageHandler != null){
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        TaskManager.getInstance().destroy();
        DebugLog.log("HybridPreloadService.onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

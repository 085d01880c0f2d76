/*
 * Runs one voice recording session on top of RecordManager. startRecord checks the config, builds
 * a fresh record id, keeps the activity in a soft reference, starts the recorder, and registers
 * phone-ring and page-stop listeners that both end the session. While the status is RECORDING, a
 * main-looper Handler ticks once per second, reports the elapsed count and stops the session at
 * recordConfig.recordTimeOut. Pause, resume and stop switch recordStatus through relayStartRecord
 * and relayRecordStop. Every result reaches listeners through RecordCallBackSubject.
 */
package com.dradenor.yk.js.record.impl.record

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.dradenor.yk.js.monitor.LifeCycleListener
import com.dradenor.yk.js.monitor.PageMonitor
import com.dradenor.yk.js.record.impl.RecordConfig
import com.dradenor.yk.js.record.impl.event.Event
import com.dradenor.yk.js.record.impl.event.PhoneNotifyListener
import com.dradenor.yk.js.record.impl.event.PhoneState
import com.dradenor.yk.js.record.impl.voicenew.IVoiceRecordCallback
import com.dradenor.yk.js.record.impl.voicenew.RecordManager
import com.dradenor.yk.js.util.FileSizeUtil
import com.dradenor.yk.js.util.YiKeJSLog
import java.lang.ref.SoftReference

class RecordImpl(private var recordConfig: RecordConfig?) : LifeCycleListener,
    IRecord {



    /**
     * Held softly. relayStartRecord refuses to start when this yields null, so a null or collected
     * activity means the recorder is never started.
     */
    private var softReference: SoftReference<Activity?>? = null
    private var recordStatus: RecordStatus? = null
    /**
     * Bound to the main looper, so the tick messages and recordTimeCheck always run on the main
     * thread, whatever thread the recorder's onStart is called on.
     */
    var mHandler: Handler
    /**
     * Seconds counted by the ticks. Pausing keeps the count; only stop and release reset it to 0.
     */
    @Volatile
    private var recordTime = 0
    /**
     * Reason passed with the stop callback: LIMIT on each start, INTERRUPT on an incoming ring,
     * INACTIVE when the page stops.
     */
    @Volatile
    var event = Event.LIMIT

    private var callBackSubject: RecordCallBackSubject? = null

    init {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == UPDATE_TIME_MSG) {
                    recordTimeCheck()
                }
            }
        }
        callBackSubject = RecordCallBackSubject()
    }

    /** 检查时间 */
    private fun recordTimeCheck() {
        if (recordStatus === RecordStatus.RECORDING) {
            callBackSubject?.notifyOnRecordTime(recordTime)
            YiKeJSLog.logger.e(
                TAG,
                " 录音时间时间 recordTime [ " + recordTime + " ]"
            )
            if (recordTime >= recordConfig!!.recordTimeOut) {
                YiKeJSLog.logger.e(
                    TAG,
                    " 录音时间过长，自动停止录音 recordTime [ " + recordTime + " ]"
                )
                this.stopRecord(true)
            } else {
                mHandler.sendEmptyMessageDelayed(
                    UPDATE_TIME_MSG,
                    1000
                )
                recordTime++
            }
        } else {
            YiKeJSLog.logger.e(
                TAG,
                " 录音结束, 移除handler"
            )
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun addRecordCallback(callback: IRecordCallback?) {
        callBackSubject?.attach(callback)
    }

    override fun setRecordCallback(callback: IRecordCallback?) {
        callBackSubject?.setCallBack(callback)
    }

    override fun removeRecordCallback(callback: IRecordCallback?) {
        callBackSubject?.detach(callback)
    }

    /** 开始录音 */
    override fun startRecord(activity: Activity?) {
        // A null config or empty base path fails here, before any state changes.
        if (TextUtils.isEmpty(recordConfig?.basePath)) {
            callBackSubject?.notifyOnRecordError(RecordError.START_RECORD_FILE_CREATE_ERROR)
            return
        }

        // Only RECORDING is rejected; a PAUSE or STOP status carries on with a new record id.
        if (recordStatus === RecordStatus.RECORDING) {
            YiKeJSLog.logger.e(TAG, "startRecord 正在录音中")
            callBackSubject?.notifyOnRecordError(RecordError.START_RECORD_HAS_STARTED)
            return
        }

        deleteFile()

        recordConfig?.buildRecordId() // recordUUID每次开始录音的时候都需要构建一个
        event = Event.LIMIT

        if (softReference != null) {
            softReference!!.clear()
        }
        softReference = SoftReference(activity)
        relayStartRecord()

        PhoneState.instance.phoneListener = (object : PhoneNotifyListener {
            override fun onPhoneRinging() {
                event = Event.INTERRUPT
                this@RecordImpl.stopRecord(true, false)//这里标识是成功的, 只不过是拿到了部分语音
                //通话中
            }
        })

        PhoneState.instance.register()
        // With no activity, relayStartRecord has already returned without starting, and page
        // monitoring is skipped.
        if (activity == null) return
        PageMonitor.startMonitor(activity, this@RecordImpl)
        YiKeJSLog.logger.e(
            TAG,
            " 开始录音,默认路径 path [ " + recordConfig?.recordPath + " ]"
        )
    }

    /**
     * Stops the underlying recorder but marks PAUSE and keeps recordTime, so a resume continues
     * the count.
     */
    override fun pauseRecord() {
        if (recordStatus !== RecordStatus.RECORDING) {
            YiKeJSLog.logger.e(
                TAG,
                " pauseRecord 当前没在录音,不处理"
            )
            return
        }
        relayRecordStop(RecordStatus.PAUSE)
        callBackSubject?.notifyOnRecordPause(
            recordConfig?.localRecordId,
            recordConfig?.recordPath
        )
        YiKeJSLog.logger.e(
            TAG,
            " 暂停录音 path [ " + recordConfig?.recordPath + " ]"
        )
    }

    /**
     * Restarts with the same path and record id, so listeners receive a start notification and
     * then a resume notification.
     */
    override fun resumeRecord() {
        if (recordStatus !== RecordStatus.PAUSE) {
            YiKeJSLog.logger.e(
                TAG,
                " resumeRecord 当前不是暂停状态,不处理"
            )
            return
        }
        relayStartRecord()
        callBackSubject?.notifyOnRecordResume(recordConfig?.localRecordId, recordConfig?.recordPath)
    }

    /**
     * With isNotify false, nothing is reported and the page monitor and phone listener stay
     * registered. A null status, either never started or released, is not STOP and goes through
     * stop().
     */
    override fun stopRecord(isNotify: Boolean, isForce: Boolean) {
        if (recordStatus === RecordStatus.STOP) {
            YiKeJSLog.logger.e(
                TAG,
                " stopRecord 录音已经停止了"
            )
            if (isNotify) {
                callBackSubject?.notifyOnRecordError(RecordError.STOP_RECORD_ERROR_NOT_START)
                PageMonitor.stopMonitor()
                PhoneState.instance.unRegister()
            }
            return
        }
        // stop() runs first so recordConfig.recordTime holds the final count when it is passed to
        // the stop callback.
        stop()
        if (isNotify) {
            recordConfig?.let {
                callBackSubject?.notifyOnRecordStop(
                    it.localRecordId, it.recordPath,
                    it.recordTime, FileSizeUtil.getFileSize(it.recordPath),
                    isForce, event.eName
                )
            }
            PageMonitor.stopMonitor()
            PhoneState.instance.unRegister()
        }
        YiKeJSLog.logger.e(
            TAG,
            " 停止录音 path [ " + recordConfig!!.recordPath + " ]"
        )
    }

    /**
     * Returns null once release has cleared the config.
     */
    override fun getMediaPath(localRecordId: String): String?{
        val recordBuildPath = recordConfig?.getRecordBuildPath(localRecordId)
        YiKeJSLog.logger.e(
            TAG,
            " getMediaPath path [ " + recordBuildPath + " ]"
        )
        return recordBuildPath
    }

    /** 真正的开始录音 */
    private fun relayStartRecord() {
        val path = recordConfig!!.recordPath
        if (softReference?.get() == null) {
            YiKeJSLog.logger.e(TAG, "permissionCheck activity is null")
            return
        }
        callBackSubject?.notifyOnRecordStart(
            recordConfig?.localRecordId,
            recordConfig!!.recordPath
        )
        relayRecord(path)
    }

    //开始录音
    private fun relayRecord(recordPath: String) {
        // A one-element array, so the anonymous callback and onSdkVolume share a mutable timestamp
        // for this start. The first volume is only forwarded after VOLUME_INTERVAL.
        val lastVolumeTime = longArrayOf(System.currentTimeMillis())
        RecordManager.getInstance().startRecrod(recordPath, object : IVoiceRecordCallback {
            override fun onStart() {
                // The one-second timer begins only when the recorder reports onStart, not when
                // startRecrod is called.
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME_MSG, 1000)
                callBackSubject?.notifyOnRecordInnerStart(
                    recordConfig?.localRecordId,
                    recordConfig?.recordPath
                )
            }

            override fun onStop() {}
            override fun onCancel() {}
            override fun onVolume(volume: Int) {
                onSdkVolume(volume, lastVolumeTime)
            }

            override fun onError(errCode: Int, errMsg: String) {
                YiKeJSLog.logger.e("onError", "errCode: $errCode, errMsg: $errMsg")
                // Code 0 is ignored entirely. Any other code is mapped and reported.
                if (errCode != 0) {
                    val errCode = convertErrCode(errCode)
                    onSdkError(errCode, errMsg)
                    // onSdkError has already run stop(), so this later stopRecord finds the status
                    // set to STOP.
                    if (errCode != 4) {
                        this@RecordImpl.stopRecord(false)
                    }
                }
            }
        })
        YiKeJSLog.logger.e(TAG, "================ 开始录音 ================")
        // Set right after the start request and before onStart, so a start failure reported
        // through onError moves the status to STOP.
        recordStatus = RecordStatus.RECORDING
    }

    // 转换为统一的RecordError枚举错误类型
    private fun convertErrCode(errCode: Int): Int {
        var errCode = errCode
        errCode = if (errCode == 19) {
            4
        } else if (errCode / 100 == 1) {
            1
        } else if (1 > errCode || errCode >= 10) {
            5
        } else {
            errCode
        }
        return errCode
    }

    //录音失败
    private fun onSdkError(errCode: Int, errMsg: String) {
        YiKeJSLog.logger.e(
            TAG,
            " 录音失败, 音量 error [ $errMsg ]"
        )
        // Stopping first saves the count and sets STOP before listeners see the error.
        stop()
        var e: RecordError? = null
        // 1 (a 1xx start failure) and 4 (the start failure 19) map to START_RECORD_ERROR, 5 to
        // STOP_RECORD_ERROR. Any other mapped code notifies with null.
        when (errCode) {
            1, 4 -> e =
                RecordError.START_RECORD_ERROR
            5 -> e =
                RecordError.STOP_RECORD_ERROR
        }
        callBackSubject?.notifyOnRecordError(e)
    }

    //音量变化
    private fun onSdkVolume(volume: Int, lastVolumeTime: LongArray) {
        // Example with the 500 ms interval: a volume at 300 ms after the last forward is dropped,
        // and one at 520 ms is forwarded and resets the timestamp.
        if (System.currentTimeMillis() - lastVolumeTime[0] >= VOLUME_INTERVAL) {
            callBackSubject?.notifyOnRecordVolume(volume)
            lastVolumeTime[0] = System.currentTimeMillis()
        }
    }

    /**
     * Pending ticks are removed first, so none fire after a pause or stop. Only a repeated STOP
     * skips the recorder call; PAUSE to STOP still calls it.
     */
    private fun relayRecordStop(recordStatus: RecordStatus) {
        mHandler.removeCallbacksAndMessages(null)
        if (this.recordStatus === RecordStatus.STOP && recordStatus === RecordStatus.STOP) {
            YiKeJSLog.logger.e("relayRecordStop", "已经停止了，不要再重复调用了")
            return
        }
        this.recordStatus = recordStatus
        RecordManager.getInstance().stopRecord()
    }

    private fun stop() {
        relayRecordStop(RecordStatus.STOP)
        // Publishes the count for the stop callback, then resets it so the next start counts from
        // 0.
        recordConfig?.recordTime = recordTime
        recordTime = 0
        YiKeJSLog.logger.e(TAG, "================ 停止录音啦 ================")
    }

    /**
     * Drops the config, callbacks and activity. The handler queue is cleared and both listeners
     * are unregistered.
     */
    override fun release() {
        YiKeJSLog.logger.e(TAG, " 录音释放资源 ")
        recordConfig = null
        if (callBackSubject != null) {
            callBackSubject?.release()
            callBackSubject = null
        }
        if (softReference != null) {
            softReference?.clear()
            softReference = null
        }
        recordTime = 0
        recordStatus = null
        mHandler.removeCallbacksAndMessages(null)
        PageMonitor.stopMonitor()
        PhoneState.instance.unRegister()
    }

    /**
     * Leaving the page ends the session with a notified stop tagged INACTIVE.
     */
    override fun onActivityStop() {
        event = Event.INACTIVE
        stopRecord(true, false)
    }

    private fun deleteFile() {}

    /**
     * VOLUME_INTERVAL is in milliseconds. UPDATE_TIME_MSG is the only message the handler acts on.
     */
    companion object {
        const val TAG = "oral_record"
        private const val VOLUME_INTERVAL = 500
        private const val UPDATE_TIME_MSG = 101
    }

}

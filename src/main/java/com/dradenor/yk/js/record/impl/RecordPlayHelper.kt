/*
 * Process-wide facade over one player and one recorder, both built from the same RecordConfig, so
 * playback and recording share one configuration object. getInstance hands out the instance kept
 * in SingletonHolder and rebuilds either delegate that release() has nulled, so a helper fetched
 * again after release works again. Every operation forwards through a safe call, so calls on a
 * released helper do nothing, and getVoiceDuration then yields 0. Play and record operations check
 * isIllegalOperation first, while getters and callback registration bypass it.
 */
package com.dradenor.yk.js.record.impl

import android.app.Activity
import com.dradenor.yk.js.record.impl.play.IPlay
import com.dradenor.yk.js.record.impl.play.IPlayCallBack
import com.dradenor.yk.js.record.impl.play.PlayImpl
import com.dradenor.yk.js.record.impl.record.IRecord
import com.dradenor.yk.js.record.impl.record.IRecordCallback
import com.dradenor.yk.js.record.impl.record.RecordImpl
import java.io.File

class RecordPlayHelper private constructor() : IPlay, IRecord {
    companion object {
        const val TAG = "RecordPlayHelper"

        /**
         * Rebuilt delegates reuse the existing recordConfig, so settings made on it survive a
         * release and rebuild.
         */
        fun getInstance(): RecordPlayHelper {
            val playHelper = RecordPlayHelper.SingletonHolder.playHelper
            if (playHelper.iPlay == null) {
                playHelper.iPlay =
                    PlayImpl(playHelper.recordConfig)
            }
            if (playHelper.iRecord == null) {
                playHelper.iRecord =
                    RecordImpl(playHelper.recordConfig)
            }
            return playHelper
        }
    }

    /**
     * playHelper is a var that getInstance reads on every call, so assigning a new helper here
     * changes what every later getInstance returns.
     */
    object SingletonHolder {
        var playHelper: RecordPlayHelper = RecordPlayHelper()
    }

    private var triggerTime = 0L
    val recordConfig = RecordConfig()

    /**
     * These initializers create the delegates at construction; the null checks in getInstance only
     * come into play after release().
     */
    private var iRecord: IRecord? = RecordImpl(recordConfig)
    private var iPlay: IPlay? = PlayImpl(recordConfig)

    /**
     * Gate for the play and record methods; since it returns false, no forwarded call is blocked.
     */
    private fun isIllegalOperation(): Boolean {
        return false
    }

    override fun playVoice(localRecordId: String) {
        if (isIllegalOperation()) return
        iPlay?.playVoice(localRecordId)
    }

    override fun playVoice(localRecordIdFile: File) {
        if (isIllegalOperation()) return
        iPlay?.playVoice(localRecordIdFile)
    }

    override fun stopVoice() {
        if (isIllegalOperation()) return
        iPlay?.stopVoice()
    }

    override fun playVoice(
        isRemote: Boolean,
        url: String
    ) {
        if (isIllegalOperation()) return
        iPlay?.playVoice(isRemote, url)
    }

    override fun playRawVoice(resId: Int) {
        if (isIllegalOperation()) return
        iPlay?.playRawVoice(resId)
    }

    /**
     * A released player gives 0 here, and media_getAudioInfo then reports that 0 as the duration.
     */
    override fun getVoiceDuration(path: String): Int {
        return iPlay?.getVoiceDuration(path) ?: 0
    }

    /**
     * Any recording already running is stopped first, with filter = false and delete left at the
     * interface default. This stop runs before the illegal-operation check, so it happens even
     * when the new start would be refused.
     */
    override fun startRecord(activity: Activity?) {
        stopRecord(
            filter = false
        )
        if (isIllegalOperation()) return
        iRecord?.startRecord(activity)
    }

    override fun pauseRecord() {
        if (isIllegalOperation()) return
        iRecord?.pauseRecord()
    }

    override fun resumeRecord() {
        if (isIllegalOperation()) return
        iRecord?.resumeRecord()
    }

    override fun stopRecord(
        filter: Boolean,
        delete: Boolean
    ) {
        if (isIllegalOperation()) return
        iRecord?.stopRecord(
            filter,
            delete
        )
    }

    override fun getMediaPath(localRecordId: String): String? {
        return iRecord?.getMediaPath(localRecordId)
    }

    override fun addPlayCallBack(playCallBack: IPlayCallBack) {
        iPlay?.addPlayCallBack(playCallBack)
    }

    override fun setPlayCallBack(playCallBack: IPlayCallBack) {
        iPlay?.setPlayCallBack(playCallBack)
    }

    override fun removePlayCallBack(playCallBack: IPlayCallBack) {
        iPlay?.removePlayCallBack(playCallBack)
    }

    override fun addRecordCallback(recordCallback: IRecordCallback?) {
        iRecord?.addRecordCallback(recordCallback)
    }

    override fun setRecordCallback(recordCallback: IRecordCallback?) {
        iRecord?.setRecordCallback(recordCallback)
    }

    override fun removeRecordCallback(recordCallback: IRecordCallback?) {
        iRecord?.removeRecordCallback(recordCallback)
    }

    /**
     * Both delegates are released and then nulled. Later calls through this reference become
     * no-ops until getInstance rebuilds the delegates.
     */
    override fun release() {
        iRecord?.release()
        iRecord = null
        iPlay?.release()
        iPlay = null
    }

}

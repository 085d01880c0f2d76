/*
 * Declares a recorder contract covering callback management (set, add, remove), media path lookup,
 * and the start, stop, pause, resume and release steps of a recording; stopRecord does not save
 * unless isSave is passed.
 */
package com.dradenor.yk.js.record.impl.record

import android.app.Activity

interface IRecord {

    fun setRecordCallback(callback: IRecordCallback?)

    fun addRecordCallback(callback: IRecordCallback?)

    fun removeRecordCallback(callback: IRecordCallback?)

    fun getMediaPath(path: String) : String?

    /**
     * 启动录制
     */
    fun startRecord(activity: Activity?)

    /**
     * 停止录制
     */
    fun stopRecord(isForce: Boolean,isSave:Boolean = false)

    /**
     * 暂停录制
     */
    fun pauseRecord()

    /**
     * 继续录制
     */
    fun resumeRecord()

    /**
     * 销毁接口
     */
    fun release()
}

/*
 * Watches the device call state and forwards only the ringing state to phoneListener. register
 * picks TelephonyCallback on Android 12 (S) and above and the older PhoneStateListener below it,
 * and both inner listeners call the same phoneListener of the one shared instance. unRegister
 * removes whichever listener was added and clears phoneListener, so a caller must set
 * phoneListener again after registering anew.
 */
package com.dradenor.yk.js.record.impl.event

import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Log

import com.baidu.homework.livecommon.LiveUrlConfig

class PhoneState private constructor() {

    private var listener: MyPhoneStateListener? = null

    /**
     * register sets only one of listener and listener12, chosen by SDK level.
     */
    private var listener12: MyCallStateListener? = null

    inner class MyCallStateListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
        /**
         * Any state other than ringing, such as idle or off-hook, is ignored.
         */
        override fun onCallStateChanged(state: Int) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.i(TAG, "手机状态：来电话状态")
                    phoneListener?.onPhoneRinging()
                }
            }
        }
    }

    inner class MyPhoneStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    Log.i(TAG, "手机状态：来电话状态")
                    phoneListener?.onPhoneRinging()
                }
            }
            // The base class still gets the event after the ringing notice is sent.
            super.onCallStateChanged(state, phoneNumber)
        }
    }

    fun register() {
        val application = LiveUrlConfig.getApplication()
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listener12 = MyCallStateListener()
            // Call state changes are delivered on the application's main executor, so
            // onPhoneRinging runs on the main thread.
            tm.registerTelephonyCallback(application.mainExecutor, listener12!!)
        } else {
            listener = MyPhoneStateListener()
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    fun unRegister() {
        val application = LiveUrlConfig.getApplication()
        val tm = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without an earlier register() there is nothing to unregister, on either branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listener12?.let { tm.unregisterTelephonyCallback(it) }
        } else {
            // stop the legacy listener so it does not stay registered after unRegister
            listener?.let { tm.listen(it, PhoneStateListener.LISTEN_NONE) }
        }
        listener12 = null
        listener = null
        // Callers that register again must set phoneListener again.
        phoneListener = null
    }

    var phoneListener: PhoneNotifyListener? = null

    companion object {
        private const val TAG = "PhoneState"
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads of instance create only
         * one PhoneState.
         */
        private val lazyInstance : PhoneState by lazy {
            PhoneState()
        }

        val instance : PhoneState
            get() = lazyInstance
    }
}

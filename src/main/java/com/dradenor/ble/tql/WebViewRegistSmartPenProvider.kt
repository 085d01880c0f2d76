/*
 * Forwards smart pen Bluetooth events to a hybrid web view by running JavaScript callbacks on the
 * page. regist stores the web view, adds this object as an activity lifecycle observer and watches
 * the BleViewModel registration data. Each registration notice either stores the callback flags
 * and adds the connect listener to SmartPenAgentService, or clears the flags and removes it. The
 * listener runs a window.ble_* function only when its flag is on, and onDestroy undoes the
 * registrations, so regist must run before any event reaches the page.
 */
package com.dradenor.ble.tql

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.syronix.suyang.AppLog
import com.syronix.widget.CacheHybridWebView
import com.dradenor.ble.bean.BleRegisterNotify
import com.dradenor.ble.bean.BleViewModel
import com.dradenor.ble.bean.RegisterFunctionValue
import com.dradenor.ble.listener.AbsPageLifecycleObserver
import com.dradenor.ble.listener.IBlueToothConnectListener
import com.dradenor.ble.util.processJson
import java.lang.ref.WeakReference

class WebViewRegistSmartPenProvider : AbsPageLifecycleObserver() {
    companion object {
        @JvmStatic
        fun instance(): WebViewRegistSmartPenProvider {
            // Each call builds a new provider, so every web view gets its own listener and flags.
            return WebViewRegistSmartPenProvider()
        }
    }

    private val TAG = WebViewRegistSmartPenProvider.javaClass.simpleName
    private var lifecycle: Lifecycle? = null
    /**
     * Held weakly so this observer does not keep the activity alive; onDestroy uses it to find the
     * view model again.
     */
    private var activityWeak: WeakReference<Activity>? = null
    private var webView: CacheHybridWebView? = null
    private var registerFunctionValue: RegisterFunctionValue? = null


    /**
     * One lazily made listener, so the same object is added and later removed from
     * SmartPenAgentService.
     */
    private val iBlueToothConnectListener: IBlueToothConnectListenerImpl by lazy {
        IBlueToothConnectListenerImpl()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super<AbsPageLifecycleObserver>.onDestroy(owner)
        AppLog.log(TAG, "WebViewRegistSmartPenProvider onDestory lifecycle removeObserver ")
        SmartPenAgentService.removeIBlueToothConnectListener(iBlueToothConnectListener)
        webView = null
        lifecycle?.removeObserver(this)
        // If the activity was already collected, the cast yields null and this removal is skipped.
        BleViewModel.get(activityWeak?.get() as? FragmentActivity)?.registerFunctionData?.removeObserver(observerAction)
    }

    inner class IBlueToothConnectListenerImpl : IBlueToothConnectListener {
        override fun onConnecting() {
            // Peripheral state codes sent to the page: 1 disconnected, 2 connecting, 3 connected,
            // 4 failed.
            bleConnectState(2)
        }

        override fun onConnectSuccess(mac: String, auto: Int) {
            bleConnectState(3, auto)
            //连接成功后删除离线数据
            SmartPenAgentService.removeOfflineData()
            SmartPenAgentService.getPenDotType()
        }

        override fun onDisconnected() {
            bleConnectState(1)
        }

        override fun onConnectFailed() {
            bleConnectState(4)
        }

        override fun onReceiveDot(dataJson: String) {
            if (registerFunctionValue?.dotOn == true) {
                // The dot JSON is pasted into the script text unchanged, so it must already be a
                // valid JavaScript expression.
                webView?.loadJavascript("javascript:if(window&&window.ble_onDot){window.ble_onDot($dataJson)}void(0);")
            }
        }

        override fun onReceivePenBattery(level: Int, isCharge: Boolean) {
            // 仅在电量低时通知
            if (registerFunctionValue?.batteryOn == true && level < 10) {
                val dataJson = processJson("battery" to 3, "charging" to isCharge)
                webView?.loadJavascript("javascript:if(window&&window.ble_onBattery){window.ble_onBattery($dataJson)}void(0);")
            }
        }

        override fun onBleStateChanged(open: Boolean) {
            if (registerFunctionValue?.centralStateOn == true) {
                // Central state codes: 4 when Bluetooth is on, 3 when it is off.
                val dataJson = processJson("state" to if (open) 4 else 3)
                webView?.loadJavascript("javascript:if(window&&window.ble_onCentralState){window.ble_onCentralState($dataJson)}void(0);")
            }
        }

        /**
         * 描述外设状态
         */
        private fun bleConnectState(state: Int, auto: Int? = null) {
            if (registerFunctionValue?.peripheralStateOn == true) {
                // Only a successful connection passes auto, so only state 3 carries the auto
                // field.
                val dataJson = if (auto != null) {
                    processJson("state" to state, "auto" to auto)
                } else {
                    processJson("state" to state)
                }
                webView?.loadJavascript("javascript:if(window&&window.ble_onPeripheralState){window.ble_onPeripheralState($dataJson)}void(0);")
            }
        }

    }

    private val observerAction: Observer<BleRegisterNotify> = Observer {
        // A null notice or register false clears the flags and removes the listener, so later
        // events reach no page.
        if (it?.register == true) {
            AppLog.log(TAG, "WebViewRegistSmartPenProvider observerAction  registerFunctionValue = $it ,  注册 iBlueToothConnectListener : $iBlueToothConnectListener")
            registerFunctionValue = it.registerFunctionValue
            SmartPenAgentService.addIBlueToothConnectListener(iBlueToothConnectListener)
        } else {
            registerFunctionValue = null
            SmartPenAgentService.removeIBlueToothConnectListener(iBlueToothConnectListener)
        }
    }


    fun regist(webView: CacheHybridWebView, activity: FragmentActivity) {
        this.webView = webView
        val lifecycle = activity.lifecycle
        this.lifecycle = lifecycle
        this.lifecycle?.addObserver(this)
        this.activityWeak = WeakReference(activity)
        // The observer is bound to the activity's lifecycle; if BleViewModel.get returns null, no
        // registration data is ever watched.
        BleViewModel.get(activity)?.registerFunctionData?.observe(activity, observerAction)
        AppLog.log(TAG, "WebViewRegistSmartPenProvider regist lifecycle addObserver and observerAction")
    }

}

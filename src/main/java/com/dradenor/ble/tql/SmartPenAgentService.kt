/*
 * Wraps one PenAgent instance in a process-wide singleton that scans for a smart pen, connects to
 * it, reconnects to it automatically and passes pen events to registered IBlueToothConnectListener
 * objects. Public calls such as scanDevices, deviceConnect and autoConnet go into PenAgent.
 * Results come back through OnBLEScanListenerImpl and TQLPenSignalAdapterImpl, which update the
 * shared fields and then notify listeners, mostly on the current activity's UI thread.
 * mRetryMaxTimes acts as the mode switch: -1 means manual scanning or connecting, and any larger
 * value means an auto-connect is running and holds the retries left. Each successful connection
 * saves its MAC under SAVED_LAST_DEVICE, which autoConnet reads back, and a broadcast receiver
 * relays adapter on/off changes to the same listeners.
 */
package com.dradenor.ble.tql

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap

import com.baidu.homework.base.AppContext
import com.pen.sdk.model.PenStatus
import com.pen.sdk.PenAgent
import com.syronix.common.datastorage.DataStorage
import com.syronix.suyang.AppLog
import com.dradenor.ble.bean.DotData
import com.dradenor.ble.bean.ZybPenStatus
import com.dradenor.ble.listener.IBlueToothConnectListener
import com.dradenor.ble.listener.TQLPenSignalAdapter
import com.dradenor.ble.util.hasPermissioned

object SmartPenAgentService {

    private val TAG = SmartPenAgentService::class.java.simpleName

    /**
     * Built on first access, and the init block uses it, so it exists as soon as the object itself
     * is first touched.
     */
    private val mPenAgent: PenAgent by lazy {
        PenAgent.getInstance(AppContext.getApplication())
    }

    //保存上次成功连接的设备 mac
    const val SAVED_LAST_DEVICE = "saved_last_device"

    /**
     * MAC of the pen being connected; deviceConnect and autoConnectFun write it, and onConnected
     * reads it later to save and report it.
     */
    private var mMacAddress = ""
    private var mScanTime = 0
    /**
     * Remaining automatic retries; -1 turns auto-connect off and sends scan results to listeners
     * instead of starting a connect. autoConnectFun decrements it once per scan, so with the
     * default 3 it reads 2, 1 and 0 over the first three scans.
     */
    private var mRetryMaxTimes = -1
    private var mRetryIntervalTime = 0L
    private var mIsDeviceConnected = false
    private var mPenName = "SmartPen"
    private var mFirmWare = "BT"
    /**
     * Both stay -1 until the pen reports its type and dot type through the callbacks below.
     */
    private var mPenType = -1
    private var mPenDotType = -1
    /**
     * Last reported battery percentage, 0 until onReceivePenBattery runs.
     */
    private var mPenBttery = 0
    /**
     * Null until onReceivePenAllStatus runs, and cleared again on connect failure or disconnect.
     */
    private var mPenStatus: ZybPenStatus? = null
    private var mBlsCharging = true

    /**
     * Main-looper handler, so delayed retries run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Retry step posted after a failed scan or connection. If the pen got connected in the
     * meantime it does nothing; otherwise it re-runs autoConnet with the stored settings and the
     * remaining count, which autoConnectFun decrements again.
     */
    private val mAutoRunnable = Runnable {
        if (!mPenAgent.isConnected()) {
            autoConnet(
                mScanTime,
                mRetryMaxTimes,
                mRetryIntervalTime
            )
        }
    }

    fun getBetter() = mPenBttery

    fun isCharging() = mBlsCharging

    fun getPenName() = mPenName


    fun getFirmWare() = mFirmWare

    fun getPenType() = mPenType

    fun getDotType() = mPenDotType

    fun getPenStatus() = mPenStatus

    /**
     * Reflects the flag kept by the callbacks, which can differ from isConnect(), since that asks
     * PenAgent directly.
     */
    @JvmStatic
    val isDeviceConnected: Boolean
        get() = mIsDeviceConnected

    //监听列表
    private val listenerMap: ArrayMap<String, IBlueToothConnectListener> = ArrayMap()

    /**
     * 蓝牙广播接收
     */
    private val bleBroadcastReceiver by lazy {
        BleBroadcastReceiver()
    }

    private val bleIntent by lazy {
        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    /**
     * Runs once, when the object is first accessed. The signal callback is installed first so the
     * reply to the dot-type request reaches onReceivePenDotType. The receiver is registered on the
     * application context, so it is not tied to any activity.
     */
    init {
        mPenAgent.setPenSignalCallback(TQLPenSignalAdapterImpl())
        AppContext.getApplication().registerReceiver(bleBroadcastReceiver, bleIntent)
        mPenAgent.a(false)
        //请求点阵类型
        mPenAgent.requestPenDotType()
    }

    /**
     * 判断设备是否支持蓝牙
     */
    fun isSupportBluetooth(): Boolean {
        return mPenAgent.isSupportBluetooth()
    }

    /**
     * 判断设备是否支持蓝牙 BLE
     */
    fun isSupportBLE(): Boolean {
        return mPenAgent.isSupportBLE()
    }

    /**
     * 当前蓝牙是否打开
     */
    fun isBluetoothEnable(): Boolean {
        return mPenAgent.isBluetoothEnabled()
    }

    /**
     * 开启蓝牙
     */
    fun enableBluetooth() {
        mPenAgent.enableBluetooth(AppContext.getApplication())
    }

    /**
     * 添加监听
     */
    @JvmStatic
    fun addIBlueToothConnectListener(iBlueToothConnectListener: IBlueToothConnectListener) {
        // The key joins class name and identity hash, so adding the same instance twice is
        // ignored, while two instances of one class get separate entries.
        val key = iBlueToothConnectListener.javaClass.canonicalName + "@" + Integer.toHexString(System.identityHashCode(iBlueToothConnectListener))
        if (!listenerMap.containsKey(key)) {
            listenerMap[key] = iBlueToothConnectListener
        }
    }

    /**
     * 移除监听
     */
    @JvmStatic
    fun removeIBlueToothConnectListener(iBlueToothConnectListener: IBlueToothConnectListener) {
        // Must build the key exactly as addIBlueToothConnectListener does; removing a listener
        // that was never added does nothing.
        val key = iBlueToothConnectListener.javaClass.canonicalName + "@" + Integer.toHexString(System.identityHashCode(iBlueToothConnectListener))
        if (listenerMap.containsKey(key)) {
            listenerMap.remove(key)
        }
    }


    /**
     * 根据 mac 地址连接点阵笔，同时取消自动重连
     */
    @JvmStatic
    fun deviceConnect(address: String) {
        // Clears the connected flag and cancels any pending retry. Setting mRetryMaxTimes to -1
        // makes onConnected report mode 0 and stops onConnectFailed from scheduling a retry.
        mIsDeviceConnected = false
        mHandler.removeCallbacks(mAutoRunnable)
        mRetryMaxTimes = -1
        listenerMap.values.forEach {
            it.onConnecting()
        }
        mMacAddress = address
        mPenAgent.connect(mMacAddress)
    }


    /**
     * scanTime 搜索时间，retryMaxTimes 重试最大次数，retryIntervalTime 每次重试间隔时间
     * 使用上次连接成功保存的 mac 地址，扫描后自动连接该设备
     */
    @JvmStatic
    fun autoConnet(
        scanTime: Int = 5000,
        retryMaxTimes: Int = 3,
        retryIntervalTime: Long = 10000
    ) {
        // Proceeds only when an earlier onConnected saved a MAC, permission is granted, and
        // Bluetooth and BLE are supported and on; otherwise it returns and no listener is told
        // anything.
        val macSaved = DataStorage.getString(SAVED_LAST_DEVICE)
        if (!macSaved.isNullOrEmpty() && hasPermissioned()) {
            if (isSupportBluetooth() && isSupportBLE() && isBluetoothEnable()) {
                autoConnectFun(
                    scanTime, retryMaxTimes, retryIntervalTime,
                    macSaved
                )
            }
        }
    }

    private fun autoConnectFun(
        scanTime: Int,
        retryMaxTimes: Int,
        retryIntervalTime: Long,
        macAddress: String
    ) {
        AppLog.i(
            TAG,
            "start auto connect scanTime : $scanTime , retryMaxTimes : $retryMaxTimes " +
                    ", retryIntervalTime : $retryIntervalTime , macAddress : $macAddress"
        )
        // Kept in fields because mAutoRunnable and the scan callback read these later, not the
        // parameters.
        mScanTime = scanTime
        mRetryMaxTimes = retryMaxTimes
        mRetryIntervalTime = retryIntervalTime
        mMacAddress = macAddress
        // Decrementing before the scan makes each scan use up one retry; a call made with
        // retryMaxTimes 0 leaves -1, so that scan runs in manual mode.
        mRetryMaxTimes--
        mPenAgent.scan(
            mScanTime,
            OnBLEScanListenerImpl()
        )
    }

    /**
     * 停止自动连接
     */
    @JvmStatic
    fun stopAutoConnect() {
        // Stops a running scan and a pending connection, then cancels retries. Every listener gets
        // onConnectFailed, even if nothing was in progress.
        mPenAgent.apply {
            stopScan()
            stopConnect()
        }
        mHandler.removeCallbacks(mAutoRunnable)
        mRetryMaxTimes = -1
        listenerMap.forEach {
            it.value.onConnectFailed()
        }
    }

    /**
     * 扫描
     */
    @JvmStatic
    fun scanDevices(scanTime: Int = 5000) {
        // Setting -1 puts the scan callback in manual mode, so each pen found goes to
        // onScanDeviceResult and no connect is started.
        mRetryMaxTimes = -1
        mPenAgent.scan(
            scanTime,
            OnBLEScanListenerImpl()
        )
    }

    @JvmStatic
    fun stopScan() {
        mPenAgent.stopScan()
    }


    /**
     * 是否已经连接设备
     */
    @JvmStatic
    fun isConnect(): Boolean {
        // Asks PenAgent directly instead of reading mIsDeviceConnected.
        return mPenAgent.isConnected()
    }

    /**
     * 指定 mac 地址的设备是否已经连接，true 已连接 ， false 未连接
     */
    @JvmStatic
    fun isConnect(macAddress: String): Boolean {
        return mPenAgent.isConnected(macAddress)
    }



    /**
     * 断开连接
     */
    @JvmStatic
    fun disconnectDevice() {
        mPenAgent.disconnect()
    }

    /**
     * 获取电量
     */
    @JvmStatic
    fun getPenPowerStatus() {
        // The request methods here return nothing; answers arrive later through the matching
        // TQLPenSignalAdapterImpl callback, for example requestPenBattery ends in
        // onReceivePenBattery.
        mPenAgent.requestPenBattery()
    }

    /**
     * 获取笔的信息
     */
    @JvmStatic
    fun getPenAllStatus() {
        mPenAgent.requestPenAllStatus()
    }

    /**
     * 获取笔 mac 地址
     */
    @JvmStatic
    fun getPenMacAddress() {
        mPenAgent.requestPenMac()
    }

    /**
     * 获取笔 blt 固件
     */
    @JvmStatic
    fun getPenBTFirmVersioin() {
        mPenAgent.requestPenBtFirmware()
    }


    /**
     * 获取点阵类型
     */
    fun getPenDotType() {
        mPenAgent.requestPenDotType()
    }
    /**
     * 删除离线数据
     */
    fun removeOfflineData() {
        mPenAgent.deleteOfflineData()
    }

    /**
     * 获取上次连接成功的设备 mac 地址
     */
    fun getLastConnectedMac(): String? {
        // May be null or empty before any connection has succeeded, which is why autoConnet checks
        // isNullOrEmpty.
        return DataStorage.getString(SAVED_LAST_DEVICE)
    }


    class BleBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // ERROR is the fallback when the extra is missing and matches neither branch, so such
            // intents are ignored, as are the transitional turning-on and turning-off states.
            val state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR
            )
            if (state == BluetoothAdapter.STATE_OFF) {
                AppLog.i(TAG, "BleBroadcastReceiver state STATE_OFF")
                listenerMap.values.forEach {
                    it.onBleStateChanged(false)
                }
            }
            if (state == BluetoothAdapter.STATE_ON) {
                AppLog.i(TAG, "BleBroadcastReceiver state STATE_ON")
                listenerMap.values.forEach {
                    it.onBleStateChanged(true)
                }
            }
        }
    }


    /**
     * Writes two uppercase hex digits per byte. For example, byte -1 masks to 255 and gives "FF",
     * while byte 10 gives "a", which is padded to "0a" and ends as "0A". An empty array gives an
     * empty string.
     */
    private fun bytesToHexString(src: ByteArray): String {
        val stringBuilder = StringBuilder("")
        for (i in src.indices) {
            val v = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString().uppercase()
    }

    /**
     * Filters scan results by searching the advertisement's hex text for a fixed pattern; the let
     * block only stores the result of contains.
     */
    private fun isToneSmartPen(scanRecord: ByteArray): Boolean {
        var isToneSPen = false
        val hexStr = bytesToHexString(scanRecord)
        hexStr.let {
            isToneSPen = it.contains("FF31323334")
        }
        return isToneSPen
    }

    class OnBLEScanListenerImpl : com.pen.sdk.callback.ScanCallback {

        override fun onScanResult(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
            AppLog.d(
                TAG,
                "onScanResult device mac : $device , rssi : $rssi , scanRecord size : ${scanRecord.size}"
            )
            // Devices without the pattern are dropped in both modes.
            if (!isToneSmartPen(scanRecord)) {
                return
            }
            // In auto-connect mode only the saved MAC, compared ignoring case, is connected and
            // other pens are ignored; no stopScan call is made here.
            if (mRetryMaxTimes > -1) {
                if (device.address.equals(mMacAddress, ignoreCase = true)) {
                    listenerMap.values.forEach {
                        it.onConnecting()
                    }
                    //连接
                    mPenAgent.connect(mMacAddress)
                }
            } else {
                listenerMap.values.forEach {
                    it.onScanDeviceResult(device, rssi, scanRecord)
                }
            }
        }

        /**
         * In auto mode a failed scan schedules mAutoRunnable after mRetryIntervalTime; in manual
         * mode listeners get onScanFinished instead.
         */
        override fun onScanFailed(e: com.pen.sdk.PenException) {
            AppLog.e(TAG, "onScanFailed ble exception ${e.errorMessage}")
            if (mRetryMaxTimes > -1) {
                mHandler.postDelayed(mAutoRunnable, mRetryIntervalTime)
            } else {
                listenerMap.values.forEach {
                    it.onScanFinished()
                }
            }
        }

    }

    /**
     * Shared fields are updated directly inside each callback, while listener calls are posted to
     * the current activity's UI thread and skipped when there is no current activity.
     */
    class TQLPenSignalAdapterImpl : TQLPenSignalAdapter() {

        /**
         * Saving the MAC here is what lets autoConnet find this pen again later.
         */
        override fun onConnected() {
            //连接成功后保存 mac 地址
            DataStorage.putString(
                SAVED_LAST_DEVICE,
                mMacAddress
            )
            mIsDeviceConnected = true
            AppLog.i(
                TAG,
                "连接成功 ，" + " mDeviceConnected = " + mIsDeviceConnected + " , address " + mMacAddress
            )
            // Captured before mRetryMaxTimes is reset below, because the posted lambdas run later
            // and would otherwise always see -1. Listeners get 1 for an auto-connect and 0 for a
            // manual one.
            val isAutoConnect = mRetryMaxTimes != -1
            listenerMap.values.forEach {
                AppContext.getCurrentActivity()?.runOnUiThread {
                    it.onConnectSuccess(
                        mMacAddress,
                        if (isAutoConnect) 1 else 0
                    )
                }
            }
            mRetryMaxTimes = -1
        }

        override fun onConnectFailed() {
            AppLog.i(
                TAG,
                "连接失败 ，mMacAddress = $mMacAddress onConnectFailed"
            )
            mIsDeviceConnected = false
            mPenStatus = null
            // With no current activity, listeners are not told and no retry is posted, so
            // auto-connect ends there.
            AppContext.getCurrentActivity()?.runOnUiThread {
                listenerMap.values.forEach {
                    it.onConnectFailed()
                }
                if (mRetryMaxTimes > -1) {
                    mHandler.postDelayed(mAutoRunnable, mRetryIntervalTime)
                }
            }
        }

        override fun onDisconnected() {
            mIsDeviceConnected = false
            mPenStatus = null
            AppLog.w(
                TAG,
                "连接断开 mDeviceConnected = $mIsDeviceConnected"
            )
            AppContext.getCurrentActivity()?.runOnUiThread {
                // A copy, since a one-shot listener (ble_getDeviceInfo) removes itself here.
                listenerMap.values.toList().forEach { it.onDisconnected() }
            }
        }

        override fun onReceiveDot(dot: com.pen.sdk.model.Dot) {
            AppLog.d(
                TAG,
                "onReceiveDot: $dot"
            )
            // Converted once, outside the UI post, and the same object is handed to every
            // listener.
            val jsonDot = DotData.convertData(dot)
            AppContext.getCurrentActivity()?.runOnUiThread {
                listenerMap.values.forEach {
                    it.onReceiveDot(jsonDot)
                }
            }
        }

        override fun onReceivePenName(penName: String) {
            mPenName = penName
            AppLog.d(
                TAG,
                "onReceivePenName: $mPenName"
            )
        }

        override fun onReceivePenMac(penMac: String) {
            AppLog.d(
                TAG,
                "onReceivePenMac: $penMac"
            )
        }

        override fun onReceivePenBtFirmware(penBtFirmware: String) {
            mFirmWare = penBtFirmware
            AppLog.d(
                TAG,
                "onReceivePenBtFirmware: $penBtFirmware"
            )
        }

        /**
         * The stored, logged and forwarded charging flag is the negation of the blsCharging value
         * the SDK passes.
         */
        override fun onReceivePenBattery(penBttery: Int, blsCharging: Boolean) {
            AppLog.i(
                TAG,
                "onReceivePenBattery: 电量百分比 penBttery = $penBttery % ,  是否充电：blsCharging = ${!blsCharging}"
            )

            mPenBttery = penBttery
            mBlsCharging = !blsCharging
            AppContext.getCurrentActivity()?.runOnUiThread {
                listenerMap.values.forEach {
                    it.onReceivePenBattery(penBttery, !blsCharging)
                }
            }
        }

        override fun onReceivePenTypeInt(i: Int) {
            AppLog.i(
                TAG,
                "onReceivePenTypeInt: $i"
            )
            mPenType = i
        }


        override fun onReceivePenDotType(dotType: Int) {
            mPenDotType = dotType
            AppLog.i(
                TAG,
                "onReceivePenDotType: $dotType"
            )
        }

        override fun onReceivePenAllStatus(status: PenStatus) {
            AppLog.i(TAG, "onReceivePenAllStatus: $status ")
            // Copies the SDK status into the app's own bean and keeps it for getPenStatus until a
            // disconnect or connect failure clears it.
            val zybPenStatus = ZybPenStatus(status.type, status.mac, status.btFirmware, status.mcuVersion, status.name)
            mPenStatus = zybPenStatus
            AppContext.getCurrentActivity()?.runOnUiThread {
                listenerMap.values.forEach {
                    AppLog.i(
                        TAG,
                        "onReceivePenAllStatus result listener: $it , zybPenStatus = $zybPenStatus"
                    )
                    it?.onPenAllStatus(zybPenStatus)
                }
            }
        }

        override fun onPenDeleteOfflineDataResponse(success: Boolean) {
            AppLog.i(
                TAG,
                "onPenDeleteOfflineDataResponse: $success  "
            )
        }

        /**
         * Calls the base implementation, then only logs; no listener is notified of exceptions
         * from here.
         */
        override fun onException(e: com.pen.sdk.PenException) {
            super.onException(e)
            AppLog.e(
                TAG,
                "onException: ${e.errorMessage}"
            )
        }
    }
}

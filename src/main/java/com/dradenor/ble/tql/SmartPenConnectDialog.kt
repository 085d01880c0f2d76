/*
 * A dialog fragment that walks the user through finding and connecting a smart pen over Bluetooth.
 * Button presses call SmartPenAgentService to scan, stop and connect, and the service's results
 * come back through the IBlueToothConnectListener callbacks; the instance registers for these at
 * construction and unregisters in onDestroy. mDialogStyle is the shared state: refreshDialogUI
 * redraws the views for a requested style and stores the style the bottom button should act on
 * next, and onBottomBtnClick dispatches on that stored value. Found devices fill a lazily created
 * BleDeviceListAdapter, and its selection decides whether a finished scan offers connect or
 * rescan.
 */
package com.dradenor.ble.tql

import android.app.DialogFragment
import android.app.FragmentManager
import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.homework.base.ActivityHolder
import com.baidu.homework.common.ui.dialog.DialogUtil
import com.syronix.ble.R
import com.syronix.suyang.AppLog
import com.dradenor.ble.adapter.BleDeviceListAdapter
import com.dradenor.ble.listener.IBlueToothConnectListener
import com.dradenor.ble.util.MediaPlayManager
import com.dradenor.ble.util.boldFont
import com.dradenor.ble.util.getDp
import com.dradenor.ble.util.getModifier
import com.dradenor.ble.util.goOpenLocation
import com.dradenor.ble.util.goSettingsLocation
import com.dradenor.ble.util.hasPermissioned
import com.dradenor.ble.util.isBluetoothAvailable
import com.dradenor.ble.util.isDeniedPermission
import com.dradenor.ble.util.isLocationOpen
import com.dradenor.ble.util.middleFont
import com.dradenor.ble.widget.round.RCRelativeLayout

class SmartPenConnectDialog: DialogFragment(), View.OnClickListener,
    BleDeviceListAdapter.SelectedItemCallback, IBlueToothConnectListener {
    private val TAG = "SmartPenConnectDialog"
    /**
     * Current UI state and the key that onBottomBtnClick dispatches on. It starts at STYLE_NONE,
     * so the STYLE_SCAN_PRE request in onActivityCreated is never skipped as a repeat.
     */
    private var mDialogStyle = STYLE_NONE
    /**
     * Created only on the first scan result, so it stays null on the pre-scan screen and every use
     * goes through a null check.
     */
    private var mDeviceAdapter: BleDeviceListAdapter? = null

    /**
     * Registration happens at construction, before any view exists. A callback arriving then
     * reaches refreshDialogUI, which returns without storing a style while view is null.
     */
    init {
        SmartPenAgentService.addIBlueToothConnectListener(this)
    }

    /**
     * Style codes for refreshDialogUI. SCAN_ADD_DEVICE, SCAN_CANCEL, SCAN_FINISHED and
     * CONNECT_FAILED are drawn but then replaced in mDialogStyle by the style the bottom button
     * should act on.
     */
    companion object {
        const val STYLE_NONE = 0
        const val STYLE_SCAN_PRE = 1
        const val STYLE_SCAN_ING = 2
        const val STYLE_SCAN_FINISHED = 3
        const val STYLE_SCAN_ADD_DEVICE = 4
        const val STYLE_CONNECT_ING = 5
        const val STYLE_CONNECT_FAILED = 6
        const val STYLE_SCAN_CANCEL = 7
        const val STYLE_SELECTED_DEVICES = 11
        /**
         * Theme and cancelability are set before show, while the dialog itself has not yet been
         * created.
         */
        fun newInstance(): SmartPenConnectDialog {
            return SmartPenConnectDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme)
                isCancelable = true
            }
        }

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            newInstance().showConnectDialog(fragmentManager)
        }
    }

    fun showConnectDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "showConnectDialog")
    }

    /**
     * Drops the window title so only the inflated layout shows; requestFeature has to run before
     * the dialog's content is added.
     */
    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater?.inflate(R.layout.ble_dialog_tablet_connect, container, false)
    }

    /**
     * Wires the listeners and fonts once the view exists, then draws the first screen and plays
     * the opening sound. Touching outside does not dismiss the dialog; the close button or a
     * cancel does.
     */
    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        dialog!!.setCanceledOnTouchOutside(false)
        view!!.findViewById<ImageView>(R.id.ble_close_iv_btn)!!.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.ble_tv_title)!!
            .setTypeface(boldFont(view!!.findViewById<View>(R.id.ble_tv_title)!!))
        view!!.findViewById<TextView>(R.id.ble_tv_desc)!!
            .setTypeface(middleFont(view!!.findViewById<View>(R.id.ble_tv_desc)!!))
        view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!
            .setTypeface(middleFont(view!!.findViewById<View>(R.id.ble_bottom_btn)!!))

        refreshDialogUI(STYLE_SCAN_PRE)
        MediaPlayManager.instance.start(R.raw.sound_10001000)
    }

    /**
     * Makes the window a 280dp wide, content-high card centred over a 0.6 dim, with a transparent
     * window background behind the layout.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                width = getDp(280).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
                dimAmount = 0.6f
                gravity = Gravity.CENTER
            }
        }
    }

    /**
     * Stops any running scan and unregisters before teardown, so service callbacks no longer reach
     * this instance; the adapter is emptied and then dropped.
     */
    override fun onDestroy() {
        SmartPenAgentService.stopScan()
        SmartPenAgentService.removeIBlueToothConnectListener(this)
        mDeviceAdapter?.clearItems()
        mDeviceAdapter = null
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        val clickId = v?.id
        when (clickId) {
            R.id.ble_close_iv_btn -> clickCloseDialog()
            R.id.ble_bottom_btn -> onBottomBtnClick()
        }
    }

    /**
     * Only three stored styles act on the bottom button. While connecting, or in any other style,
     * a press does nothing.
     */
    private fun onBottomBtnClick() {
        when (mDialogStyle) {
            STYLE_SCAN_PRE -> {
                clickScanDevice()
            }

            STYLE_SCAN_ING -> {
                clickCancelScanDevice()
            }

            STYLE_SELECTED_DEVICES -> {
                clickConnectDevice()
            }
        }

    }

    /**
     * Called from clickScanDevice and from the permission listener's Action. When location is off,
     * the user is sent to turn it on; when location is on but Bluetooth is unavailable, the method
     * returns with no UI change.
     */
    fun isLocationOpen() {
        if (isLocationOpen(activity!!)) {
            if (isBluetoothAvailable(activity!!)) {
                startScan()
            }
        } else {
            activity!!.goOpenLocation()
        }
    }

    /**
     * Empties the list before a new scan, so devices from the previous scan neither show nor block
     * re-adding through the duplicate check.
     */
    private fun startScan() {
        mDeviceAdapter?.clearItems()
        refreshDialogUI(STYLE_SCAN_ING)

        SmartPenAgentService.scanDevices()
    }

    /**
     * There are three paths. Granted permissions go straight to the location and Bluetooth check;
     * when isDeniedPermission reports true, the user is sent to settings; otherwise an explanation
     * dialog is shown, and its right button requests the permissions through
     * RequestLocationDialogListener.
     */
    private fun clickScanDevice() {
        if (hasPermissioned()) {
            isLocationOpen()
        } else if (isDeniedPermission()) {
            ActivityHolder.getCurrentActivity().goSettingsLocation()
        } else {
            val requestTempActivity = ActivityHolder.getCurrentActivity()
            // With no current activity, no dialog appears and the press has no effect.
            if (requestTempActivity != null) {
                DialogUtil().messageDialog(requestTempActivity)
                    .cancelable(false)
                    .title(requestTempActivity.getString(R.string.robot_dialog_bluetooth_title))
                    .modifier(getModifier())
                    .leftButton(requestTempActivity.getString(R.string.robot_dialog_deny))
                    .rightButton(requestTempActivity.getString(R.string.robot_dialog_ok))
                    .message(requestTempActivity.getString(R.string.robot_dialog_bluetooth_deny_desc))
                    .clickListener(RequestLocationDialogListener(this, requestTempActivity))
                    .show()
            }
        }
    }

    private fun clickCancelScanDevice() {
        SmartPenAgentService.stopScan()
        refreshDialogUI(STYLE_SCAN_CANCEL)
    }

    /**
     * The scan is stopped before connecting. With nothing selected, only a toast shows and the
     * style stays unchanged, so the next press tries again.
     */
    private fun clickConnectDevice() {
        SmartPenAgentService.stopScan()

        val selAddress = mDeviceAdapter?.selectDeviceAddress
        if (selAddress != null) {
            SmartPenAgentService.deviceConnect(selAddress)
        } else {

            onNoSelectDevice()
        }
    }

    /**
     * Disconnects and returns the UI to the pre-scan screen.
     */
    private fun clickDisconnectDevice() {
        SmartPenAgentService.disconnectDevice()
        refreshDialogUI(STYLE_SCAN_PRE)
    }

    private fun clickCloseDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Each device address is added once; a result for an address already in the list returns early
     * without touching the UI.
     */
    override fun onScanDeviceResult(
        bluetoothDevice: BluetoothDevice,
        rssi: Int,
        scanRecord: ByteArray
    ) {
        AppLog.info(
            TAG,
            "onScanResult: ${bluetoothDevice.address} rssi = $rssi "
        )

        // Builds the adapter on the first result; if the view holds no list yet, the adapter stays
        // null and the result is dropped.
        initScanDeviceList()

        if (mDeviceAdapter != null) {
            // Skip devices that are already listed
            for (deviceItem in mDeviceAdapter!!.datas) {
                if (deviceItem.address == bluetoothDevice.address) {
                    return
                }
            }
            // STYLE_SCAN_ADD_DEVICE stores STYLE_SCAN_ING, so the next request differs from the
            // stored style and runs again. For example, three new devices restart the loading
            // animation three times while the button keeps cancelling the scan.
            refreshDialogUI(STYLE_SCAN_ADD_DEVICE)
            mDeviceAdapter!!.apply {
                // While nothing is selected, the new device becomes the selection; later devices
                // don't replace an existing choice.
                if (selectDeviceAddress.isNullOrEmpty()) {
                    setOnSelectItem(bluetoothDevice.address)
                }
                addData(bluetoothDevice)
            }
        }
    }

    override fun onScanFinished() {
        refreshDialogUI(STYLE_SCAN_FINISHED)
    }

    /**
     * Stops scanning first, since a late scan result would run the add-device branch and leave
     * mDialogStyle at STYLE_SCAN_ING during the connect.
     */
    override fun onConnecting() {
        SmartPenAgentService.stopScan()
        refreshDialogUI(STYLE_CONNECT_ING)
    }

    /**
     * Plays the success sound, asks the service to remove offline data and fetch the pen's dot
     * type, then closes the dialog; mac and type are not used here.
     */
    override fun onConnectSuccess(mac: String, type: Int) {
        MediaPlayManager.instance.start(R.raw.sound_10001001)
        SmartPenAgentService.removeOfflineData()
        SmartPenAgentService.getPenDotType()

        clickCloseDialog()
    }

    override fun onConnectFailed() {
        refreshDialogUI(STYLE_CONNECT_FAILED)
    }

    /**
     * Shows a toast and closes the dialog.
     */
    override fun onDisconnected() {
        DialogUtil.showToast(getString(R.string.robot_dialog_toast_disconnected))
        clickCloseDialog()
    }

    private fun onNoSelectDevice() {
        DialogUtil.showToast(getString(R.string.robot_dialog_no_select_device_hint))
    }

    /**
     * Both checks make sure the adapter and its click listener are attached once, and only after
     * the layout contains the list.
     */
    private fun initScanDeviceList() {
        if (mDeviceAdapter == null && view?.findViewById<ListView>(R.id.scan_result_list) != null) {
            mDeviceAdapter = BleDeviceListAdapter(activity!!).apply {
                setSelectedItemCallback(this@SmartPenConnectDialog)
            }
            view!!.findViewById<ListView>(R.id.scan_result_list)!!.apply {
                this.adapter = mDeviceAdapter
                this.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Tapping a row moves the selection to that device's address.
                        val item = mDeviceAdapter?.getItem(position)
                        val deviceInfo = item as BluetoothDevice
                        mDeviceAdapter?.setOnSelectItem(deviceInfo.address)
                    }
                }
            }
        }
    }

    // Some styles only pass through: the stored style is switched to the one the bottom button should act on
    private fun refreshDialogUI(styleType: Int) {
        // Repeated requests for the stored style are ignored. The pass-through styles store a
        // different value, so they redraw whenever they are requested again.
        if (styleType == mDialogStyle) {
            return
        }
        // Without a view, nothing is drawn and mDialogStyle keeps its old value, so the same style
        // can still be applied later.
        if (view == null) {
            return
        }
        AppLog.debug(TAG, "refreshDialogUI:$styleType")
        mDialogStyle = styleType
        when (styleType) {
            // Initial and rescan screen: guide animation in a 144dp frame, list hidden and an
            // orange scan button.
            STYLE_SCAN_PRE -> {
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.robot_dialog_title_connect)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.robot_dialog_desc_hint)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(R.string.robot_dialog_btn_scan)
                    background = resources.getDrawable(R.drawable.bg_btn_round_ff950f_22,null)
                    setTextColor(resources.getColor(android.R.color.white))
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    visibility = View.VISIBLE
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    setAnimation("ble_guide.json")
                    playAnimation()
                }
                view!!.findViewById<ListView>(R.id.scan_result_list)!!.apply {
                    visibility = View.GONE
                }
                view!!.findViewById<RCRelativeLayout>(R.id.lottie_frame)!!.apply {
                    layoutParams.height = getDp(144).toInt()
                }
            }

            // Searching screen: the bottom button turns grey-outlined and cancels the scan, and
            // the frame wraps its content.
            STYLE_SCAN_ING -> {
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.text_smart_pen_searching)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.text_please_closed_devices)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(R.string.robot_dialog_btn_scan_cancel)
                    background = resources.getDrawable(R.drawable.bg_btn_stroke_d1d1d1_white_22,null)
                    setTextColor(resources.getColor(R.color.color_666666))
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    visibility = View.VISIBLE
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    setAnimation("ble_searching.json")
                    playAnimation()
                }
                view!!.findViewById<ListView>(R.id.scan_result_list)!!.apply {
                    visibility = View.GONE
                }
                view!!.findViewById<RCRelativeLayout>(R.id.lottie_frame)!!.apply {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            STYLE_SCAN_FINISHED -> {
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.robot_dialog_title_connect)
                }
                // With a selected device the button connects, otherwise it rescans
                val btnTextResId: Int
                // Example: a scan that found a device and left it selected stores
                // STYLE_SELECTED_DEVICES, so the next press connects; with no selection,
                // STYLE_SCAN_PRE is stored and the press rescans.
                if (mDeviceAdapter?.isSeleted() == true) {
                    btnTextResId = R.string.robot_dialog_btn_connect
                    mDialogStyle = STYLE_SELECTED_DEVICES
                } else {
                    btnTextResId = R.string.robot_dialog_btn_rescan
                    mDialogStyle = STYLE_SCAN_PRE
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(btnTextResId)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.robot_dialog_desc_hint)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    background = resources.getDrawable(R.drawable.bg_btn_round_ff950f_22,null)
                    setTextColor(resources.getColor(android.R.color.white))
                }
                // An empty list brings back the guide animation at the fixed 144dp height;
                // otherwise the frame wraps the list.
                if ((mDeviceAdapter?.count ?: 0) == 0) {
                    view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                        setAnimation("ble_guide.json")
                        playAnimation()
                    }
                    view!!.findViewById<RCRelativeLayout>(R.id.lottie_frame)!!.apply {
                        layoutParams.height = getDp(144).toInt()
                    }
                } else {
                    view!!.findViewById<RCRelativeLayout>(R.id.lottie_frame)!!.apply {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_searching)!!.apply {
                    cancelAnimation()
                    clearAnimation()
                    visibility = View.GONE
                }
            }

            // Shows the list with a loading animation over it while the scan continues.
            STYLE_SCAN_ADD_DEVICE -> {
                view!!.findViewById<LottieAnimationView>(R.id.ble_searching)!!.apply {
                    visibility = View.VISIBLE
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_searching)!!.apply {
                    setAnimation("searching_loading.json")
                    playAnimation()
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    cancelAnimation()
                    clearAnimation()
                    visibility = View.GONE
                }
                view!!.findViewById<ListView>(R.id.scan_result_list)!!.apply {
                    visibility = View.VISIBLE
                }
                // Stored as STYLE_SCAN_ING so the bottom button still cancels the scan.
                mDialogStyle = STYLE_SCAN_ING
            }

            // After a cancel the screen mirrors the pre-scan one but keeps any devices found.
            // STYLE_SCAN_PRE is stored, so the next press runs the full permission check and
            // clears the list again.
            STYLE_SCAN_CANCEL -> {
                view!!.findViewById<LottieAnimationView>(R.id.ble_searching)!!.apply {
                    cancelAnimation()
                    visibility = View.GONE
                }
                if ((mDeviceAdapter?.count ?: 0) == 0) {
                    view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                        setAnimation("ble_guide.json")
                        playAnimation()
                    }
                    view!!.findViewById<RCRelativeLayout>(R.id.lottie_frame)!!.apply {
                        layoutParams.height = getDp(144).toInt()
                    }
                } else {
                    view!!.findViewById<RCRelativeLayout>(R.id.lottie_frame)!!.apply {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.robot_dialog_title_connect)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.robot_dialog_desc_hint)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(R.string.robot_dialog_btn_rescan)
                    background = resources.getDrawable(R.drawable.bg_btn_round_ff950f_22,null)
                    setTextColor(resources.getColor(android.R.color.white))
                }
                mDialogStyle = STYLE_SCAN_PRE
            }

            // Greys the button. Because CONNECT_ING is stored, onBottomBtnClick ignores presses
            // and selectedItem skips redraws until a connect result arrives.
            STYLE_CONNECT_ING -> {
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.robot_dialog_title_connect)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.text_please_closed_devices)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(R.string.robot_dialog_btn_connect)
                    background = resources.getDrawable(R.drawable.bg_btn_d1d1d1_22,null)
                    setTextColor(resources.getColor(android.R.color.white))
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    playAnimation()
                }
                view!!.findViewById<FrameLayout>(R.id.connecting_layout)!!.apply {
                    visibility = View.VISIBLE
                }
                // Tells the adapter a connect has started; STYLE_CONNECT_FAILED sets this back to
                // false.
                mDeviceAdapter?.setStartConnect(true)
            }

            STYLE_CONNECT_FAILED -> {
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.robot_dialog_title_connect_failed)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.robot_dialog_desc_hint)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(R.string.robot_dialog_btn_reconnect)
                    background = resources.getDrawable(R.drawable.bg_btn_round_ff950f_22,null)
                    setTextColor(resources.getColor(android.R.color.white))
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    visibility = View.GONE
                    cancelAnimation()
                }
                view!!.findViewById<ListView>(R.id.scan_result_list)!!.apply {
                    visibility = View.VISIBLE
                }
                view!!.findViewById<FrameLayout>(R.id.connecting_layout)!!.apply {
                    visibility = View.GONE
                }
                // Storing STYLE_SELECTED_DEVICES makes the reconnect button run
                // clickConnectDevice. A later selectedItem then matches the stored style and
                // returns early, so the reconnect text stays.
                mDialogStyle = STYLE_SELECTED_DEVICES
                mDeviceAdapter?.setStartConnect(false)
            }

            // Connect screen once a device is chosen: list visible and both animations hidden.
            STYLE_SELECTED_DEVICES -> {
                view!!.findViewById<TextView>(R.id.ble_tv_title)!!.apply {
                    text = resources.getString(R.string.robot_dialog_title_connect)
                }
                view!!.findViewById<TextView>(R.id.ble_tv_desc)!!.apply {
                    text = resources.getString(R.string.text_please_closed_devices)
                }
                view!!.findViewById<TextView>(R.id.ble_bottom_btn)!!.apply {
                    text = resources.getString(R.string.robot_dialog_btn_connect)
                    background = resources.getDrawable(R.drawable.bg_btn_round_ff950f_22,null)
                    setTextColor(resources.getColor(android.R.color.white))
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_searching)!!.apply {
                    visibility = View.GONE
                }
                view!!.findViewById<LottieAnimationView>(R.id.ble_connect_state_view)!!.apply {
                    visibility = View.GONE
                    cancelAnimation()
                }
                view!!.findViewById<ListView>(R.id.scan_result_list)!!.apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Selection changes redraw the connect screen unless a connection is in progress, where the
     * connecting UI has to stay.
     */
    override fun selectedItem() {
        if (mDialogStyle != STYLE_CONNECT_ING) {
            refreshDialogUI(STYLE_SELECTED_DEVICES)
        }
    }


}

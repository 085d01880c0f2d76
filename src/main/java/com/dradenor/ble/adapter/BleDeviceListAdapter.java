package com.dradenor.ble.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.syronix.ble.R;

/**
 * Lists Bluetooth devices by MAC address and highlights the row whose address matches the selected
 * one. A selected row keeps its original background, shows orange text, is marked selected and
 * fires the selection callback. An unselected row uses the no-select shape with white text while a
 * connection is starting, and otherwise its original background with grey text. setOnSelectItem
 * and setStartConnect change this state and redraw every row. Each row's original background is
 * kept in a view tag so it can be restored after the connecting style replaced it.
 */
public class BleDeviceListAdapter extends AbsBaseListAdapter<BluetoothDevice> {

    /**
     * Stays null until setOnSelectItem gets a non-empty address; while null no row matches, since
     * equals(null) is false.
     */
    private String mSelectDeviceAddress;
    /**
     * Must be set before a selected row is bound, because bindData calls it without a null check.
     */
    private SelectedItemCallback mSelectedItemCallback;
    /**
     * Once set true it stays true, so isSeleted reports whether a selected row has ever been
     * bound.
     */
    private boolean mIsSelected = false;
    private boolean mStartConnect = false;

    public BleDeviceListAdapter(Context mContext) {
        super(mContext, R.layout.ble_device_adapter_item);
    }

    /**
     * 清除所有设备列表
     */
    public void clearItems() {
        // Unlike the base-class mutators this does not call notifyDataSetChanged, so the caller
        // must trigger a redraw.
        datas.clear();
    }

    @Override
    protected void bindData(ViewHolder holder, BluetoothDevice item, int pos) {
        boolean selected = item.getAddress().equals(mSelectDeviceAddress);
        holder.bindTextView(R.id.device_mac_item, item.getAddress());
        TextView textView = (TextView) holder.getView(R.id.device_mac_item);
        // On a row view's first bind, its inflated background is saved in a tag keyed by the same
        // id; recycled views keep it, so every later state restores the true original.
        if (textView.getTag(R.id.device_mac_item) == null) {
            textView.setTag(R.id.device_mac_item, new Drawable[]{textView.getBackground()});
        }
        Drawable defaultBackground = ((Drawable[]) textView.getTag(R.id.device_mac_item))[0];
        if (selected) {
            mIsSelected = true;
            textView.setBackgroundDrawable(defaultBackground);
            textView.setTextColor(textView.getResources().getColor(R.color.color_ff9200));
            textView.setSelected(true);
            // Runs on every bind of the selected row, so each redraw can fire the callback again.
            mSelectedItemCallback.selectedItem();
        } else {//未被选中
            // The connecting branch sets its own background. The other branch restores the
            // original background and resets the selected state and text color.
            if (mStartConnect) {
                textView.setSelected(false);
                textView.setBackgroundResource(R.drawable.ble_devices_no_select_item_shape);
                textView.setTextColor(textView.getResources().getColor(android.R.color.white));
            } else {
                textView.setBackgroundDrawable(defaultBackground);
                textView.setSelected(false);
                textView.setTextColor(textView.getResources().getColor(R.color.color_666666));
            }
        }

    }


    public boolean isSeleted() {
        return mIsSelected;
    }

    public String getSelectDeviceAddress() {
        return mSelectDeviceAddress;
    }


    public void setOnSelectItem(String deviceAddress) {
        // Null or empty addresses are ignored, so this method cannot clear the current selection.
        if (TextUtils.isEmpty(deviceAddress)) {
            return;
        }
        mSelectDeviceAddress = deviceAddress;
        notifyDataSetChanged();

    }


    public interface SelectedItemCallback {
        //item选中回调
        void selectedItem();
    }

    public void setSelectedItemCallback(SelectedItemCallback mSelectedItemCallback) {
        this.mSelectedItemCallback = mSelectedItemCallback;
    }


    public void setStartConnect(boolean isStartConnect) {
        // Redraws all rows so unselected ones switch between the connecting and idle styles.
        this.mStartConnect = isStartConnect;

        notifyDataSetChanged();
    }
}

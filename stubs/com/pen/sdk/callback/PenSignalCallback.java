// Stand-in for the smart-pen device SDK (com.pen.sdk): the pen's event callback, with the events that
// the app's adapter (TQLPenSignalAdapter) handles. The pen is a device and is not rebuilt.
package com.pen.sdk.callback;

import com.pen.sdk.PenException;
import com.pen.sdk.model.Dot;
import com.pen.sdk.model.ElementCode;
import com.pen.sdk.model.PenStatus;

public interface PenSignalCallback {
    void onStartOfflineDownload(boolean isSuccess);
    void onReceiveElementCode(ElementCode elementCode);
    void onPenAutoPowerOnSetUpResponse(boolean isSuccess);
    void onWriteCmdResult(int result);
    void onFinishedOfflineDownload(boolean isSuccess);
    void onPenLedConfigResponse(boolean isSuccess);
    void onReceiveOfflineStrokes(Dot dot);
    void onPenFactoryResetSetUpResponse(boolean isSuccess);
    void onPenTimetickSetupResponse(boolean isSuccess);
    void onReceivePenMcuVersion(String version);
    void onOfflineDataList(int count);
    void onReceivePenDotType(int dotType);
    void onPenDotTypeResponse(boolean isSuccess);
    void onReceivePresssureValue(int minPressure, int maxPressure);
    void onPenBeepSetUpResponse(boolean isSuccess);
    void onPenSensitivitySetUpResponse(boolean isSuccess);
    void onReceivePenMemory(int memory);
    void onConnected();
    void onReceiveDot(Dot dot);
    void onReceivePenEnableLed(boolean isOpen);
    void onReceivePenName(String name);
    void onReceivePenSensitivity(int sensitivity);
    void onReceiveOfflineProgress(int progress);
    void onReceivePenDataType(byte dataType);
    void onDisconnected();
    void onReceivePenLedConfig(int ledConfig);
    void onPenAutoShutdownSetUpResponse(boolean isSuccess);
    void onReceivePenHandwritingColor(int color);
    void onReceivePenTypeInt(int penType);
    void onConnectFailed();
    void onReceivePenTime(long time);
    void onPenNameSetupResponse(boolean isSuccess);
    void onReceivePenType(String type);
    void onPenWriteCustomerIDResponse(boolean isSuccess);
    void onReceivePenCustomer(String customer);
    void onPenDeleteOfflineDataResponse(boolean isSuccess);
    void onReceivePenBtFirmware(String firmware);
    void onException(PenException e);
    void onStopOfflineDownload(boolean isOpen);
    void onReceivePenMac(String mac);
    void onPenPauseOfflineDataTransferResponse(boolean isSuccess);
    void onReceivePenAutoOffTime(int autoOffTime);
    void onReceivePenAutoPowerOnModel(boolean isAccelerator);
    void onReceivePenBattery(int battery, boolean isCharge);
    void onReceivePenAllStatus(PenStatus status);
    void onPenContinueOfflineDataTransferResponse(boolean isSuccess);
    void onReceivePenBeepModel(boolean isAccelerator);
    void onPenChangeLedColorResponse(boolean isSuccess);
}

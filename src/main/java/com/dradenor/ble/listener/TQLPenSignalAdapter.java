/*
 * Implements every PenSignalCallback method of the pen SDK with an empty body, so a subclass
 * overrides only the signals it cares about and ignores the rest. Methods that receive objects or
 * strings reject null, while primitive results, counts and flags are simply dropped. A subclass
 * that calls super keeps those null checks, and one that overrides without calling super does not.
 */
package com.dradenor.ble.listener;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.pen.sdk.PenException;
import com.pen.sdk.callback.PenSignalCallback;
import com.pen.sdk.model.Dot;
import com.pen.sdk.model.ElementCode;
import com.pen.sdk.model.PenStatus;

/**
 * TQL笔接收点阵数据
 */
@Metadata
public abstract class TQLPenSignalAdapter implements PenSignalCallback {
    @Override
    public void onStartOfflineDownload(boolean isSuccess) {

    }

    @Override
    public void onReceiveElementCode(ElementCode elementCode) {
        // Throws if the element code is null, as do the other object and string callbacks below.
        Intrinsics.checkNotNullParameter(elementCode, "p0");
    }

    @Override
    public void onPenAutoPowerOnSetUpResponse(boolean isSuccess) {

    }

    /**
     * The command result code is ignored here, and any meaning is left to subclasses.
     */
    @Override
    public void onWriteCmdResult(int result) {

    }

    @Override
    public void onFinishedOfflineDownload(boolean isSuccess) {

    }

    @Override
    public void onPenLedConfigResponse(boolean isSuccess) {

    }

    @Override
    public void onReceiveOfflineStrokes(Dot dot) {
        // Offline strokes arrive one Dot at a time, and the default only checks that each is
        // non-null.
        Intrinsics.checkNotNullParameter(dot, "p0");
    }

    @Override
    public void onPenFactoryResetSetUpResponse(boolean isSuccess) {

    }

    @Override
    public void onPenTimetickSetupResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenMcuVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "p0");
    }

    @Override
    public void onOfflineDataList(int count) {

    }

    @Override
    public void onReceivePenDotType(int dotType) {

    }

    @Override
    public void onPenDotTypeResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePresssureValue(int minPressure, int maxPressure) {

    }

    @Override
    public void onPenBeepSetUpResponse(boolean isSuccess) {

    }

    @Override
    public void onPenSensitivitySetUpResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenMemory(int memory) {

    }

    /**
     * A successful connection carries no data, so a subclass that tracks connection state must
     * override this along with onDisconnected and onConnectFailed.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onReceiveDot(Dot dot) {
        // Live dots land here, and without an override each is checked for null and then dropped.
        Intrinsics.checkNotNullParameter(dot, "p0");
    }

    @Override
    public void onReceivePenEnableLed(boolean isOpen) {

    }

    @Override
    public void onReceivePenName(String name) {
        Intrinsics.checkNotNullParameter(name, "p0");
    }

    @Override
    public void onReceivePenSensitivity(int sensitivity) {

    }

    @Override
    public void onReceiveOfflineProgress(int progress) {

    }

    @Override
    public void onReceivePenDataType(byte dataType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onReceivePenLedConfig(int ledConfig) {

    }

    @Override
    public void onPenAutoShutdownSetUpResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenHandwritingColor(int color) {

    }

    @Override
    public void onReceivePenTypeInt(int penType) {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onReceivePenTime(long time) {

    }

    @Override
    public void onPenNameSetupResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenType(String type) {
        Intrinsics.checkNotNullParameter(type, "p0");
    }

    @Override
    public void onPenWriteCustomerIDResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenCustomer(String customer) {
        Intrinsics.checkNotNullParameter(customer, "p0");
    }

    @Override
    public void onPenDeleteOfflineDataResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenBtFirmware(String firmware) {
        Intrinsics.checkNotNullParameter(firmware, "p0");
    }

    @Override
    public void onException(PenException e) {
        // A null exception also throws, so a subclass that calls super cannot pass null through.
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onStopOfflineDownload(boolean isOpen) {

    }

    @Override
    public void onReceivePenMac(String mac) {
        Intrinsics.checkNotNullParameter(mac, "p0");
    }

    @Override
    public void onPenPauseOfflineDataTransferResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenAutoOffTime(int autoOffTime) {

    }

    @Override
    public void onReceivePenAutoPowerOnModel(boolean isAccelerator) {

    }

    /**
     * The battery level and charging flag are dropped unless overridden, and no range is enforced
     * on the battery value.
     */
    @Override
    public void onReceivePenBattery(int battery, boolean isCharge) {

    }

    @Override
    public void onReceivePenAllStatus(PenStatus status) {
        // The whole status object must be non-null, and none of its fields are read here.
        Intrinsics.checkNotNullParameter(status, "p0");
    }

    @Override
    public void onPenContinueOfflineDataTransferResponse(boolean isSuccess) {

    }

    @Override
    public void onReceivePenBeepModel(boolean isAccelerator) {

    }

    /**
     * Like the other setting responses, this success flag is ignored by default.
     */
    @Override
    public void onPenChangeLedColorResponse(boolean isSuccess) {

    }
}

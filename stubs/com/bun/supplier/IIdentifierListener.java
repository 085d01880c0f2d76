package com.bun.supplier;

/** Stand-in for the MSA device-id SDK's answer listener. */
public interface IIdentifierListener {
    void OnSupport(boolean success, IdSupplier ids);
}

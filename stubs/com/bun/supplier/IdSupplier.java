package com.bun.supplier;

/** Stand-in for the MSA device-id SDK's id supplier (OAID). */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}

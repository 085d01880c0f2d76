package com.syronix.appfactory.base;

/** The device ids the shell learns at start (the MSA OAID). */
public class DeviceIdHolder {
    public static String oaid = "";
}

// Stand-in for the smart-pen device SDK (com.pen.sdk): the pen's status, with the fields that the app
// reads.
package com.pen.sdk.model;

public class PenStatus {
    public String type;
    public String mac;
    public String btFirmware;
    public String mcuVersion;
    public String name;
}

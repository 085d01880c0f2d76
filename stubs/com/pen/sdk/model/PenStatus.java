// Stand-in for the smart-pen device SDK (com.pen.sdk): the pen's status, under the field names that the
// app reads (o: type, b: mac, c: Bluetooth firmware, j: MCU version, a: name).
package com.pen.sdk.model;

public class PenStatus {
    public String o;
    public String b;
    public String c;
    public String j;
    public String a;
}

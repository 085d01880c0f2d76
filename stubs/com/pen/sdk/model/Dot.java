// Stand-in for the smart-pen device SDK (com.pen.sdk): one point of a stroke written with the pen.
package com.pen.sdk.model;

public class Dot {
    public enum DotType { PEN_DOWN, PEN_MOVE, PEN_UP }

    public int angle;
    public int book_id;
    public int force;
    public int owner_id;
    public int page_id;
    public int section_id;
    public long t;
    public DotType type = DotType.PEN_DOWN;
    public float x;
    public float y;
}

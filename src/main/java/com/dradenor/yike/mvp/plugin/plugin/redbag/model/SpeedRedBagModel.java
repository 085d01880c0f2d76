package com.dradenor.yike.mvp.plugin.plugin.redbag.model;

/**
 * A speed red bag of the room's signal: its interaction, the tapping time (s), whether it starts (status 1) or is
 * taken away (0), and the tap counts at which the speed bar's boxes open (ascending).
 */
public class SpeedRedBagModel {
    public long interactid;
    public int time;
    public int status;
    public int[] boxes = new int[0];
}

/*
 * Serializable filter and paging state; status and subject default to "-1", limit to 20.
 */
package com.dradenor.yike.home.gtc.model;

import java.io.Serializable;

public class MainGTCFilterModel implements Serializable {

    public String status = "-1";
    public int offset;
    public int limit = 20;
    public String subject = "-1";
    public int isFinised;
    public String type;
}

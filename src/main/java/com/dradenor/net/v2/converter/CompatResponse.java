package com.dradenor.net.v2.converter;

/** The answer envelope {errNo, errstr, data} with data read into the request's type. */
public class CompatResponse {
    public int errNo;
    public String errstr;
    public Object data;
}

package com.baidu.homework.bean;

/** The end of an upload: its code and the uploaded file's url. */
public class UploadResult {
    public enum Code {
        FINISH,
        FAIL
    }

    public final Code code;
    public final String url;

    public UploadResult(Code code, String url) {
        this.code = code;
        this.url = url;
    }

    @Override
    public String toString() {
        return "UploadResult{code=" + code + ", url='" + url + "'}";
    }
}

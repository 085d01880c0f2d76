package com.dradenor.net.v2.error;

import com.baidu.homework.common.net.ResponseError;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.dradenor.net.v2.InputExtra;
import okhttp3.Request;

/** Handles the server's antispam answers. */
public class AntispamErrorHandler {
    /** The errNo the server answers when it takes a request for spam. */
    public static final int ANTISPAM_ERROR = 100001;
    private final Request request;
    private final InputExtra inputExtra;

    public AntispamErrorHandler(Request request, InputExtra inputExtra) {
        this.request = request;
        this.inputExtra = inputExtra;
    }

    /** Logs an antispam answer with the request it refused; other errors pass. */
    public boolean handleAntispamError(ResponseError error) {
        if (error == null || error.getErrorNo() != ANTISPAM_ERROR) {
            return false;
        }
        ErrorLogger.log("antispam: " + (request == null ? inputExtra.getInput().__url : request.url()) + " " + error);
        return true;
    }
}

package com.baidu.homework.common.net.model.v1.common;

/** How a request's raw answer is checked. */
public class InputConfigHelper {
    private boolean regularRequest = true;
    private boolean checkResponseErr = false;
    private int errorToCheck = 0;

    /** A regular request takes its answer as it is; others may check it for an error envelope. */
    public boolean isRegularRequest() {
        return regularRequest;
    }

    public boolean checkResponseErr() {
        return checkResponseErr;
    }

    /** The errNo the check looks for; 0 means any non-zero errNo. */
    public int getErrorToCheck() {
        return errorToCheck;
    }

    public InputConfigHelper checkErrors(int errorToCheck) {
        this.regularRequest = false;
        this.checkResponseErr = true;
        this.errorToCheck = errorToCheck;
        return this;
    }
}

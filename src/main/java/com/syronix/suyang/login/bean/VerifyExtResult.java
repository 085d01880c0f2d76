/*
 * Adds an error message to VerifyResult. The constructor passes status, token, authToken and mode
 * to the parent unchanged and keeps errMsg, which has no setter.
 */
package com.syronix.suyang.login.bean;

import com.dradenor.approve.VerifyResult;

import java.io.Serializable;

public class VerifyExtResult extends VerifyResult implements Serializable {

    private String errMsg;

    public VerifyExtResult(int status, String token, String authToken, int mode, String errMsg) {
        super(status, token, authToken,mode);
        this.errMsg = errMsg;
    }

    public String getErrMsg(){
        return errMsg;
    }
}

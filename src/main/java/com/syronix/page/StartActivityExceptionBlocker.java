package com.syronix.page;

/** A page that can stop catching the failures of startActivity (while an outside app is opened). */
public interface StartActivityExceptionBlocker {
    void setBlockStartActivityException(boolean block);
}

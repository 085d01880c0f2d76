package com.syronix.export;

/** The parameters the host gives a bridge callback; no caller reads a member of it. */
public interface CallbackParams {
}

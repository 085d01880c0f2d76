package com.syronix.module.service.user;

/** Whether a user is logged in, for the modules. */
public interface LoginService {
    boolean isLoggedIn();
}

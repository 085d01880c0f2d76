package com.baidu.homework.login.config;

/** The registry key of the login configuration. */
public interface LoginConfig {
}

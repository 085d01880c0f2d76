package com.baidu.homework.login.config;

/** The default login configuration. */
public class DefaultLoginConfig implements LoginConfig {
}

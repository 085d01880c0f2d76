package com.baidu.homework.common.utils;

/**
 * Marks a class whose names must be kept as they are (it is read by reflection or serialized).
 */
public interface INoProguard {
}

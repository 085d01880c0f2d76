/*
 * Declares an empty serializable class with no fields, constructors or methods of its own.
 */
package com.syronix.suyang.basic.net.host;

import kotlin.Metadata;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

@Metadata
public final class HostConfig implements INoProguard, Serializable {
}

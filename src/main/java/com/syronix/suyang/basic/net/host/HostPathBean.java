/*
 * Holds a serializable map from string keys to string values, read and replaced through a getter
 * and setter. The no-argument constructor passes mask 1 to the three-argument constructor, so a
 * new instance starts with an empty LinkedHashMap instead of null.
 */
package com.syronix.suyang.basic.net.host;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

@Metadata
public final class HostPathBean implements INoProguard, Serializable {

    /**
     * Keeps the given reference as is, so passing null leaves the map null.
     */
    public HostPathBean(Map<String, String> map) {
        this.hostPathMap = map;
    }

    // Falls back to an empty map when bit 0 of the mask is set.
    public HostPathBean(Map map, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Map) new LinkedHashMap() : map);
    }

    private Map<String, String> hostPathMap;

    public final Map<String, String> getHostPathMap() {
        return hostPathMap;
    }

    public final void setHostPathMap(Map<String, String> map) {
        this.hostPathMap = map;
    }

    public HostPathBean() {
        this(null, 1, null);
    }

}

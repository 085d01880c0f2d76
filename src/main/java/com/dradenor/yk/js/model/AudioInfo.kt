/*
 * Carries a path, an integer duration and a long size as a mutable, Java-serializable data value.
 */
package com.dradenor.yk.js.model

import java.io.Serializable

data class AudioInfo(var path: String, var duration: Int, var size: Long) : Serializable {

}

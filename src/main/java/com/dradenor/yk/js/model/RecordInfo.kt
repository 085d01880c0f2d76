/*
 * Carries a local id string, an integer duration and a long size as a serializable data value.
 */
package com.dradenor.yk.js.model

import java.io.Serializable

data class RecordInfo(var localId: String, var duration: Int, var size: Long) : Serializable {

}

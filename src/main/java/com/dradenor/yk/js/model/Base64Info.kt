/*
 * Wraps a single mutable content string in a Java-serializable data class.
 */
package com.dradenor.yk.js.model

import java.io.Serializable

data class Base64Info(var content: String) : Serializable {

}

// Stand-in for EasyFloat (com.lzf.easyfloat, not served): the overlay permission's answer.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}

// Stand-in for EasyFloat (com.lzf.easyfloat, not served): when a floating window shows.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Only while one of the app's activities is started. */
    FOREGROUND
}

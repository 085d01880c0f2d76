// Stand-in for EasyFloat (com.lzf.easyfloat, not served): where a dragged window settles.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** On release the window moves to the nearer of the left and right screen edges. */
    RESULT_HORIZONTAL
}

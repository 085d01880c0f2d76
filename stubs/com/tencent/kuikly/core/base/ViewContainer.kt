// Stand-in for the Kuikly UI framework's view container (a cross-platform renderer, not served here):
// a node that holds child views in the order they are added, with only the members the app calls.
package com.tencent.kuikly.core.base

open class ViewContainer<A, E> {

    val children = mutableListOf<ViewContainer<*, *>>()

    /** Configures the child with init, then appends it. */
    fun <T : ViewContainer<*, *>> addChild(child: T, init: T.() -> Unit) {
        child.init()
        children.add(child)
    }
}

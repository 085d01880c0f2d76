// Stand-in for the Kuikly UI framework's flex alignment values (see ViewContainer).
package com.tencent.kuikly.core.layout

enum class FlexAlign { STRETCH, FLEX_START, CENTER, FLEX_END }

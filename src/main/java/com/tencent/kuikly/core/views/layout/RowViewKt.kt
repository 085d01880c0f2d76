package com.tencent.kuikly.core.views.layout

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.layout.FlexAlign

/**
 * Row布局扩展函数
 * 提供声明式UI中创建Row布局容器的便捷方法
 * 
 * @param align 子视图的对齐方式，默认为拉伸对齐
 * @param init 配置RowView的回调函数
 */
fun ViewContainer<*, *>.Row(align: FlexAlign = FlexAlign.STRETCH, init: RowView.() -> Unit) {
    addChild(RowView().apply { this.align = align }, init)
}

/**
 * Row布局扩展函数（重载版本）
 * 使用默认的拉伸对齐方式
 * 
 * @param init 配置RowView的回调函数
 */
fun ViewContainer<*, *>.Row(init: RowView.() -> Unit) {
    // Lambda-only calls resolve to this overload, since Kotlin prefers a candidate that needs no
    // default arguments.
    Row(FlexAlign.STRETCH, init)
}

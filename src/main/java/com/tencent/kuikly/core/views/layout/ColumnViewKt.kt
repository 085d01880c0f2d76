package com.tencent.kuikly.core.views.layout

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.layout.FlexAlign

/**
 * Column布局扩展函数
 * 提供声明式UI中创建Column布局容器的便捷方法
 * 
 * @param align 子视图的对齐方式，默认为拉伸对齐
 * @param init 配置ColumnView的回调函数
 */
fun ViewContainer<*, *>.Column(align: FlexAlign = FlexAlign.STRETCH, init: ColumnView.() -> Unit) {
    // align is set before init receives the view, so a value set inside init takes precedence.
    addChild(ColumnView().apply { this.align = align }, init)
}

/**
 * Column布局扩展函数（重载版本）
 * 使用默认的拉伸对齐方式
 * 
 * @param init 配置ColumnView的回调函数
 */
fun ViewContainer<*, *>.Column(init: ColumnView.() -> Unit) {
    Column(FlexAlign.STRETCH, init)
}

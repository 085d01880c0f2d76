// Stand-in for the Kuikly UI framework's Row and Column containers (see ViewContainer): flex boxes
// laid out along one direction with a cross-axis alignment.
package com.tencent.kuikly.core.views.layout

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.layout.FlexAlign

open class FlexView(val direction: String) : ViewContainer<Any?, Any?>() {
    var align: FlexAlign = FlexAlign.STRETCH
}

class ColumnView : FlexView("column")

class RowView : FlexView("row")

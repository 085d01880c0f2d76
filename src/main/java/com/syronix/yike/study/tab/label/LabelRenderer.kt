package com.syronix.yike.study.tab.label

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syronix.yike.study.tab.model.SyLabelListItem

/** Fills a card's label row with one small text view per label; no labels hide the row. */
object LabelRenderer {
    @JvmStatic
    fun render(layout: LinearLayout, labels: List<SyLabelListItem>?, theme: ColorTheme) {
        layout.removeAllViews()
        val list = labels?.filter { !it.text.isNullOrEmpty() } ?: emptyList()
        layout.visibility = if (list.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        val context = layout.context
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        for (label in list) {
            val view = TextView(context)
            view.text = label.text
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            view.setTextColor(ContextCompat.getColor(context, theme.textColor))
            view.setBackgroundResource(theme.background)
            view.setPadding(padding, 0, padding, 0)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.marginEnd = padding
            layout.addView(view, lp)
        }
    }

    @JvmStatic
    fun setLabels(layout: LinearLayout, labels: List<SyLabelListItem>?, theme: ColorTheme) = render(layout, labels, theme)
}

/*
 * Builds a horizontal row of filter tabs, one TextView per SySelectListItem, with a grey down
 * arrow by default. Tapping a tab turns it orange with an up arrow, then passes the listener the
 * value stored in map under the item's selectName, or "-1" if none. onFinishFilter later finds the
 * tab by its index in list and stores or clears the chosen OptionListItem in the tab's tag and in
 * map, updating text, colour and arrow. initFilterList must run first, because child index i is
 * assumed to match list index i; clearAllState and removeAllViews both empty map.
 */
package com.syronix.yike.study.tab.view.filter

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.baidu.homework.livecommon.util.DimenUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.airclass.sale.R
import com.syronix.yike.study.tab.log.TabLogger
import com.syronix.yike.study.tab.model.OptionListItem
import com.syronix.yike.study.tab.model.SySelectListItem

class FilterLinearLayout : LinearLayout {

    /**
     * Holds the chosen option for each tab, keyed by selectName; onFinishFilter fills it and click
     * handling reads it.
     */
    var map = SimpleArrayMap<String, OptionListItem>()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 28432, arrayOf<Class<*>>(SimpleArrayMap::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var listener: OnFilterItemSelectedListener? = null
    /**
     * Kept so onFinishFilter can turn an item into a child index and clearAllState can restore the
     * original names.
     */
    private var list: MutableList<SySelectListItem>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initFilterList(list: MutableList<SySelectListItem>?) {

        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 28428, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }

        this.list = list
        // The overridden removeAllViews also clears map, so rebuilding the row drops earlier
        // selections.
        this.removeAllViews()

        //布局节点
        list?.forEachIndexed { index, it ->

            val textView = TextView(context)
            textView.text = it.showName
            var lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            // 设置icon
            this.setTVDrawableEnd(textView)
            // Long names are limited to one line of about six ems and end in an ellipsis.
            textView.maxEms = 6
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.typeface = ResourcesCompat.getFont(context, R.font.fzlantyjw) // 字体

            //设置默认的padding
            val padding = DimenUtil.dp2px(4f)
            textView.setPadding(padding, padding, padding, padding)
            setTVSelected(textView = textView, selected = false)

            textView.textSize = 14f

            //设置间距
            if (index != 0) {
                lp.marginStart = DimenUtil.dp2px(8f)
            }
            this@FilterLinearLayout.addView(textView, lp)

            // 点击事件
            textView.setOnClickListener { view ->

                if (PatchProxy.proxy(arrayOf<Any?>(this@FilterLinearLayout, textView, it, view), null, changeQuickRedirect, true, 28439, arrayOf<Class<*>>(FilterLinearLayout::class.java, TextView::class.java, SySelectListItem::class.java, View::class.java), Void.TYPE).isSupported) {
                    return@setOnClickListener
                }

                setTVSelected(textView, true)
                setTVDrawableEnd(textView, true)
                listener?.let { itr ->
                    val optionListItem = this@FilterLinearLayout.map[it.selectName]
                    // With no stored selection the listener receives "-1", e.g. a tab never
                    // confirmed through onFinishFilter.
                    val values = optionListItem?.values ?: "-1"
                    itr.onItemSelected(view, it, values)
                }
            }
        }
    }


    // 设置item的icon
    private fun setTVDrawableEnd(textView: TextView, up: Boolean = false, dowm: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any>(textView, (if (up) 1 else 0).toByte(), (if (dowm) 1 else 0).toByte()), this, changeQuickRedirect, false, 28429, arrayOf<Class<*>>(TextView::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }


        // up takes priority over dowm; with both false the plain grey down arrow is used.
        val res = if (up) {
            R.drawable.study_c_arrow_u_yellow
        } else if (dowm) {
            R.drawable.study_c_arrow_d_yellow
        } else {
            R.drawable.study_c_arrow_d
        }

        val drawable = ContextCompat.getDrawable(textView.context, res)
        // setCompoundDrawables needs bounds set, so they take the drawable's minimum size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
    }

    //设置item的选中状态
    private fun setTVSelected(textView: TextView, selected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(textView, (if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 28431, arrayOf<Class<*>>(TextView::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }

        textView.setTextColor(ContextCompat.getColor(textView.context, if (selected) R.color.study_c_fe861e else R.color.study_c_a3a096))
    }


    // 回执是顺序因此，index对应是getchild的index，反之不成立
    fun onFinishFilter(item: SySelectListItem, isDissmiss: OptionListItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item, isDissmiss), this, changeQuickRedirect, false, 28433, arrayOf<Class<*>>(SySelectListItem::class.java, OptionListItem::class.java), Void.TYPE).isSupported) {
            return
        }


        // indexOf compares by equals; a null list or an unknown item gives -1, which is logged and
        // ignored.
        val index = list?.indexOf(item) ?: -1
        if (index == -1) {
            TabLogger.instance.logger().e(TAG, "index==-1")
            return
        }




        if (index < this.childCount) {
            val textView = this.getChildAt(index) as TextView? ?: return
            // tag ends up true only when the tab holds a real choice, e.g. values "3" with
            // showName "Math" shows "Math", stores it in map and turns the tab orange.
            val tag = if (isDissmiss != null) {   // 保留

                if (!TextUtils.equals(isDissmiss.values, "-1")) {
                    textView.tag = isDissmiss
                    map.put(item.selectName, isDissmiss)
                    textView.text = isDissmiss.showName
                    true
                } else {
                    textView.tag = null
                    map.remove(item.selectName)
                    textView.text = item.showName
                    false
                }

            } else {  // 未传入选项时，按已有的tag判断是否选中
                // Without a new option, the tab stays selected only if its stored OptionListItem
                // exists and is not "-1".
                if (textView.tag != null) {
                    !TextUtils.equals((textView.tag as OptionListItem).values, "-1")
                } else false
            }
            // up is false, so an up arrow set on click falls back to a yellow down arrow when
            // selected or a grey one otherwise.
            this.setTVDrawableEnd(textView, false, tag)
            this.setTVSelected(textView, tag)

        }
    }


    fun clearAllState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28434, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }

        for (i in 0 until this.childCount) {
            val childAt = this.getChildAt(i)
            if (childAt is TextView) {
                setTVDrawableEnd(childAt)
                setTVSelected(childAt, false)
                childAt.tag = null
                // Child i gets back the name of list item i; a null list leaves the text empty.
                childAt.text = list?.get(i)?.showName ?: ""
            }
        }
        this.map.clear()
    }

    override fun removeAllViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28435, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.removeAllViews()
        // Clearing map here keeps it from holding selections for tabs that no longer exist.
        map.clear()
    }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 28436, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // The listener is dropped on detach and is not restored if the view is attached again.
        listener = null
    }


    companion object {
        const val TAG = "FilterLinearLayout"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * As a fun interface, the listener can be given as a lambda.
         */
        fun interface OnFilterItemSelectedListener {
            fun onItemSelected(v: View, item: SySelectListItem, value: String)
        }
    }

}

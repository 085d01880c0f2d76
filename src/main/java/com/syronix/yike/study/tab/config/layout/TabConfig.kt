package com.syronix.yike.study.tab.config.layout

import com.syronix.airclass.mvvm.config.UiConfig
import com.syronix.airclass.sale.R

/** The layouts of one my-courses page: phone or tablet. */
interface TabConfig : UiConfig {
    fun getLayoutId(): Int = R.layout.fragment_study_c_my_course

    fun isPad(): Boolean
}

class DefaultTabFactory : TabConfig {
    override fun isPad() = false
}

class PadTabFactory : TabConfig {
    override fun isPad() = true
}

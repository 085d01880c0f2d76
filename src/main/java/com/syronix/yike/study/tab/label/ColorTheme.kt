package com.syronix.yike.study.tab.label

import com.syronix.airclass.sale.R

/** Text and background colours of a card's labels. */
enum class ColorTheme(val textColor: Int, val background: Int) {
    BLUE(R.color.study_c_label_blue, R.drawable.shape_study_c_label_blue),
    YELLOW(R.color.study_c_fe861e, R.drawable.shape_study_c_label_yellow),
    GRAY(R.color.study_c_a3a096, R.drawable.shape_study_c_label_gray)
}

package com.dradenor.course_ai.service.menu.model

/** A second-level row's parent facts: no first level above it, in the last directory, its completion status. */
data class SubDirExt(val onlySecondDir: Boolean, val isLast: Boolean, val completeStatus: Int)

package com.syronix.yike.study.tab.lesson

/** A lesson's status as the server sends it in lessonStatus. */
enum class LessonStatus(val status: Int) {
    NO_OPEN(0),
    ENTER(1),
    PLACK_BACK(2),
    GO_STUDY(3),
    PLACK_BACK_NO(4),
    TO_UNLOCK(6)
}

package com.dradenor.yike.mvp.mix.service.teacher;

/** Listens to the events of one of the teacher's streams (IMixTeacherStreamService.addListener). */
public interface StreamEventListener {
}

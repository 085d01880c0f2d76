package com.syronix.yike.study.tab.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.syronix.yike.study.tab.model.LivingLessonInfo;
import com.syronix.yike.study.tab.model.TimeTableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** How the lesson strip is laid out from the timetable's days. */
@RunWith(RobolectricTestRunner.class)
public class LessonListBuilderTest {
    private static final long DAY = 24 * 3600;
    private static final long TODAY = 1_780_000_000L / DAY * DAY;

    private static LivingLessonInfo lesson(long id, int status) {
        LivingLessonInfo l = new LivingLessonInfo();
        l.syLessonInfo.lessonId = id;
        l.syLessonInfo.lessonStatus = status;
        return l;
    }

    private static TimeTableInfo.SyDateLessonListItem day(long offset, LivingLessonInfo... lessons) {
        TimeTableInfo.SyDateLessonListItem d = new TimeTableInfo.SyDateLessonListItem();
        d.exactDate = TODAY + offset * DAY;
        d.isToday = offset == 0 ? 1 : 0;
        d.syLessonList = new ArrayList<>(Arrays.asList(lessons));
        return d;
    }

    @Test
    public void foldedStripStartsAtTodaysLessonInClassAndDaysWithoutLessonsGetAnEmptyRow() {
        LivingLessonInfo later = lesson(3, LessonStatus.NO_OPEN.getStatus());
        LivingLessonInfo inClass = lesson(2, LessonStatus.ENTER.getStatus());
        LessonListBuilder b = new LessonListBuilder().build(
                Arrays.asList(day(-1, lesson(1, 2)), day(0, later, inClass), day(1)), new ArrayList<>(), TODAY);
        assertEquals(4, b.getCalendarLessons().size());
        assertEquals(1, b.getTodayIndex());
        assertSame(inClass, b.getCurrentLesson());
        assertEquals(Collections.singletonList(inClass), b.getTimelineLessons());
        assertEquals("今天", b.getCalendarLessons().get(1).getDateText());
        assertEquals("", b.getCalendarLessons().get(2).getDateText());
        assertEquals(2, b.getCalendarLessons().get(3).getType());
    }

    @Test
    public void aSingleLessonShowsAloneAndNoLessonsShowTheNoCourseRow() {
        LessonListBuilder one = new LessonListBuilder().build(Collections.singletonList(day(0, lesson(7, 1))), null, TODAY);
        assertNull(one.getCurrentLesson());
        assertEquals(1, one.getTimelineLessons().size());
        LessonListBuilder none = new LessonListBuilder().build(null, null, TODAY);
        assertEquals(101, none.getCalendarLessons().get(0).getType());
    }

    @Test
    public void refreshReplacesTodaysLessonsById() {
        LivingLessonInfo old = lesson(2, LessonStatus.NO_OPEN.getStatus());
        LessonListBuilder first = new LessonListBuilder().build(Arrays.asList(day(-1, lesson(1, 2)), day(0, old)), new ArrayList<>(Collections.singletonList(old)), TODAY);
        LivingLessonInfo fresh = lesson(2, LessonStatus.ENTER.getStatus());
        LessonListBuilder merged = new LessonListBuilder().merge(first.getCalendarLessons(), first.getTimelineLessons(),
                first.getTodayLessons(), first.getCurrentLesson(), Collections.singletonList(fresh), TODAY, true);
        assertSame(fresh, merged.getCalendarLessons().get(1));
        assertEquals("今天", fresh.getDateText());
        assertEquals(2, merged.getTimelineLessons().size());
    }
}

package com.baidu.homework.studytask;

import com.syronix.yike.study.tab.StudyFragment;

/** The index's study tab: the study screen (StudyFragment) under the name the index's tab table uses. */
public class StudyContainerFragment extends StudyFragment {
}

package com.baidu.homework.studytask;

import androidx.fragment.app.Fragment;

/** The index's study tab (its content is the study page). */
public class StudyContainerFragment extends Fragment {
}

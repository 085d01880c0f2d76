package com.baidu.homework.activity.live.base;

import androidx.fragment.app.Fragment;

/** The base of the live module's pages. */
public class BaseFragment extends Fragment {
}

package com.syronix.airclass.usercenter;

import androidx.fragment.app.Fragment;

/** The index's 'me' tab (its content is the user-center page). */
public class UserCenterFragment extends Fragment {
    /** Reloads the page's data. */
    public void refresh() {
    }
}

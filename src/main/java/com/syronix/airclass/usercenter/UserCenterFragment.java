package com.syronix.airclass.usercenter;

import androidx.fragment.app.Fragment;

import com.baidu.homework.activity.UserFragment;

/** The index's 'me' tab: the user center page, whose content is the user page (header and menu rows). */
public class UserCenterFragment extends UserCenterFrag {
    /** Reloads the page's data: the index calls it after a login. */
    public void refresh() {
        if (!isAdded()) {
            return;
        }
        Fragment content = getChildFragmentManager().findFragmentById(R.id.user_center_content);
        if (content instanceof UserFragment) {
            ((UserFragment) content).refresh();
        }
    }
}

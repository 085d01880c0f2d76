package com.syronix.airclass.usercenter;

import com.baidu.homework.activity.UserFragment;

/** The index's 'me' tab: the user page (header and menu rows); the index calls refresh after a login. */
public class UserCenterFragment extends UserFragment {
}

package com.baidu.homework.activity;

import androidx.fragment.app.Fragment;

/** The older 'me' page, still recognised by the index. */
public class UserFragment extends Fragment {
    private int messageCount;

    /** Reloads the page's data; this page keeps none of its own. */
    public void refresh() {
    }

    public void setMessageCount(int count) {
        messageCount = count;
    }

    public int getMessageCount() {
        return messageCount;
    }
}

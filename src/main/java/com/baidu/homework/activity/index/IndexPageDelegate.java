package com.baidu.homework.activity.index;

import android.content.Intent;
import android.os.Bundle;

/** What IndexActivity asks of its page provider (IndexTabConfig names the same contract). */
public interface IndexPageDelegate {
    /** The index's layout. */
    int getContentView();

    /** The tab fragments in tab order; with course selection the selection tab comes first. */
    Class<?>[] getTabFragments(boolean isSelectCourseEnabled);

    void init(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

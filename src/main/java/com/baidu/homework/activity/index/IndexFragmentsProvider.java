/*
 * Picks which fragment classes the index screen shows, and which layout holds them. With
 * isAnswerService set, a course tab comes first and three fragments are returned; otherwise only
 * two are returned. The constructor and the other callbacks do nothing.
 */
package com.baidu.homework.activity.index;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.usercenter.UserCenterFragment;
import com.dradenor.yayaxiezi.R;

public class IndexFragmentsProvider implements IndexTabConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public IndexFragmentsProvider(IndexActivity activity) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  @Override
  public Class[] getFragmentClasses(boolean isAnswerService) {
    // The returned order is the tab order, so the same fragment can sit at a different index
    // depending on the flag.
    if (isAnswerService) {
      return new Class[] {
              com.baidu.homework.activity.live.main.tab.SelectCourseTabFragment.class,
              com.baidu.homework.studytask.StudyContainerFragment.class,
              com.syronix.airclass.usercenter.UserCenterFragment.class};
    } else {
      return new Class[] {
              com.baidu.homework.studytask.StudyContainerFragment.class,
              UserCenterFragment.class};
    }
  }

  @Override
  public void init(Bundle savedInstanceState) {
  }

  @Override
  public int getLayoutId() {
    return R.layout.index_activity_fragments_tabs;
  }
}

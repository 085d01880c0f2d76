package com.baidu.homework.activity.index;

/** The index page contract under the names the providers implement: layout id and fragment classes. */
public interface IndexTabConfig extends IndexPageDelegate {
    int getLayoutId();

    Class[] getFragmentClasses(boolean isAnswerService);

    @Override
    default int getContentView() {
        return getLayoutId();
    }

    @Override
    default Class<?>[] getTabFragments(boolean isSelectCourseEnabled) {
        return getFragmentClasses(isSelectCourseEnabled);
    }
}

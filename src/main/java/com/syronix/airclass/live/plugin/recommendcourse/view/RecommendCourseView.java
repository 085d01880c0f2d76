package com.syronix.airclass.live.plugin.recommendcourse.view;

import com.baidu.homework.common.net.model.v1.Getrecommend;

/** Shows the recommended courses that the loader fetched. */
public interface RecommendCourseView {
    void showRecommend(Getrecommend data);
}

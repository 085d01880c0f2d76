package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The stored hot-word recommendation of the search page (emptied when the grade changes). */
public class Hotwordrecommend implements Serializable {
    public List<String> hotwordList = new ArrayList<>();
}

package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/** The home data's course list (the course page takes its courses from its own request). */
public class Indexcourselist implements Serializable {
}

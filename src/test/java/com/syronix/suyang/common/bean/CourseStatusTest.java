package com.syronix.suyang.common.bean;

import static org.junit.Assert.assertEquals;

import com.baidu.homework.base.HostResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseStatusTest {

    @Test
    public void requestGoesToTheAppsHostThroughTheEnvService() {
        System.setProperty(HostResolver.PROPERTY, "http://127.0.0.1:18080/");
        try {
            assertEquals("http://127.0.0.1:18080/learning/app/course/livestatus?", CourseStatus.Input.buildInput().toString());
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
        }
    }
}

package com.syronix.EFs.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.syronix.EFs.api.live.LoginController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {
    @Test
    public void everyMappedInterfaceResolvesToABuiltImplementationOfIt() throws Exception {
        Field f = ServiceProvider.class.getDeclaredField("implMap");
        f.setAccessible(true);
        for (Object key : ((Map<?, ?>) f.get(null)).keySet()) {
            Class<?> type = (Class<?>) key;
            Object service = ServiceProvider.getService(type);
            assertNotNull(type.getName(), service);
            assertTrue(type.getName(), type.isInstance(service));
            assertSame(service, ServiceProvider.getService(type));
        }
    }

    @Test
    public void theLoggedInUsersProfileIsKeptAcrossInstances() {
        LiveUserInfo info = new LiveUserInfo();
        info.uid = 7;
        info.uname = "Ann";
        ServiceProvider.getService(LoginController.class).setUserInfo(info);
        LoginController fresh = new com.syronix.airclass.serviceimpl.live.LoginControllerImpl();
        assertTrue(fresh.getUserInfo().uid == 7 && "Ann".equals(fresh.getUserInfo().uname));
    }
}

package com.hikvision.hikconnect;

import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment;
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderActivity;
import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailActivity;
import com.hikvision.hikconnect.routertemp.api.event.RefreshListEvent;
import com.hikvision.hikconnect.routertemp.api.event.RefreshSharedListEvent;
import com.hikvision.hikconnect.sdk.eventbus.RefreshServiceProviderTabEvent;
import com.hikvision.hikconnect.sdk.eventbus.ShowSaasServiceEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceSerialFlag;
import unnamed.DeviceSiteManager;
import unnamed.e7b;
import unnamed.f7b;
import unnamed.g7b;
import unnamed.h7b;

public class hcconvergenceEventBusIndex implements g7b {
    public static final Map<Class<?>, f7b> SUBSCRIBER_INDEX = new HashMap<Class<?>, f7b>();

    static {
        e7b info;

        info = new e7b(CloudServiceFragment.class, true, new h7b[] {
            new h7b("onEventMainThread", ShowSaasServiceEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", RefreshServiceProviderTabEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(CooperativeServiceProviderActivity.class, true, new h7b[] {
            new h7b("onEventMainThread", RefreshSharedListEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // DeviceSiteManager is keyed the same way as the pages around it and is found only by its
        // exact class.
        info = new e7b(DeviceSiteManager.class, true, new h7b[] {
            new h7b("onEventMainThread", DeviceSerialFlag.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // RefreshListEvent and RefreshSharedListEvent (above) are separate classes from the
        // routertemp event package. Each entry is tied only to its own event class.
        info = new e7b(ServiceProviderDetailActivity.class, true, new h7b[] {
            new h7b("onEventMainThread", RefreshListEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public f7b a(Class<?> subscriberClass) {
        // Returns null for any class other than the four registered in the static block.
        f7b info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

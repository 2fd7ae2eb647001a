/*
 * Prepares EventBus subscriber entries for four classes, each handler named onEventMainThread and
 * delivered on the main thread. SUBSCRIBER_INDEX is filled once in the static block and only read
 * afterwards by getSubscriberInfo.
 */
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
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class hcconvergenceEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        SimpleSubscriberInfo info;

        // Two overloads are chosen by event type, ShowSaasServiceEvent or
        // RefreshServiceProviderTabEvent. Both must be declared in CloudServiceFragment itself.
        info = new SimpleSubscriberInfo(CloudServiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ShowSaasServiceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshServiceProviderTabEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // RefreshSharedListEvent here and RefreshListEvent in the ServiceProviderDetailActivity
        // entry are separate types. Each class receives only posts matching its own listed type.
        info = new SimpleSubscriberInfo(CooperativeServiceProviderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RefreshSharedListEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // Not every subscriber here is an Activity or Fragment. Any class with an entry is
        // resolved the same way when an instance of it registers.
        info = new SimpleSubscriberInfo(DeviceSiteManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DeviceSerialFlag.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(ServiceProviderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RefreshListEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns the entry for one of the four keys, or null so EventBus falls back to other
        // indexes or reflection for that class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

/*
 * Prepares EventBus subscriber entries for three classes, each with two main-thread handlers, and
 * all three take DoorStatusEvent. SUBSCRIBER_INDEX is filled once in the static block and only
 * read by getSubscriberInfo.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.entrance.main.EntranceGuardMainActivity;
import com.hikvision.hikconnect.entrance.main.EntranceMainActivity;
import com.hikvision.hikconnect.entrance.main.EntranceMainPadActivity;
import com.hikvision.hikconnect.sdk.eventbus.UpdateEntranceStatusEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DoorStatusEvent;
import unnamed.SettingRefreshEvent;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class hcentranceEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        SimpleSubscriberInfo info;

        // EntranceMainActivity and EntranceMainPadActivity list the same two event types but name
        // the SettingRefreshEvent handler differently: onDeviceDelete here, deviceDeleted in the
        // next entry. Each string must match the method declared in its own class.
        info = new SimpleSubscriberInfo(EntranceMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateDoorStatus", DoorStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeviceDelete", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(EntranceMainPadActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateDoorStatus", DoorStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deviceDeleted", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // Both handlers are named updateDoorStatus and are overloads told apart by parameter type.
        // An UpdateEntranceStatusEvent reaches the first and a DoorStatusEvent the second.
        info = new SimpleSubscriberInfo(EntranceGuardMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateDoorStatus", UpdateEntranceStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateDoorStatus", DoorStatusEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup that returns null for any class not put above.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

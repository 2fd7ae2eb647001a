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
import unnamed.e7b;
import unnamed.f7b;
import unnamed.g7b;
import unnamed.h7b;

public class hcentranceEventBusIndex implements g7b {
    public static final Map<Class<?>, f7b> SUBSCRIBER_INDEX = new HashMap<Class<?>, f7b>();

    static {
        e7b info;

        // EntranceMainActivity and EntranceMainPadActivity are indexed for the same two events.
        // Their SettingRefreshEvent entries use different names: "onDeviceDelete" here,
        // "deviceDeleted" below.
        info = new e7b(EntranceMainActivity.class, true, new h7b[] {
            new h7b("updateDoorStatus", DoorStatusEvent.class, ThreadMode.MAIN),
            new h7b("onDeviceDelete", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(EntranceMainPadActivity.class, true, new h7b[] {
            new h7b("updateDoorStatus", DoorStatusEvent.class, ThreadMode.MAIN),
            new h7b("deviceDeleted", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // "updateDoorStatus" appears twice, once for UpdateEntranceStatusEvent and once for
        // DoorStatusEvent. The two entries differ only by event class.
        info = new e7b(EntranceGuardMainActivity.class, true, new h7b[] {
            new h7b("updateDoorStatus", UpdateEntranceStatusEvent.class, ThreadMode.MAIN),
            new h7b("updateDoorStatus", DoorStatusEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public f7b a(Class<?> subscriberClass) {
        // Returns null for classes not registered above.
        f7b info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

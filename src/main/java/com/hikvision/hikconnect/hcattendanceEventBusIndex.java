package com.hikvision.hikconnect;

import com.hikvision.hikconnect.attendance.event.RefreshAttendanceDevicePageEvent;
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayActivity;
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment;
import com.hikvision.hikconnect.attendance.page.device.AttendanceDeviceListFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BatchDeviceRequest;
import unnamed.SettingRefreshEvent;
import unnamed.e7b;
import unnamed.f7b;
import unnamed.g7b;
import unnamed.h7b;

public class hcattendanceEventBusIndex implements g7b {
    public static final Map<Class<?>, f7b> SUBSCRIBER_INDEX = new HashMap<Class<?>, f7b>();

    static {
        e7b info;

        info = new e7b(AttendanceDeviceListFragment.class, true, new h7b[] {
            new h7b("onEventMainThread", RefreshAttendanceDevicePageEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // SettingRefreshEvent is also indexed in other modules under other names, such as
        // "deviceDeleted" and "onEventMainThread". Each entry carries the name used by its own
        // class.
        info = new e7b(EntLivePlayActivity.class, true, new h7b[] {
            new h7b("onDeviceDelete", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // BatchDeviceRequest is also registered for BaseChannelListFragment in the camera list
        // index. Each map holds its own entry, keyed by its own class.
        info = new e7b(EntLivePlayFragment.class, true, new h7b[] {
            new h7b("onEventMainThread", BatchDeviceRequest.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public f7b a(Class<?> subscriberClass) {
        // Returns null for classes not among the three registered here.
        f7b info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

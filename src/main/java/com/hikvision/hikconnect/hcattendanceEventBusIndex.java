/*
 * Prepares EventBus subscriber entries for three classes, each with one main-thread handler, so
 * registering them needs no method scan. SUBSCRIBER_INDEX is filled once in the static block at
 * class initialization, and afterwards getSubscriberInfo only reads it.
 */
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
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class hcattendanceEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        SimpleSubscriberInfo info;

        info = new SimpleSubscriberInfo(AttendanceDeviceListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RefreshAttendanceDevicePageEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // onDeviceDelete must be declared in EntLivePlayActivity with a single SettingRefreshEvent
        // parameter. The same event type is also handled by classes in the alarm host, camera list
        // and entrance indexes, so one post can reach all of them.
        info = new SimpleSubscriberInfo(EntLivePlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeviceDelete", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // BatchDeviceRequest is also handled by BaseChannelListFragment in the camera list index.
        info = new SimpleSubscriberInfo(EntLivePlayFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BatchDeviceRequest.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns the entry for one of the three keys above, or null for any other class, and
        // EventBus then falls back to its other indexes or reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

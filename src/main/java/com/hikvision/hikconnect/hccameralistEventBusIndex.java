/*
 * Prepares EventBus subscriber entries for four classes, each handler named onEventMainThread and
 * told apart by its event type. SUBSCRIBER_INDEX is filled once in the static block and only read
 * by getSubscriberInfo. Most handlers use ThreadMode.MAIN with default priority and no stickiness.
 * ShareReceiveListActivity's single handler is also marked sticky.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment;
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment;
import com.hikvision.hikconnect.cameralist.home.device.DeviceDetailPageAdapter;
import com.hikvision.hikconnect.checkrisk.event.CheckRiskFinishEvent;
import com.hikvision.hikconnect.sdk.eventbus.ListRefreshIntervalEvent;
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent;
import com.hikvision.hikconnect.sdk.eventbus.SetRefreshingChannelListViewEvent;
import com.hikvision.hikconnect.sdk.eventbus.UpdateCameraAdapterEvent;
import com.hikvision.hikconnect.sdk.eventbus.UpdateCardListModeEvent;
import com.hikvision.hikconnect.sdk.eventbus.UpdateGrayConfigEvent;
import com.hikvision.hikconnect.share.ShareReceiveListActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelRefreshEvent;
import unnamed.CameraModeEvent;
import unnamed.DeviceDetailEvent;
import unnamed.GroupShareEvent;
import unnamed.LoginEvent2;
import unnamed.PushStatusEvent;
import unnamed.ShareConfigEvent;
import unnamed.ShareCountEvent;
import unnamed.ShareReceiveEvent;
import unnamed.SiteIdHolder;
import unnamed.SettingRefreshEvent;
import unnamed.BatchDeviceRequest;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class hccameralistEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        SimpleSubscriberInfo info;

        // Two overloads are chosen by event type: a posted LoginEvent2 reaches the first and a
        // DeviceDetailEvent the second. LoginEvent2 is also listed for BaseChannelListFragment, so
        // one post reaches registered instances of both classes.
        info = new SimpleSubscriberInfo(DeviceDetailPageAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LoginEvent2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeviceDetailEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // There are six overloads, one per event type. A new event type for this class needs a new
        // onEventMainThread overload declared in HomeChannelListFragment itself, because each
        // entry is resolved with getDeclaredMethod on the listed class.
        info = new SimpleSubscriberInfo(HomeChannelListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateCardListModeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UpdateGrayConfigEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShareCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GroupShareEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PushStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShareConfigEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // There are eleven overloads, and each event type appears once in this list. For a given
        // type, the single matching method is picked by its parameter, for example
        // CheckRiskFinishEvent to the last one. SettingRefreshEvent and BatchDeviceRequest are
        // also handled by classes in other indexes.
        info = new SimpleSubscriberInfo(BaseChannelListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdateCameraAdapterEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LoginEvent2.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshChannelListViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SetRefreshingChannelListViewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CameraModeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ChannelRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BatchDeviceRequest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SiteIdHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SettingRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ListRefreshIntervalEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CheckRiskFinishEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // The five-argument form sets priority 0 and sticky true. With sticky, registering
        // ShareReceiveListActivity also delivers, on the main thread, the most recent
        // ShareReceiveEvent sent earlier with postSticky, if there is one. Priority 0 is the same
        // ordering the shorter constructors use.
        info = new SimpleSubscriberInfo(ShareReceiveListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ShareReceiveEvent.class, ThreadMode.MAIN, 0, true),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup that returns null for unlisted classes. When a subclass registers,
        // EventBus calls this again for each superclass as it walks up the hierarchy, so a listed
        // superclass's entry is still found.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

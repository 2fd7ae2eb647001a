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
import unnamed.e7b;
import unnamed.f7b;
import unnamed.g7b;
import unnamed.h7b;

public class hccameralistEventBusIndex implements g7b {
    public static final Map<Class<?>, f7b> SUBSCRIBER_INDEX = new HashMap<Class<?>, f7b>();

    static {
        e7b info;

        info = new e7b(DeviceDetailPageAdapter.class, true, new h7b[] {
            new h7b("onEventMainThread", LoginEvent2.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", DeviceDetailEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // This class is registered separately from BaseChannelListFragment below. Because lookup
        // is by exact class, neither entry is returned for the other class.
        info = new e7b(HomeChannelListFragment.class, true, new h7b[] {
            new h7b("onEventMainThread", UpdateCardListModeEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", UpdateGrayConfigEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", ShareCountEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", GroupShareEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", PushStatusEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", ShareConfigEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // All eleven entries are named "onEventMainThread" and are distinguished only by event
        // class. LoginEvent2 is also indexed for DeviceDetailPageAdapter above.
        info = new e7b(BaseChannelListFragment.class, true, new h7b[] {
            new h7b("onEventMainThread", UpdateCameraAdapterEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", LoginEvent2.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", RefreshChannelListViewEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", SetRefreshingChannelListViewEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", CameraModeEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", ChannelRefreshEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", BatchDeviceRequest.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", SiteIdHolder.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", SettingRefreshEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", ListRefreshIntervalEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", CheckRiskFinishEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // This is the only entry in these indexes that passes two further arguments, 0 and true,
        // after the thread mode. Every other entry stops at ThreadMode.MAIN.
        info = new e7b(ShareReceiveListActivity.class, true, new h7b[] {
            new h7b("onEventMainThread", ShareReceiveEvent.class, ThreadMode.MAIN, 0, true),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public f7b a(Class<?> subscriberClass) {
        // Returns null for classes not among the four registered here.
        f7b info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

/*
 * Gives EventBus a prepared entry for one class, AlbumFragment, with three main-thread handlers,
 * built once in the static block and only read by getSubscriberInfo. Two handlers are both named
 * onEventMainThread and are told apart only by their event types, PlaybackDownloadEvent and
 * DeleteAllImageEvent.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.album.AlbumFragment;
import com.hikvision.hikconnect.events.DeleteAllImageEvent;
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreviewDeleteEvent;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class hcalbumEventBusIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        SimpleSubscriberInfo info = new SimpleSubscriberInfo(AlbumFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PlaybackDownloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeleteInPreview", PreviewDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DeleteAllImageEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup, so any other class, a subclass of AlbumFragment included, gets null
        // and is left to other indexes or reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

package com.hikvision.hikconnect;

import com.hikvision.hikconnect.album.AlbumFragment;
import com.hikvision.hikconnect.events.DeleteAllImageEvent;
import com.hikvision.hikconnect.sdk.eventbus.PlaybackDownloadEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreviewDeleteEvent;
import unnamed.e7b;
import unnamed.f7b;
import unnamed.g7b;
import unnamed.h7b;

/**
 * This index registers a single class, AlbumFragment.
 */
public class hcalbumEventBusIndex implements g7b {
    public static final Map<Class<?>, f7b> SUBSCRIBER_INDEX = new HashMap<Class<?>, f7b>();

    static {
        // Two of the three entries use the name "onEventMainThread" and differ only by event
        // class.
        e7b info = new e7b(AlbumFragment.class, true, new h7b[] {
            new h7b("onEventMainThread", PlaybackDownloadEvent.class, ThreadMode.MAIN),
            new h7b("onDeleteInPreview", PreviewDeleteEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", DeleteAllImageEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public f7b a(Class<?> subscriberClass) {
        // Returns null for anything other than AlbumFragment.class.
        f7b info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

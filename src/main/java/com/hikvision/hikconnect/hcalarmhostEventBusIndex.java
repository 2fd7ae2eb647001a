/*
 * Tells EventBus, for fifteen subscriber classes, which handler methods to call and on which
 * thread, so registering one of them can be resolved from a prepared map instead of a scan of its
 * methods. The static block fills SUBSCRIBER_INDEX once, during class initialization, which the
 * JVM finishes before getSubscriberInfo can run on any instance. Each entry names a handler as a
 * string plus one event type, and EventBus later turns each pair into a java.lang.reflect.Method.
 * When an instance is added to an EventBus builder as an index, EventBus calls getSubscriberInfo
 * with each class being registered.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewActivity;
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomDeviceSettingActivity;
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomSettingActivity;
import com.hikvision.hikconnect.alarmhost.axiom.setting.ipc.ChannelListActivity;
import com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.SubsystemEnableFragment;
import com.hikvision.hikconnect.alarmhost.axiom.view.CardManagementActivity;
import com.hikvision.hikconnect.alarmhost.axiom.view.LanguageSwitchProgressActivity;
import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment;
import com.hikvision.hikconnect.alarmhost.axiom2.language.LanguageListActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmHostDelayActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmMainActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.DefendSettingActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.DetectorBindCameraActivity;
import com.hikvision.hikconnect.alarmhost.scp.activity.UpdatSubSystemEvent;
import com.hikvision.hikconnect.axiom2.eventbus.DeviceOfflineEvent;
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAXProHomeEvent;
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent;
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAreaPictureEvent;
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent;
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent;
import com.hikvision.hikconnect.axiom2.eventbus.RefreshSubsystemList;
import com.hikvision.hikconnect.axiom2.eventbus.RetryLoginEvent;
import com.hikvision.hikconnect.sdk.eventbus.DeviceSettingInfoRefreshEvent;
import com.hikvision.hikconnect.sdk.eventbus.RefreshCardEvent;
import com.hikvision.hikconnect.sdk.eventbus.UpdateChannelListEvent;
import com.hikvision.hikconnect.sdk.eventbus.UpgradeProgressEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlarmHostEvent;
import unnamed.AlarmMainEvent;
import unnamed.AlarmStatusEvent;
import unnamed.DetectorEvent;
import unnamed.LanguageStatusEvent;
import unnamed.DeviceIdChangedEvent;
import unnamed.DeviceNameChangedEvent;
import unnamed.IntEvent;
import unnamed.LanguageConfig;
import unnamed.Push2RefreshEvent;
import unnamed.RefreshEvent;
import unnamed.SettingRefreshEvent;
import unnamed.SubsystemEvent;
import unnamed.TitleUpdateEvent;
import unnamed.ValueHolder;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Lookup table for the alarm host screens. Each registered class gets one SubscriberInfo entry, built once in
 * the static block below. Nothing in this file changes the map after that; getSubscriberInfo() only reads it.
 */
public class hcalarmhostEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact Class objects, so a lookup for a subclass of a listed class misses unless
     * that subclass has its own entry. The SimpleSubscriberInfo values turn their method lists
     * into Method objects only when EventBus asks them for their subscriber methods.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

    static {
        // The same variable is reused for every block. Each put must follow its own new SimpleSubscriberInfo, or
        // the previous entry would be stored again.
        SimpleSubscriberInfo info;

        // The true argument is SimpleSubscriberInfo's shouldCheckSuperclass flag, and every entry
        // in this file passes true. Each SubscriberMethodInfo is resolved with
        // getDeclaredMethod(name, eventType) on the listed class. The method must therefore be
        // declared in that class itself, with exactly that one parameter type. Renaming a handler
        // or changing its parameter without editing the string here makes registration throw an
        // EventBusException.
        info = new SimpleSubscriberInfo(SubsystemEnableFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNeedRefresh", RefreshSubsystemList.class, ThreadMode.MAIN),
        });
        // The key comes from info.getSubscriberClass(). HashMap.put replaces any earlier value for an equal key, so
        // registering a class twice would keep only the later entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // This is the axiom2.language LanguageListActivity from the imports. The axiom.view class
        // of the same simple name, registered two blocks below, is a different Class object, so
        // the two keys do not collide.
        info = new SimpleSubscriberInfo(LanguageListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateStatus", LanguageStatusEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // ThreadMode.MAIN delivers on the Android main thread. If post is already called on that
        // thread, the handler runs directly inside post. The four handlers take four different
        // event types, so a posted TitleUpdateEvent goes to updateTitle and not to refresh.
        info = new SimpleSubscriberInfo(AxiomMainNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refresh", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateTitle", TitleUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("push2refresh", Push2RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("deviceDeleted", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // The name is fully qualified so it is not confused with the imported axiom2.language
        // class. Both classes list the same method name and event type, but each must declare
        // updateStatus itself.
        info = new SimpleSubscriberInfo(com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateStatus", LanguageStatusEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(ChannelListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshChannel", UpdateChannelListEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // This refresh takes RefreshCardEvent, while AxiomMainNewActivity's refresh takes
        // RefreshEvent. The same name in two classes does not tie their entries together.
        info = new SimpleSubscriberInfo(CardManagementActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refresh", RefreshCardEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // The imported class here is the axiom.view LanguageSwitchProgressActivity. The
        // axiom2.language class of the same name is registered separately below with the same
        // handler.
        info = new SimpleSubscriberInfo(LanguageSwitchProgressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("upgradeProgress", UpgradeProgressEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(AxiomSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshConverge", DeviceSettingInfoRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(com.hikvision.hikconnect.alarmhost.axiom2.language.LanguageSwitchProgressActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("upgradeProgress", UpgradeProgressEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // All six methods are named onEventMainThread. They are Java overloads told apart only by
        // event type, so each type here must match a parameter exactly. For example, a posted
        // ValueHolder reaches the fifth overload and no other method of this class.
        info = new SimpleSubscriberInfo(AlarmMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UpdatSubSystemEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AlarmHostEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AlarmStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DetectorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ValueHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", AlarmMainEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // DetectorEvent is also listed for AlarmMainActivity and DetectorBindCameraActivity. One
        // posted DetectorEvent is delivered to each registered instance of any of these classes.
        info = new SimpleSubscriberInfo(DefendSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DetectorEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SubsystemEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // This is the only entry in this file that uses the two-argument SubscriberMethodInfo. It
        // defaults to ThreadMode.POSTING, priority 0 and not sticky, so onEvent runs on whatever
        // thread called post, unlike the MAIN handlers around it.
        info = new SimpleSubscriberInfo(DetectorBindCameraActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", DetectorEvent.class),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // This is the largest entry, with ten handlers on ten different event types. Adding a
        // handler needs both a line here and a matching method declared in AXProHomeFragment, or
        // resolving the entry fails.
        info = new SimpleSubscriberInfo(AXProHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshAXProHome", RefreshAXProHomeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refresh", IntEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshDevName", DeviceNameChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshDetector", RefreshExtDevAllEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshExtDevStatus", RefreshExtStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshAreaPicture", RefreshAreaPictureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshAlarmHostStatus", RefreshAlarmHostStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("refreshExtDevId", DeviceIdChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginDevice", RetryLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showDeviceOffline", DeviceOfflineEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(AxiomDeviceSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshLanguage", LanguageConfig.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);

        // AlarmHostEvent is also handled by AlarmMainActivity. Each registered instance of either
        // class gets its own call for one post.
        info = new SimpleSubscriberInfo(AlarmHostDelayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AlarmHostEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain exact-class HashMap lookup that returns the stored entry or null. On null,
        // EventBus tries any other index and otherwise finds that class's handlers by reflection.
        // For example, AlarmMainActivity.class yields its six-method entry, while a class that
        // only extends it gets null here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

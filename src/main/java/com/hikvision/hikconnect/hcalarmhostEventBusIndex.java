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
import unnamed.e7b;
import unnamed.f7b;
import unnamed.g7b;
import unnamed.h7b;

/**
 * Lookup table for the alarm host screens. Each registered class gets one f7b entry, built once in
 * the static block below. Nothing in this file changes the map after that; a() only reads it.
 */
public class hcalarmhostEventBusIndex implements g7b {
    /**
     * The map is keyed by Class, and Class objects compare by identity. A lookup therefore matches
     * only the exact class that was registered. A subclass of a registered class finds nothing
     * here.
     */
    public static final Map<Class<?>, f7b> SUBSCRIBER_INDEX = new HashMap<Class<?>, f7b>();

    static {
        // The same variable is reused for every block. Each put must follow its own new e7b, or
        // the previous entry would be stored again.
        e7b info;

        info = new e7b(SubsystemEnableFragment.class, true, new h7b[] {
            new h7b("onNeedRefresh", RefreshSubsystemList.class, ThreadMode.MAIN),
        });
        // The key comes from info.b(). HashMap.put replaces any earlier value for an equal key, so
        // registering a class twice would keep only the later entry.
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(LanguageListActivity.class, true, new h7b[] {
            new h7b("updateStatus", LanguageStatusEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(AxiomMainNewActivity.class, true, new h7b[] {
            new h7b("refresh", RefreshEvent.class, ThreadMode.MAIN),
            new h7b("updateTitle", TitleUpdateEvent.class, ThreadMode.MAIN),
            new h7b("push2refresh", Push2RefreshEvent.class, ThreadMode.MAIN),
            new h7b("deviceDeleted", SettingRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // This class has the same simple name as the axiom2 LanguageListActivity registered above,
        // but it lives in a different package. It is therefore a separate key. The fully qualified
        // name avoids an import clash.
        info = new e7b(com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListActivity.class, true, new h7b[] {
            new h7b("updateStatus", LanguageStatusEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(ChannelListActivity.class, true, new h7b[] {
            new h7b("refreshChannel", UpdateChannelListEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(CardManagementActivity.class, true, new h7b[] {
            new h7b("refresh", RefreshCardEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(LanguageSwitchProgressActivity.class, true, new h7b[] {
            new h7b("upgradeProgress", UpgradeProgressEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(AxiomSettingActivity.class, true, new h7b[] {
            new h7b("refreshConverge", DeviceSettingInfoRefreshEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // This one is likewise distinct from the axiom.view LanguageSwitchProgressActivity. Both
        // classes are indexed for UpgradeProgressEvent.
        info = new e7b(com.hikvision.hikconnect.alarmhost.axiom2.language.LanguageSwitchProgressActivity.class, true, new h7b[] {
            new h7b("upgradeProgress", UpgradeProgressEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // All six entries share the name "onEventMainThread". Only the event class tells them
        // apart.
        info = new e7b(AlarmMainActivity.class, true, new h7b[] {
            new h7b("onEventMainThread", UpdatSubSystemEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", AlarmHostEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", AlarmStatusEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", DetectorEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", ValueHolder.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", AlarmMainEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(DefendSettingActivity.class, true, new h7b[] {
            new h7b("onEventMainThread", DetectorEvent.class, ThreadMode.MAIN),
            new h7b("onEventMainThread", SubsystemEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        // This is the only entry in this file built without a ThreadMode argument. Every other
        // entry passes ThreadMode.MAIN, which in greenrobot EventBus means delivery on the Android
        // main thread.
        info = new e7b(DetectorBindCameraActivity.class, true, new h7b[] {
            new h7b("onEvent", DetectorEvent.class),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(AXProHomeFragment.class, true, new h7b[] {
            new h7b("refreshAXProHome", RefreshAXProHomeEvent.class, ThreadMode.MAIN),
            new h7b("refresh", IntEvent.class, ThreadMode.MAIN),
            new h7b("refreshDevName", DeviceNameChangedEvent.class, ThreadMode.MAIN),
            new h7b("refreshDetector", RefreshExtDevAllEvent.class, ThreadMode.MAIN),
            new h7b("refreshExtDevStatus", RefreshExtStatusEvent.class, ThreadMode.MAIN),
            new h7b("refreshAreaPicture", RefreshAreaPictureEvent.class, ThreadMode.MAIN),
            new h7b("refreshAlarmHostStatus", RefreshAlarmHostStatusEvent.class, ThreadMode.MAIN),
            new h7b("refreshExtDevId", DeviceIdChangedEvent.class, ThreadMode.MAIN),
            new h7b("loginDevice", RetryLoginEvent.class, ThreadMode.MAIN),
            new h7b("showDeviceOffline", DeviceOfflineEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(AxiomDeviceSettingActivity.class, true, new h7b[] {
            new h7b("refreshLanguage", LanguageConfig.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);

        info = new e7b(AlarmHostDelayActivity.class, true, new h7b[] {
            new h7b("onEventMainThread", AlarmHostEvent.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public f7b a(Class<?> subscriberClass) {
        // Returns null for any class not registered above, including subclasses of registered
        // classes.
        f7b info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

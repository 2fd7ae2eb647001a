package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import io.reactivex.Observable

/**
 * The online state of the panel that the settings page shows, as the app's device list knows it.
 */
object DeviceSubscriber {
    private var deviceId: String? = null

    /** The state observed from now on is that of the page's panel, the one being worked on. */
    fun attach(activity: Axiom2SettingActivity) {
        deviceId = DeviceManager2.getInstance().deviceId
    }

    /** Whether the panel is online, read when subscribed. */
    fun observeStatus(): Observable<Boolean> = Observable.fromCallable {
        ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceId)?.isOnline == true
    }
}

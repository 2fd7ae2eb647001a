package unnamed

import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import io.reactivex.observers.DefaultObserver

/**
 * Loads the settings page once the panel's online state is known: an offline panel is marked so,
 * and the page asks the panel for the settings its user may open.
 */
class SettingRefreshObserver(private val activity: Axiom2SettingActivity) : DefaultObserver<Boolean>() {
    override fun onNext(online: Boolean) {
        if (!online) {
            activity.showOffline()
        }
        activity.presenter.loadSettings(true, false, activity.deviceInfo)
    }

    override fun onError(e: Throwable) {
        activity.presenter.loadSettings(true, false, activity.deviceInfo)
    }

    override fun onComplete() {}
}

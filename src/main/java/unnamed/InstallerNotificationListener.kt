package unnamed

import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.msg.net.bean.PushConfigBean
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The installer-log switch of the message settings: a change is sent to the cloud's push settings
 * (the other flag is left out, so it stays as it is); a retry reloads both.
 */
class InstallerNotificationListener(val activity: MessageMainSettingsActivity) : SettingsItemLayout.SettingsItemListener {

    override fun onSwitchChanged(toSwitchOn: Boolean) {
        val presenter = activity.presenter
        activity.showWaitingDialog()
        val disposable = presenter.messageSettingApi.updatePushConfig(PushConfigBean(null, if (toSwitchOn) 1 else 0))
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter.onLogNoDisturbSet(toSwitchOn, it) }) { presenter.onLogNoDisturbSetError(it) }
        presenter.addDisposable(disposable)
    }

    override fun onRetry() = activity.presenter.checkPushConfig()
}

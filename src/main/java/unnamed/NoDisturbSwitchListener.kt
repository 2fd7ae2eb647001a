/*
 * Handles the no-disturb switch on the message settings screen. A toggle sends the new setting and
 * a retry reloads the current one, both off the main thread. Results go to the presenter's
 * matching success or error callback, and each subscription is added to the presenter's
 * disposables.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsActivity
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsPresenter

class NoDisturbSwitchListener(@JvmField val activity: MessageMainSettingsActivity) : SettingsItemLayout.SettingsItemListener {
    override fun onSwitchChanged(checked: Boolean) {
        val presenter = activity.presenter
        // Nothing here closes this waiting dialog, so the presenter callbacks are left to do it.
        activity.showWaitingDialog()
        val setApi = presenter.messageSettingApi
        // The value sent is the opposite of the switch state: checking the switch sends false.
        val flag = !checked
        val setFlowable = setApi.setMessageNoDisturb(null, 27, flag)
        // Runs on Schedulers.io() and delivers on AndroidSchedulers.mainThread(). The disposable is handed to the presenter.
        val disposable = setFlowable.asObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter.onCallNoDisturbSet(checked, it) }) { th -> presenter.onCallNoDisturbSetError(th) }
        presenter.addDisposable(disposable)
        // The button event is logged only when the switch is turned off.
        if (!checked) {
            CommonHelpers.logAppBtnEvent(240011)
        }
    }

    override fun onRetry() {
        val presenter = activity.presenter
        // Asks again for the same setting (27) that onSwitchChanged writes, and passes the result
        // to onDeviceNoDisturbLoaded.
        val disposable = presenter.messageSettingApi.getMessageNoDisturb(null, 27).asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ presenter.onDeviceNoDisturbLoaded(it) }) { th -> presenter.onDeviceNoDisturbError(th) }
        presenter.addDisposable(disposable)
    }
}

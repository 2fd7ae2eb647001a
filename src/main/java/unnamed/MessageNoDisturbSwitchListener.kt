/*
 * Reacts to the no-disturb switch in message settings and retries loading its state after an
 * exception. Turning the switch off while an alarm host device is present opens the notification
 * dialog instead of calling the presenter. Every other change goes straight to setNoDisturb.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsActivity
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsPresenter

class MessageNoDisturbSwitchListener(val activity: MessageMainSettingsActivity) : SettingsItemLayout.SettingsItemListener {
    override fun onSwitchChanged(isChecked: Boolean) {
        if (!isChecked) {
            CommonHelpers.logAppBtnEvent(240010)
        }
        // Turning the switch off logs a button event first and then either defers to the dialog or
        // applies the change. Turning it on always applies directly.
        if (!isChecked && activity.hasAlarmHostDevice()) {
            activity.notificationDialog?.show()
        } else {
            activity.presenter.setNoDisturb(isChecked)
        }
    }
    override fun onRetry() {
        val disturbedSchedule = activity.presenter
        val messageSettingApi = disturbedSchedule.messageSettingApi
        // The fetch runs on the IO scheduler, and its result or error comes back on the main
        // thread to the presenter's exception handlers.
        val disposable = messageSettingApi.getMessageNoDisturb(null, 24)
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                disturbedSchedule.onExceptionNoDisturbLoaded(resp)
            }, { error ->
                disturbedSchedule.onExceptionNoDisturbError(error)
            })
        // Adding the disposable to the presenter lets the presenter dispose this request along
        // with its other subscriptions.
        disturbedSchedule.addDisposable(disposable)
    }
}

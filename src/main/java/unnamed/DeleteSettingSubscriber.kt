/*
 * Reacts to a finished delete request. On success it hides the waiting dialog, shows a success
 * toast and opens the account page. It then posts refresh events for the channel list and for this
 * device's settings, and finishes the activity. On error it runs the base handler first and then
 * hides the dialog.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomNewSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomNewSettingPresenter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import org.greenrobot.eventbus.EventBus

class DeleteSettingSubscriber(
    private val presenter: AxiomNewSettingPresenter,
    view: AxiomNewSettingContract.View
) : AxiomSubscriber<Optional<Void>>(view, true) {
    override fun onComplete() {}

    override fun onNext(result: Optional<Void>) {
        presenter.view.apply {
            dismissWaitingDialog()
            showToast(R.string.delete_success)
        }
        // This and the finish call below require presenter.activity to be an Activity; any other
        // value throws ClassCastException.
        ARouter.getInstance()
            .navigation(ActivityUtilsService::class.java)
            .openAccountPage(presenter.activity as Activity, true)
        EventBus.getDefault().post(RefreshChannelListViewEvent(2))
        EventBus.getDefault().post(SettingRefreshEvent(presenter.deviceSerial))
        (presenter.activity as Activity).finish()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        presenter.view.dismissWaitingDialog()
    }
}

/*
 * Reacts to the end of an Axiom2 device-delete stream. onNext and onError run the same sequence:
 * dismiss the waiting dialog, show the delete-success toast, tell Axiom2Service (found through
 * ARouter) the device serial, then finish the presenter's context. onComplete does nothing.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import io.reactivex.observers.DefaultObserver

class DeleteDeviceObserver(axiom2SettingPresenter: Axiom2SettingPresenter): DefaultObserver<Unit>() {
    val axiom2SettingPresenter = axiom2SettingPresenter
    override fun onComplete() {}

    override fun onError(e: Throwable) {
        axiom2SettingPresenter.view.dismissWaitingDialog()
        axiom2SettingPresenter.view.showToast(StringResourceIds.delete_success)
        val axiom2Service: Axiom2Service =
            ARouter.getInstance().navigation(Axiom2Service::class.java)
        axiom2Service.deleteDeviceSuccess(
            axiom2SettingPresenter.context as Activity?,
            axiom2SettingPresenter.deviceSerial
        )
        (axiom2SettingPresenter.context as Activity).finish()
    }

    /**
     * The presenter's context must be an Activity, because the final non-null cast throws for any
     * other type or for null.
     */
    override fun onNext(t: Unit) {
        axiom2SettingPresenter.view.dismissWaitingDialog()
        axiom2SettingPresenter.view.showToast(StringResourceIds.delete_success)
        val axiom2Service: Axiom2Service =
            ARouter.getInstance().navigation(Axiom2Service::class.java)
        axiom2Service.deleteDeviceSuccess(
            axiom2SettingPresenter.context as Activity?,
            axiom2SettingPresenter.deviceSerial
        )
        (axiom2SettingPresenter.context as Activity).finish()
    }
}

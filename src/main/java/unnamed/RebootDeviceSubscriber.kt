/*
 * Handles a reboot request's result on the settings screen. On success, it dismisses the waiting
 * dialog, shows the rebooting toast and navigates to the main tab through the ARouter
 * Axiom2Service. On error, it dismisses the dialog and then defers to the base subscriber.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity

class RebootDeviceSubscriber(val mActivity: Axiom2SettingActivity) : Axiom2Subscriber<ResponseStatus>(mActivity) {

    /**
     * Left empty; this subscriber's work happens in onNext and onError.
     */
    override fun onComplete() {

    }

    override fun onNext(t: ResponseStatus) {
        mActivity.dismissWaitingDialog()
        mActivity.showToast(R.string.reboting_device)
        val navigation = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
        navigation.gotoMainTab(mActivity, true, true)
    }

    override fun onError(throwable: Throwable) {
        mActivity.dismissWaitingDialog()
        super.onError(throwable)
    }
}

/*
 * Handles the sub-system list response on the settings screen. It closes the waiting dialog, then
 * tells the view whether any sub-system is in a state other than disarmed. Errors also close the
 * dialog before the base subscriber's error handling runs.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.SubSysResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingContract
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter

class ArmStatusSubscriber(settingPresenter: Axiom2SettingPresenter, settingView: Axiom2SettingContract.SettingView) : Axiom2Subscriber<SubSystemResp>(settingView, true) {
    private val presenter = settingPresenter
    override fun onNext(resp: SubSystemResp) {
        presenter.view.dismissWaitingDialog()
        // first sub system that is not disarmed, if any
        var subSysResp: SubSysResp? = null
        // A null list leaves subSysResp null, so the view is told that nothing is armed.
        if (resp.SubSysList != null) {
            val iterator = resp.SubSysList?.iterator()
            while (iterator?.hasNext() == true) {
                val item = (iterator.next() as SubSysResp)
                val subSys: SubSysStatusResp? = item.SubSys
                // An entry whose SubSys is null also passes this test, because null never equals
                // the disarm value, so it counts as armed and ends the search.
                if (subSys?.getArming() != ArmWay.DISARM.value) {
                    subSysResp = item
                    break
                }
            }
        }
        presenter.view.showArmingState(subSysResp != null)
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}

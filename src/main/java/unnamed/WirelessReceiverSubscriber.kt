/*
 * Takes the output-module mode capability response and passes three things to the presenter: the
 * keypad address options, the wireless receiver address options and the total receiver module
 * list. When no wireless receiver address is reported, the second argument is null and the keypad
 * options are read through a null-safe chain. onFinish dismisses the waiting dialog through the
 * presenter's view.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectContract
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectPresenter

class WirelessReceiverSubscriber(
  private val presenter: WirelessReceiverSelectPresenter,
  view: WirelessReceiverSelectContract.WirelessReceiverSelectView,
) : Axiom2Subscriber<OutputModuleModCapResp>(view) {

  override fun onNext(resp: OutputModuleModCapResp) {
    val capabilities = resp.outputModulesModeCap
    // Both branches send the same keypad options and module list; only the wireless receiver
    // options differ, which are null in this branch.
    if (capabilities?.wirelessRecvAddress == null) {
      // No wireless receiver address capability reported
      presenter.dispatchModuleInfo(
        capabilities?.keypadAddress?.opt,
        null,
        resp.outputModulesModeCap?.totalRecvModuleInfoList,
      )
    } else {
      presenter.dispatchModuleInfo(
        capabilities.keypadAddress?.opt,
        capabilities.wirelessRecvAddress?.opt,
        resp.outputModulesModeCap?.totalRecvModuleInfoList,
      )
    }
  }

  override fun onFinish() {
    presenter.view.dismissWaitingDialog()
  }
}

/*
 * Turns a card mode capability response into keypad entries for the presenter's wireless receiver
 * list. onResult creates one keypad-type WirelessRecvInfo per address in keypadAddress.opt and
 * appends them to presenter.wrlRecvList. onComplete closes the waiting dialog, appends that list
 * to sectionList and shows sectionList.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.model.WirelessRecvInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.WirelessRecvListContract
import com.hikvision.hikconnect.alarmhost.axiom.view.WirelessRecvListPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardModeCapResp
import com.ys.ezdatasource.From

class WirelessRecvListSubscriber(
    val presenter: WirelessRecvListPresenter, view: WirelessRecvListContract.View
) : AsyncCallbackBase<Any?, Exception>(view, true) {

    override fun onResult(resp: Any?, from: From) {
        var targetList: List<WirelessRecvInfo>? = null
        // If the response or any nested field is null, targetList stays null and nothing is added.
        val cardModeCapResp = resp as CardModeCapResp?
        val cardMode = cardModeCapResp?.cardMode
        val keypadAddress = cardMode?.keypadAddress
        val optNum = keypadAddress?.opt

        if (optNum != null) {
            val recvList = mutableListOf<WirelessRecvInfo>()
            for (index in optNum) {
                val invaStatusClassify = WirelessRecvInfo()
                invaStatusClassify.type = WirelessRecvInfo.TYPE_KEY_PAD
                invaStatusClassify.address = index
                recvList.add(invaStatusClassify)
            }
            targetList = recvList
        }
        if (!targetList.isNullOrEmpty()) {
            presenter.wrlRecvList.addAll(targetList)
        }
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        // sectionList is appended to rather than replaced, so a second completion adds the entries
        // again.
        presenter.sectionList.addAll(presenter.wrlRecvList)
        presenter.view.showWirelessRecvList(presenter.sectionList)
    }
}

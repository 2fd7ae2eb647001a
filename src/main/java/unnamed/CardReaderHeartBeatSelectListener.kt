/*
 * Applies a heartbeat interval picked from an action sheet to the card reader. The chosen item's
 * value is parsed to an Int, set on a CardReaderInfo built by the presenter, and submitted.
 * Nothing is sent when the presenter or its cardReader is null.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class CardReaderHeartBeatSelectListener(private val activity: CardReaderSettingActivity) :
    ActionSheetListDialog.OnSelectListener {
    override fun onSelect(position: Int) {
        val mPresenter: CardReaderSettingPresenter = activity.presenter ?: return
        val value: String = activity.heartBeatItems!![position].value!!
        // Integer.parseInt throws NumberFormatException for a non-numeric value.
        val heartBeatInterval = Integer.parseInt(value)
        if (mPresenter.cardReader != null) {
            val info: CardReaderInfo = mPresenter.buildCardReaderInfo()
            info.cardReader?.heartBeatInterval = heartBeatInterval
            mPresenter.submitCardReaderConfig(info.cardReader?.id!!, info, 6)
        }
    }
}

/*
 * Handles the keypad list response for the keypad settings presenter. When the list loads, it
 * stores on the presenter the entry whose keypad id matches the presenter's device id. On reload,
 * it asks the presenter to request the list again.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.KeypadSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.KeypadSettingPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AllKeypadResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.KeypadInfo
import com.ys.ezdatasource.From

class KeypadListLoader constructor(private val presenter: KeypadSettingPresenter, view: KeypadSettingContract.View) : AsyncCallbackBase<AllKeypadResp, Exception>(view, true) {
    override fun onKeypadsLoaded(t: AllKeypadResp?, from: From) {
        // A null response, a null list or no matching id sets keypadInfo to null, replacing any
        // earlier value.
        var keypadInfo: KeypadInfo? = null
        if (t != null) {
            keypadInfo = t.list?.firstOrNull {
                it.keypad?.id == this.presenter.deviceInfo!!.id
            }
        }
        this.presenter.keypadInfo = keypadInfo
    }

    override fun reloadKeypads() {
        KeypadSettingPresenter.requestKeypads(this.presenter)
    }
}

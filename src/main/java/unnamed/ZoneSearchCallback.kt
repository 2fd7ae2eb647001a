/*
 * Passes a zone search result to SubsystemSettingPresenter's static handler. The result must be a
 * non-null ZoneSearchResp, because a null one fails at the !! first.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.SubsystemSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.SubsystemSettingPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ZoneSearchResp
import com.ys.ezdatasource.From

class ZoneSearchCallback(val presenter: SubsystemSettingPresenter, view: SubsystemSettingContract.View?) : AsyncCallbackBase<Any?, Exception>(view) {
    override fun onResult(result: Any?, from: From) {
        SubsystemSettingPresenter.onZoneSearchResult(presenter, (result as ZoneSearchResp?)!!)
    }

}

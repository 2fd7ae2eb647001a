/*
 * Both paths close the waiting dialog first; only a result, not an error, touches the device's
 * cached switch state and redraws the list, while an error leaves the cache as it was and shows a
 * failure toast.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/** Hears the alarm-remind switch request of a device card; the cached switch changes on success. */
class AlarmRemindSwitchListener(
    private val deviceInfoEx: DeviceInfoEx,
    private val open: Boolean,
    private val fragment: BaseChannelListContract.View2
) : AsyncListener<Null, Exception>() {

    override fun onResult(result: Null?, from: From) {
        fragment.dismissWaitingDialog()
        // Stores the state that was asked for, not one read back from the device.
        deviceInfoEx.setSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE, open)
        fragment.showRefreshingListData()
    }

    override fun onError(e: Exception) {
        fragment.dismissWaitingDialog()
        Utils.showToast(fragment.getContext(), R.string.hc_public_operational_fail)
    }
}

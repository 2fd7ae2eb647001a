/*
 * Handles the outcome of a device's no-disturb request. Both outcomes first close the page's
 * waiting dialog. On success, the requested status is written into the device's cached status
 * info, saved, and the list refreshes. On failure, only a failure toast appears.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.Utils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Hears a device card's no-disturb request; the cached state follows on success. */
class DeviceNoDisturbListener(
    private val fragment: BaseChannelListContract.View2,
    private val deviceInfoEx: DeviceInfoEx,
    private val status: Int
) : AsyncListener<Void, BaseException>() {

    override fun onResult(result: Void?, from: From) {
        fragment.dismissWaitingDialog()
        // Nothing is stored when the device has no status info, but the list still refreshes.
        deviceInfoEx.statusInfo?.let {
            it.globalStatus = status
            it.save()
        }
        fragment.showRefreshingListData()
    }

    override fun onError(e: BaseException) {
        fragment.dismissWaitingDialog()
        Utils.showToast(fragment.getContext(), R.string.hc_public_operational_fail)
    }
}

/*
 * Holds shared state for a channel list view. Presenters and expanded flags are kept in sparse
 * arrays keyed by int, and devices are kept in a growable list.
 */
package unnamed

import android.util.SparseArray
import android.util.SparseBooleanArray
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

class Card2ChannelState(val view: HomeCard2ChannelListContract.View2) {
    val channelStates: SparseArray<BasePresenter3> = SparseArray()
    val channelExpanded: SparseBooleanArray = SparseBooleanArray()
    val devices: ArrayList<DeviceInfoExt> = ArrayList()
}

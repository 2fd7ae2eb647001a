/*
 * Binds each HistoryInfo record to a row with its event time, an icon for its verify mode, and a
 * place text that the mode selects.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.HistoryInfo

class CheckInRecordAdapter constructor(list: List<HistoryInfo>) :
    BaseQuickAdapter<HistoryInfo, BaseViewHolder>(R.layout.adapter_swap_card_record, list as MutableList<HistoryInfo>) {



    override fun convert(helper: BaseViewHolder, item: HistoryInfo) {
        if (item != null) {
            helper.setText(IdRes2.timeTv, item.eventTimeUTC)
            val num = item.verifyMode

            // 1: device check-in, 2: mobile check-in, 3: mobile check-out
            when(num){
                1 -> {
                    helper.setImageResource(IdRes2.typeIv, R.drawable.icon_device_check_in)
                    // The device serial is used when deviceName is null.
                    helper.setText(IdRes2.deviceTv, item.deviceName ?: item.deviceSerail)
                }
                2 -> {
                    helper.setImageResource(IdRes2.typeIv, R.drawable.icon_mobile_check_in)
                    helper.setText(IdRes2.deviceTv,item.attendancescopeName)
                }
                3 -> {
                    helper.setImageResource(IdRes2.typeIv, R.drawable.icon_mobile_check_out)
                    helper.setText(IdRes2.deviceTv,item.locationName )
                }
                else -> {
                    // Any other mode gets the unknown icon and the same device name or serial
                    // fallback as mode 1.
                    helper.setImageResource(IdRes2.typeIv, R.drawable.icon_unknown_check_in)
                    helper.setText(IdRes2.deviceTv, item.deviceName ?: item.deviceSerail)
                }
            }
        }
    }
}

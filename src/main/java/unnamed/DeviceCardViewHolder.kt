/*
 * Card view holder that looks up each title-bar view of a device card once, at construction, so
 * binding code reads these fields instead of searching the view tree on every bind.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class DeviceCardViewHolder(view: View) : BaseViewHolder(view) {

    init {
        lazy { DeviceCardExtraViews(view) }
    }

    /**
     * Each lookup is checked for null on assignment to its non-null field, so a layout missing any
     * of these ids fails as soon as the holder is created.
     */
    val deviceLogoIv: ImageView = view.findViewById(R.id.ic_device_logo)
    val deviceNameTv: TextView = view.findViewById(R.id.device_name_tv)
    val upgradeIv: ImageView = view.findViewById(R.id.device_upgrade_iv)
    val hostedIv: ImageView = view.findViewById(R.id.card_device_hosted_iv)
    val healthStatusIv: ImageView = view.findViewById(R.id.card_device_health_status_iv)
    val riskStatusIv: ImageView = view.findViewById(R.id.card_device_risk_status_iv)

    val titleBarIntervalIv: ImageView = view.findViewById(R.id.iv_card_device_title_status_bar_middle_interval)
    val sharingTv: TextView = view.findViewById(R.id.tv_card_device_sharing)
    val localDeviceTagTv: TextView = view.findViewById(R.id.tv_card_device_local_device_tag)

    /**
     * Fold and more icons, plus the front and back status-bar containers of the title row.
     */
    val multiChannelFoldIv: ImageView = view.findViewById(R.id.multi_channel_fold_iv)
    val moreIv: ImageView = view.findViewById(R.id.device_more_iv)
    val statusBarFrontLayout: LinearLayout = view.findViewById(R.id.ll_card_device_title_status_bar_front)
    val statusBarBackLayout: LinearLayout = view.findViewById(R.id.ll_card_device_title_status_bar_back)
}

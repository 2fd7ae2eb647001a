package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
 * The holders and binders of the older card list's (HomeCardChannelListFragment)
 * holders, over the layouts of the same names.
 */

/** A device's card (card_adapter_multidevice_item): its title row, state tags and masks. */
class DeviceCardViewHolder2(view: View) : DeviceItemViewHolder(view) {
    val cardView: View = view.findViewById(R.id.card_content_layout)
    val clickView get() = cardView
    val statusLayout: View = view.findViewById(R.id.card_status_layout)
    val hostedLayout get() = statusLayout
    val hostedTag: View = view.findViewById(R.id.card_device_hosted_iv)
    val hostedIcon get() = hostedTag
    val healthCheckTag: View = view.findViewById(R.id.card_device_health_status_iv)
    val healthCheckIcon get() = healthCheckTag
    val riskIcon: View = view.findViewById(R.id.card_device_risk_status_iv)
    val disabledMask: View = view.findViewById(R.id.disable_mask_layout)
    val unDisturbIv: ImageView = view.findViewById(R.id.disturb_iv)
    val loadingView: View = view.findViewById(R.id.card_loading_pb)
    val offlineView: View = view.findViewById(R.id.offline_tv)
    val offlineIcon get() = offlineView
    val shareView: View = view.findViewById(R.id.acusence_iv)
    val tagIcon: View = view.findViewById(R.id.local_tag_iv)
    val localView: View = view.findViewById(R.id.tv_card_device_local_device_tag)
    val redDot: View = view.findViewById(R.id.red_dot_iv)
}

/** A Pyronix panel's card (card_adapter_pyronix_item). */
class CardViewHolder(view: View) : DeviceItemViewHolder(view) {
    val titleView get() = nameText
    val secondaryView get() = statusText
    val clickView: View get() = itemView
}

/** Two channels of a device side by side (card_adapter_two_channel_item2). */
class TwoChannelViewHolder(view: View) : BaseViewHolder(view) {
    val firstChannel: ChannelItemView? = ChannelItemView(view.findViewById(R.id.base_channel_item0))
    val secondChannel: ChannelItemView? = ChannelItemView(view.findViewById(R.id.base_channel_item1))
}

/** Up to four channels of a device in one row (card_adapter_four_channel_item). */
class ChannelGroupViewHolder(view: View, val channelItems: List<ChannelItemView?>) : BaseViewHolder(view) {
    val channelItemViews get() = channelItems
}

/** The row under a device's channels (card_adapter_multi_more_item). */
class MoreItemHolder(view: View) : BaseViewHolder(view) {
    val container: View = view
    val arrowIcon: ImageView = view.findViewById(R.id.more_arrow_iv)
    val labelText: TextView = view.findViewById(R.id.more_label_tv)
}

/** Shows a channel in a channel place of a card: its name; a tap plays it. */
class ChannelAdapter(val clickListener: CameraListItemClickListener, val context: Context) {
    fun bindChannel(item: DeviceCameraItem, view: ChannelItemView) = bind(item.deviceInfo, item.cameraInfo, view)

    fun bindChannel(pair: DeviceCameraPair, view: ChannelItemView) = bind(pair.iDeviceInfo, pair.iCameraInfo, view)

    private fun bind(device: DeviceInfo2, camera: ChannelDevice, view: ChannelItemView) {
        (view.itemView as? TextView)?.text = camera.cameraName
        view.itemView.setOnClickListener { clickListener.onCameraClick(device, camera) }
    }
}

typealias ChannelItemBinder = ChannelAdapter

/** A hint that drops down under a card's tag. */
class TagHintPopup(context: Context) : PopupWindow(context) {
    val hintText = TextView(context).apply { setPadding(24, 16, 24, 16) }

    init {
        contentView = hintText
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
    }
}

package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager

/*
 * The holder managers of the home card list (HomeCardChannelListFragment registers one for each
 * row model of CardModels.kt): a device's card opens what the device offers, a channel opens its
 * live view, the expand row folds or unfolds the device's channels.
 */

/** A device's card: logo, name, share, upgrade and state (see [CameraListAdapter]); a tap plays its channels. */
open class CardDeviceHolderManager(listener: CameraListItemClickListener, context: Context) :
    CameraListAdapter<Any, DeviceItemViewHolder>(listener, context) {

    override fun getLayoutId(): Int = R.layout.card_adapter_multidevice_item

    /** The logo shown while the device's own loads, or when it can't. */
    override fun getLayoutId(data: DeviceInfo2): Int = R.drawable.home_dvr_card

    override fun createViewHolder(parent: ViewGroup): DeviceItemViewHolder = DeviceItemViewHolder(inflateItemView(parent))

    override fun bindViewHolder(data: Any, holder: DeviceItemViewHolder) {
        val device = (data as CardDeviceModel).deviceInfo
        bindViewHolder(device, holder)
        holder.itemView.setOnClickListener { open(device) }
    }

    open fun open(device: DeviceInfo2) = clickListener.openDeviceLiveChannels(device)
}

/** Alarm panels open the panel's page. */
open class CardAlarmHostHolderManager(listener: CameraListItemClickListener, context: Context) : CardDeviceHolderManager(listener, context) {
    override fun open(device: DeviceInfo2) = clickListener.openDeviceAlarmHost(device)
}
class CardAxiomHolderManager(listener: CameraListItemClickListener, context: Context) : CardAlarmHostHolderManager(listener, context)

/** Door stations open their entrance page. */
open class CardEntranceDoorHolderManager(listener: CameraListItemClickListener, context: Context) : CardDeviceHolderManager(listener, context) {
    override fun open(device: DeviceInfo2) = clickListener.openEntranceGuard(device)
}
class CardGatewayDoorHolderManager(listener: CameraListItemClickListener, context: Context) : CardEntranceDoorHolderManager(listener, context)

/** Routers and chimes have no channels: a tap opens their settings. */
class CardRouterHolderManager(listener: CameraListItemClickListener, context: Context) : CardDeviceHolderManager(listener, context) {
    override fun open(device: DeviceInfo2) = clickListener.onDeviceSettings(device)
}
class CardChimeHolderManager(listener: CameraListItemClickListener, context: Context) : CardDeviceHolderManager(listener, context) {
    override fun open(device: DeviceInfo2) = clickListener.onDeviceSettings(device)
}

class CardNetSwitchHolderManager(listener: CameraListItemClickListener, context: Context) : CardDeviceHolderManager(listener, context) {
    override fun open(device: DeviceInfo2) = clickListener.openSwitchPage(device)
}

/** The four channel places of a channel row; a row of two uses the first two. */
class CardChannelRowViewHolder(view: View) : BaseViewHolder(view) {
    val channelViews: List<TextView> = listOf(R.id.base_channel_item0, R.id.base_channel_item1,
        R.id.base_channel_item2, R.id.base_channel_item3).map { view.findViewById<TextView>(it) }
}

/** An unfolded device's row of two channels (card2), each with its name; a tap plays the channel. */
open class CardChannelRowHolderManager(val clickListener: CameraListItemClickListener, val context: Context) :
    ViewHolderManager<Any, BaseViewHolder>() {

    override fun getLayoutId(): Int = R.layout.card_adapter_four_channel_item

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = CardChannelRowViewHolder(inflateItemView(parent))

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val (device, cameras) = when (data) {
            is CameraRowModel -> data.deviceInfo to listOfNotNull(data.first, data.second)
            else -> (data as DeviceCameraRowItem).let { it.deviceInfo to listOfNotNull(it.first, it.second).map { pair -> pair.cameraInfo } }
        }
        (holder as CardChannelRowViewHolder).channelViews.forEachIndexed { i, view ->
            val camera = cameras.getOrNull(i)
            view.visibility = if (camera != null) View.VISIBLE else if (i < 2) View.INVISIBLE else View.GONE
            view.text = camera?.cameraName
            view.setOnClickListener { camera?.let { clickListener.onCameraClick(device, it) } }
        }
    }
}

/** The favourites' card, as the line list shows it. */
typealias CardFavoriteHolderManager = HomePhoneCollectionManager

/** A row of text: the list's top, bottom or a notice. */
open class CardTextHolderManager(val clickListener: CameraListItemClickListener, val context: Context) :
    ViewHolderManager<Any, BaseViewHolder>() {

    override fun getLayoutId(): Int = R.layout.home_phone_adapter_line

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = CardLineViewHolder(inflateItemView(parent))

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        (holder as CardLineViewHolder).textView.text = (data as CardTextModel).text
    }
}

class CardHeaderHolderManager(listener: CameraListItemClickListener, context: Context) : CardTextHolderManager(listener, context)
class CardFooterHolderManager(listener: CameraListItemClickListener, context: Context) : CardTextHolderManager(listener, context)
class CardNoticeHolderManager(listener: CameraListItemClickListener, context: Context) : CardTextHolderManager(listener, context)

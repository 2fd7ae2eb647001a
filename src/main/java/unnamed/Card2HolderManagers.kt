package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.BaseMultiItemAdapter
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager

/**
 * The rows of the home card list (card2) that show one device: its name, and a tap opens it; its
 * more button opens its settings.
 * Each kind of row registers its own manager under its own name.
 */
abstract class DeviceRowManager(val listener: CameraListItemClickListener) : ViewHolderManager<Any, BaseViewHolder>() {

    /** Whether the row is the header of a device with several channels, with their fold button (a guide points at it). */
    open fun foldsChannels(device: DeviceInfo2): Boolean = false

    override fun getLayoutId(): Int = R.layout.card2_device_row_item

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = BaseViewHolder(inflateItemView(parent))

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val device = (data as? BaseDeviceInfoPresenter)?.deviceInfo ?: (data as? DeviceInfoHolder)?.iDeviceInfo
        holder.itemView.findViewById<TextView>(R.id.card2_row_name).text =
            device?.deviceName?.takeIf { it.isNotEmpty() } ?: device?.deviceSerial ?: ""
        holder.itemView.setOnClickListener { device?.let { onRowClick(data, it) } }
        // A device's more button (the first-use guide points at it) opens the device's settings.
        holder.itemView.findViewById<View>(R.id.device_more_iv).apply {
            visibility = if (device != null) View.VISIBLE else View.GONE
            setOnClickListener { device?.let { listener.onDeviceSettings(it) } }
        }
        // As a card's fold button: a tap folds or unfolds the device's channels.
        holder.itemView.findViewById<View>(R.id.multi_channel_fold_iv).apply {
            visibility = if (device != null && foldsChannels(device)) View.VISIBLE else View.GONE
            setOnClickListener { device?.let { listener.onItemClick(data, it) } }
        }
    }

    /** A tap on the row: the device's page (a camera's live view). */
    open fun onRowClick(data: Any, device: DeviceInfo2) = listener.onDeviceClick(device)
}

class DeviceListItemManager(context: Context, listener: CameraListItemClickListener) : DeviceRowManager(listener)

class DeviceCardViewManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)


/** A folded device's channels as a strip of channel cards ([ChannelCardItem]) under its name row; a tap on one plays it. */
open class BaseDeviceItemManager(listener: CameraListItemClickListener, context: Context) :
    CameraListItemManager2<BaseDeviceItem>(listener, context) {

    /** The manager of the strip's channel cards. */
    open fun createChannelManager(): ViewHolderManager<*, *> = ChannelCardItem(context, listener)

    override fun getLayoutId(): Int = R.layout.card2_channel_strip_item

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = CameraListViewHolder(inflateItemView(parent)).apply {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setRecycledViewPool(recycledViewPool)
        recyclerView.adapter = BaseMultiItemAdapter<Any>().apply { register(DeviceCameraPair2::class.java, createChannelManager()) }
    }
}

/** A Pyronix panel's card: its name; a tap opens the panel's verify. */
class PyronixItemManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

/** A router's card (DeviceInfoItem): its WAN rates and terminal count; a tap opens the router's page. */
typealias DeviceInfoItemManager = RouterDeviceItemAdapter

class DeviceStatusManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

/** A row of an unfolded door station's channels; a tap on one opens the station's live page. */
class DeviceTagManager(listener: CameraListItemClickListener, context: Context) : CardChannelRowHolderManager(listener, context)

/** A row of an unfolded device's channels; a tap on one opens its live view. */
class DualDeviceManager(listener: CameraListItemClickListener, context: Context) : CardChannelRowHolderManager(listener, context)

class ExtraCardManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

class SubsysStatusManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

class OneAreaManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

class TipCardManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

/** A folded door station's channels as a strip of channel cards ([PictureItemAdapter]), with their lock buttons. */
class DeviceInfoCardManager(listener: CameraListItemClickListener, context: Context) : BaseDeviceItemManager(listener, context) {
    override fun createChannelManager(): ViewHolderManager<*, *> = PictureItemAdapter(context, listener)
}

class DeviceInfoFlagManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener)

/** A panel's header row: a tap opens the panel's page; its fold button, when it has several areas, folds them. */
class SubsysItemManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener) {
    override fun foldsChannels(device: DeviceInfo2) =
        !AxProDataCache.expandAll && (AxProDataCache.deviceTabExList[device.deviceID]?.devices?.size ?: 0) > 1
}

/** The header row of a device with several channels (or an alarm host): a tap folds or unfolds them. */
class DeviceInfoBooleanManager(listener: CameraListItemClickListener) : DeviceRowManager(listener) {
    override fun foldsChannels(device: DeviceInfo2) = true

    override fun onRowClick(data: Any, device: DeviceInfo2) = listener.onItemClick(data, device)
}

class DeviceInfoRequestManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener) {
    override fun foldsChannels(device: DeviceInfo2) = (device.cameraListObj?.size ?: 0) > 1

    override fun onRowClick(data: Any, device: DeviceInfo2) = listener.onItemClick(data, device)
}

/** The operation banner: its title; a tap opens its link. */
class BannerViewHolderManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener) {
    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val banner = data as BannerItem
        holder.itemView.findViewById<TextView>(R.id.card2_row_name).text = banner.title ?: ""
        holder.itemView.setOnClickListener { banner.url?.let { listener.onBannerClick(it) } }
    }
}

/** The favourites row: the first favourite's name; a tap plays it. */
class HomePhoneManager(listener: CameraListItemClickListener, context: Context) : DeviceRowManager(listener) {
    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        val favorites = (data as HomePhoneData).favorites
        holder.itemView.findViewById<TextView>(R.id.card2_row_name).text = favorites.firstOrNull()?.name ?: ""
        holder.itemView.visibility = if (favorites.isEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { favorites.firstOrNull()?.let { listener.playFavorite(it) } }
    }
}

/** A signed-in user without devices: a tap offers the ways to add one (scan, by hand, on this network). */
class NoDeviceLoginManager(listener: CameraListItemClickListener) : DeviceRowManager(listener) {
    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.card2_row_name).setText(R.string.add_device)
        holder.itemView.setOnClickListener { listener.onEmptyAction() }
    }
}

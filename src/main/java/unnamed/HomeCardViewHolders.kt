package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
 * The holders of the home cards (card2), over the layouts of the same names: each
 * card's title row is DeviceCardViewHolder's (card2_device_header).
 */

/**
 * A one-channel device's card (card2_adapter_ipc_item), and a folded device's strip of channel
 * cards (card2_channel_strip_item, its title row hidden): each looks up the views of its own layout.
 */
class CameraListViewHolder(view: View) : DeviceCardViewHolder(view) {
    val cameraLayout by lazy { CameraCardViewHolder(view.findViewById<View>(R.id.camera_layout)) }
    val cameraCardArea: View by lazy { view.findViewById<View>(R.id.camera_card_area) }
    val actionView: View = view.findViewById(R.id.card_action_layout)
    val enableOverlay: View = view.findViewById(R.id.disable_mask_layout)
    val disturbIcon: ImageView = view.findViewById(R.id.disturb_iv)
    val nvrDisturbIv: ImageView = view.findViewById(R.id.nvr_disturb_iv)
    val acuSenceIv: ImageView = view.findViewById(R.id.acusence_iv)
    val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.channel_strip_rv) }
    val itemContainer: View get() = enableOverlay
    val dangerousIv: ImageView by lazy { view.findViewById<ImageView>(R.id.dangerous_upgrade_iv) }
}

/** The row closing a device's card (card2_bottom_operate_item). */
class CameraListItemViewHolder(view: View) : BaseViewHolder(view) {
    val maskView: View = view.findViewById(R.id.bottom_mask_view)
    val operateView: View = view.findViewById(R.id.channel_operate_tv)
    val redDotView: View = view.findViewById(R.id.operate_red_dot_iv)
    val nvrDisturbIv: ImageView = view.findViewById(R.id.nvr_disturb_iv)
    val acuSenceIv: ImageView = view.findViewById(R.id.acusence_iv)
}

/** An access-control device's card (card2_adapter_entrance_item). */
class EntranceViewHolder(view: View) : DeviceCardViewHolder(view) {
    val cameraCard = CameraCardViewHolder(view.findViewById(R.id.camera_layout))
    val emptyView: View = view.findViewById(R.id.entrance_empty_tv)
    val deviceView: View = view.findViewById(R.id.entrance_device_layout)
    val clickInterceptView: View = view.findViewById(R.id.entrance_click_intercept_layout)
    val loadingView: View = view.findViewById(R.id.entrance_loading_pb)
    val lockButton: ImageView = view.findViewById(R.id.entrance_lock_iv)
    val doorStatusText: TextView = view.findViewById(R.id.door_status_tv)
    val disabledView: View = view.findViewById(R.id.disable_mask_layout)
}

/** A network switch's card (card2_adapter_net_switch_item). */
class CardItemViewHolder(view: View) : DeviceCardViewHolder(view)

/** The row of the channels played last (home_pad_phone_adapter_recent). */
class RecentViewHolder(view: View) : BaseViewHolder(view)

/** The click listener that does nothing (so the views beneath get no tap), under the bottom row's name. */
val EmptyClickListener: View.OnClickListener get() = NoOpClickListener2.INSTANCE

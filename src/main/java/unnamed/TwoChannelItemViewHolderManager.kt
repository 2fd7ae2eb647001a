/*
 * Builds and binds a card that shows two channels of one device. The first slot is always bound to
 * camera1. The second slot is bound and shown only when camera2 is set; otherwise it is hidden
 * with INVISIBLE, so it keeps its space.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager

class TwoChannelItemViewHolderManager(private val clickListener: CameraListItemClickListener, private val context: Context) : BaseViewHolderManager<TwoChannelCardData, TwoChannelViewHolder>() {

    override fun getLayoutId(): Int {
        return R.layout.card_adapter_two_channel_item2
    }

    override fun createViewHolder(parent: ViewGroup): TwoChannelViewHolder {
        return TwoChannelViewHolder(inflate(parent))
    }

    override fun bindViewHolder(data: TwoChannelCardData, viewHolder: TwoChannelViewHolder) {
        val twoChannelCardData: TwoChannelCardData = data
        val twoChannelViewHolder:TwoChannelViewHolder = viewHolder
        // Each slot gets its own ChannelAdapter, created on every bind. The `!!` calls throw if
        // the holder has no view for that slot.
        val twoChannelBinder = ChannelAdapter(clickListener,context)
        twoChannelBinder.bindChannel(DeviceCameraItem(twoChannelCardData.device, twoChannelCardData.camera1),twoChannelViewHolder.firstChannel!!)
        if (twoChannelCardData.camera2 != null) {
            twoChannelViewHolder.secondChannel?.itemView?.visibility = View.VISIBLE
            val secondChannelBinder = ChannelAdapter(clickListener,context)
            secondChannelBinder.bindChannel(DeviceCameraItem(twoChannelCardData.device, twoChannelCardData.camera2!!),twoChannelViewHolder.secondChannel!!)
            // The early return skips the INVISIBLE line below, so a bound second slot stays
            // visible.
            return
        }
        twoChannelViewHolder.secondChannel?.itemView?.visibility = View.INVISIBLE
    }
}

/*
 * Binds a recycler row holding up to two thermometry channels, both built from the row's first
 * item, plus an overlay for a disabled item. bindViewHolder expects a TwoChannelItem and a
 * ChannelItemHolder from createViewHolder, and binds each channel through a new
 * ThermometryChannelAdapter sharing the click listener.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.thermometry.multiadapter.recycler.BaseViewHolderManager

class ThermometryTwoChannelItemManager(
    private val itemClickListener: IThermometryItemClickListener,
    private val context: Context
) : BaseViewHolderManager() {

    override val layoutId: Int
        get() = R.layout.thermometry_adapter_two_channel_item2

    override fun bindViewHolder(data: Any, holder: BaseViewHolder) {
        data as TwoChannelItem
        holder as ChannelItemHolder
        ThermometryChannelAdapter(itemClickListener, context).bindData(
            ThermometryChannelData(data.first, data.firstChannelNo),
            holder.channel1!!
        )
        if (data.secondChannelNo != null) {
            holder.channel2?.itemView?.isVisible = true
            ThermometryChannelAdapter(itemClickListener, context).bindData(
                ThermometryChannelData(data.first, data.secondChannelNo!!),
                holder.channel2!!
            )
        } else {
            // Invisible rather than gone, so the empty second slot keeps its space in the layout.
            holder.channel2?.itemView?.isInvisible = true
        }

        // 显示禁用界面
        if (data.first.isTempEnable && data.first.isEnable) {
            holder.disableLayout.isGone = true
        } else {
            holder.disableLayout.isVisible = true
            // The overlay shows when temperature or the item itself is disabled; its text shows
            // only for isUpgradeTempDev rows.
            if (data.isUpgradeTempDev) {
                holder.disableText.isVisible = true
            } else {
                holder.disableText.isGone = true
            }
        }

        // Set on every bind, even while the overlay is gone, replacing the listener of the row
        // previously bound to this holder.
        holder.disableLayout.setOnClickListener {
            itemClickListener.onDisableLayoutClick(data.first)
        }

        holder.disableText.text = "- " + context.getString(R.string.tmt_service_disable) + " -"
    }

    override fun createViewHolder(viewGroup: ViewGroup): BaseViewHolder = ChannelItemHolder(inflateItemView(viewGroup))

}

/*
 * Binds the "more" footer row under a device card in the camera list. A null expanded flag gives a
 * row with no toggle, which shows a "channel not linked" label only when the device has no
 * cameras. True or false shows a down arrow with "more" or an up arrow with "pack up", and a click
 * on the row passes the device to the listener. The whole row is dimmed when the dangerous-upgrade
 * gray flag is on and the device shows a red dot and is judged vulnerable.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.adapter.manager.BaseViewHolderManager
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.utils.Utils

class MoreItemViewManager(private val clickListener: CameraListItemClickListener, private val context: Context) : BaseViewHolderManager<Any, BaseViewHolder>() {
    override fun getLayoutId(): Int {
        return R.layout.card_adapter_multi_more_item
    }

    override fun bindViewHolder(viewModel: Any, viewHolder: BaseViewHolder) {
        // Holds the container alpha, which is 0.3 for a dimmed row and 1.0 otherwise.
        var preview: Float?
        val moreItemData: MoreItemData = viewModel as MoreItemData
        val holder: MoreItemHolder = viewHolder as MoreItemHolder
        val keepDirection: Boolean? = moreItemData.expanded
        if (keepDirection == null) {
            holder.arrowIcon.visibility = View.GONE
            holder.container.setBackgroundResource(R.drawable.multi_bottom_shadow)
            if (moreItemData.deviceInfo.getCameraListSize() === 0) {
                // Clearing the listener matters because holders are recycled: a holder last bound
                // to an expandable row would otherwise still react to clicks.
                holder.container.setOnClickListener(null)
                holder.labelText.visibility = View.VISIBLE
                holder.labelText.setText(R.string.channel_not_link)
                holder.labelText.setPadding(0, 0, 0, Utils.dpToPx(context, 20.0f))
            } else {
                holder.container.setOnClickListener(null)
                holder.labelText.visibility = View.GONE
            }
        } else {
            holder.arrowIcon.visibility = View.VISIBLE
            holder.labelText.visibility = View.VISIBLE
            holder.labelText.setPadding(0, 0, 0, Utils.dpToPx(context, 10.0f))
            holder.arrowIcon.setPadding(0, 0, 0, Utils.dpToPx(context, 10.0f))
            holder.container.setBackgroundResource(R.drawable.card_bottom_radius_shadow)
            if (keepDirection) {
                holder.arrowIcon.setImageResource(R.drawable.camera_arrow_down)
                holder.labelText.setText(R.string.hc_more)
            } else {
                holder.arrowIcon.setImageResource(R.drawable.camera_arrow_up)
                holder.labelText.setText(R.string.pack_up)
            }
            holder.container.setOnClickListener { this.onMoreClick(moreItemData, it) }
        }
        // All three checks must hold to dim the row. A deviceInfo that is not a DeviceInfoEx is
        // passed to the vulnerability check as null.
        if ((GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get() as Number).toInt() == 1
            && moreItemData.deviceInfo.isShowRedDot()
            && DeviceUpgradeWarningHelper.isVulnerableDevice(
                (moreItemData.deviceInfo as? DeviceInfoEx?)?.deviceInfoExt
            )) {
            preview = 0.3f
        } else {
            preview = 1.0f
        }
        // Alpha is set on every bind, so a recycled container never keeps the dimming of an
        // earlier device.
        holder.container.alpha = preview
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        // The holder made here is the MoreItemHolder type that bindViewHolder casts to.
        return MoreItemHolder(createItemView(parent))
    }

    private fun onMoreClick(moreItemData: MoreItemData, view: View) {
        clickListener.onMoreItemClick(moreItemData.deviceInfo)
    }
}

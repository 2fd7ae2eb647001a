/*
 * Binds one channel row of a thermometry list. onBindViewHolder casts the data to ChannelItemData
 * and the holder to the ChannelItemViewHolder made by onCreateDifferViewHolder. bindData then sets
 * the click listener, the cover or offline layout, the share tag and the name. A row click passes
 * the item's device and camera to the given listener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.thermometry.multiadapter.recycler.BaseViewHolderManager

class ThermometryChannelAdapter(private val itemClickListener:IThermometryItemClickListener,
    private val context:Context) : BaseViewHolderManager() {
    override fun getLayoutId() = R.layout.thermometry_adapter_base_channel_item2

    override fun onBindViewHolder(bindingData:Any, holder:BaseViewHolder) {
        // Both casts throw if this manager is handed a different data or holder type.
        bindData(bindingData as ChannelItemData, holder as ChannelItemViewHolder)
    }

    override fun onCreateDifferViewHolder(parentView:ViewGroup):BaseViewHolder {
        val view = inflateView(parentView)
        return ChannelItemViewHolder(view)
    }

    fun bindData(channelItemData:ChannelItemData, holder:ChannelItemViewHolder) {
        // The listener is replaced on each bind, so a recycled holder reports the item it was
        // bound to last.
        holder.channelItemLayout.setOnClickListener {
            itemClickListener.onChannelItemClick(channelItemData.device, channelItemData.camera)
        }
        // The cover loads only when both the device and the camera are online. Otherwise the
        // offline layout replaces it.
        if (channelItemData.device.isOnline() && channelItemData.camera.isOnline()) {
            holder.offlineLayout.setVisibility(View.GONE)
            holder.channelBgImage.setVisibility(View.VISIBLE)
            // Online names use colour c4 and offline names c5, set in each branch so a recycled
            // row never keeps the other colour.
            holder.channelNameText.setTextColor(this.context.getResources().getColor(R.color.c4))
            holder.channelBgImage.setScaleType(ImageView.ScaleType.FIT_XY)
            val coverRequest = CameraCoverLoader(this.context).load(channelItemData.camera)
            coverRequest.defaultImageRes = R.drawable.default_camera_cover
            coverRequest.into(holder.channelBgImage)
        } else {
            holder.channelBgImage.setVisibility(View.GONE)
            holder.channelNameText.setTextColor(this.context.getResources().getColor(R.color.c5))
            holder.offlineLayout.setVisibility(View.VISIBLE)
        }
        // The share tag needs the device to be sharing and online; the camera's state is not
        // checked here.
        if (channelItemData.device.isSharing() && channelItemData.device.isOnline()) {
            holder.shareText.setVisibility(View.VISIBLE)
        } else {
            holder.shareText.setVisibility(View.GONE)
        }
        holder.channelNameText.setText(channelItemData.camera.getCameraName())
    }
}

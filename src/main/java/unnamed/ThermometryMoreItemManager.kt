/*
 * Binds the collapse/expand footer row of a thermometry multi-item list and picks one of three
 * states from the item's nullable isCollapsed flag. A null flag gives a plain footer with no arrow
 * and no click action. It shows a "channel not linked" text only when the device has no cameras.
 * True or false shows an arrow and a label, and a tap passes the device serial to the listener's
 * onMoreClick.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.thermometry.multiadapter.recycler.BaseViewHolderManager
import com.hikvision.hikconnect.utils.Utils

/**
 * Description： 折叠/展开项的Manager
 */
class ThermometryMoreItemManager(private val iThermometryItemClickListener: IThermometryItemClickListener,
                                 private val context: Context) : BaseViewHolderManager() {
    
    override fun getLayoutId(): Int {
        return R.layout.thermometry_adapter_multi_more_item
    }

    override fun bindViewHolder(item: Any, holder: BaseViewHolder) {
        val moreItemData = item as ThermometryMoreItemData
        val moreMultiHolder = holder as MultiChoiceViewHolder
        // Null is the case that cannot be toggled. The click listener is cleared because a
        // recycled holder may still carry one from a toggleable binding.
        if (moreItemData.isCollapsed == null) {
            moreMultiHolder.arrowImage.visibility = View.GONE
            moreMultiHolder.bottomLayout.setBackgroundResource(R.drawable.multi_bottom_shadow)
            moreMultiHolder.bottomLayout.setOnClickListener(null)
            if (moreItemData.iDeviceInfo.cameraListSize == 0) { // 只显示“通道未添加”
                moreMultiHolder.bottomText.visibility = View.VISIBLE
                moreMultiHolder.bottomText.setText(R.string.channel_not_link)
                // The bottom padding is 20 dp here, against 10 dp in the toggleable state.
                moreMultiHolder.bottomText.setPadding(0, 0, 0, Utils.dp2px(context, 20f))
            } else {
                moreMultiHolder.bottomText.visibility = View.GONE
            }
        } else {
            moreMultiHolder.arrowImage.visibility = View.VISIBLE
            moreMultiHolder.bottomText.visibility = View.VISIBLE
            moreMultiHolder.bottomText.setPadding(0, 0, 0, Utils.dp2px(context, 10f))
            moreMultiHolder.arrowImage.setPadding(0, 0, 0, Utils.dp2px(context, 10f))
            moreMultiHolder.bottomLayout.setBackgroundResource(R.drawable.card_bottom_radius_shadow)
            // True shows the down arrow with the "more" label, and false shows the up arrow with
            // the "pack up" label. The flag was checked non-null above, so the !! cannot fail
            // here.
            if (moreItemData.isCollapsed!!) {
                moreMultiHolder.arrowImage.setImageResource(R.drawable.camera_arrow_down)
                moreMultiHolder.bottomText.setText(R.string.hc_more)
            } else {
                moreMultiHolder.arrowImage.setImageResource(R.drawable.camera_arrow_up)
                moreMultiHolder.bottomText.setText(R.string.pack_up)
            }
            moreMultiHolder.bottomLayout.setOnClickListener {
                // Reads the device serial, named cameraId here, from the bound item when the tap
                // happens.
                val cameraId = moreItemData.iDeviceInfo.deviceSerial
                iThermometryItemClickListener.onMoreClick(cameraId)
            }
        }
    }

    /**
     * Wraps the inflated item view in a MultiChoiceViewHolder, the type that bindViewHolder casts
     * the holder back to.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return MultiChoiceViewHolder(inflateItemView(parent))
    }
}

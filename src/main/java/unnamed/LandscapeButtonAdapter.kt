/*
 * Renders each DeviceConfig as a landscape icon button. The icon image, enabled state and tint
 * come from the item, and a tap goes through the static onButtonClick to the item's performClick.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton

/**
 * 按钮适配器
 */

class LandscapeButtonAdapter(context: Context, data: List<DeviceConfig>)
    : BaseItemListAdapter(context, data) {
    override fun getItemLayoutId(): Int = R.layout.item_common_button_landscape_layout

    override fun bindItem(holder: BaseItemListAdapter.ItemViewHolder, position: Int) {
        // Rows whose item is null are not bound.
        items[position]?.let {
            // Enabled and inactive gives white, enabled and active gives c3, and disabled gives
            // translucent white.
            val color = when {
                it.isButtonEnabled && !it.isActive -> R.color.white
                it.isButtonEnabled && it.isActive -> R.color.c3
                else ->  R.color.white_a40
            }
            // Clears the background so only the tinted icon shows.
            holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).setBackgroundResource(0)
            holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).isEnabled = it.isButtonEnabled
            holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).setImageResource(it.iconResId)
            ImageTintHelper.setImageTint(holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv), ColorUtils.getColor(context, color))
            holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).setOnClickListener { view -> onButtonClick(it, view)}
        }
    }

    /**
     * Inflates the same layout that getItemLayoutId returns. Passing false leaves attaching to the
     * parent to the caller.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemListAdapter.ItemViewHolder {
        return BaseItemListAdapter.ItemViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_common_button_landscape_layout, parent, false)
        )
    }

    companion object {
        @JvmStatic
        fun onButtonClick(item: DeviceConfig, view: View) {
            item.performClick()
        }
    }
}

/*
 * Binds each DeviceConfig in the shared item list to one icon button from
 * item_common_button_layout. The icon and its tint come from the item's state, the enabled flag
 * follows isActionEnabled, and a tap runs the item's own action.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

class ButtonLayoutAdapter(context: Context, data: List<DeviceConfig>) :
    BaseItemListAdapter(context, data) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_common_button_layout
    }

    override fun bindItem(holder: BaseItemListAdapter.ItemViewHolder, position: Int) {
        val item = items[position]
        // A null slot in items returns at once, so the recycled view keeps whatever it was bound
        // to last.
        if (item == null) {
            return
        }
        // Disabled items get black_a20 whatever isChecked says; only enabled items split on
        // isChecked, with unchecked giving black_a70 and checked giving c3.
        val iconColor = if (item.isActionEnabled() && !item.isChecked) {
            R.color.black_a70
        } else if (item.isActionEnabled() && item.isChecked) {
            R.color.c3
        } else {
            R.color.black_a20
        }
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv)
            .setImageResource(item.getIconResId())
        ImageViewUtils.setImageTint(
            holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv),
            ColorUtils.getColor(context, iconColor)
        )
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv)
            .setEnabled(item.isActionEnabled())
        // The icon is named by the button's label, as the bars show no word under it.
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).contentDescription =
            item.getNameRes().takeIf { it != 0 }?.let { context.getString(it) }
        // Clicks reach performAction only while the button is enabled, since a disabled view fires
        // no click listener.
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv)
            .setOnClickListener { v: View -> item.performAction() }
    }
}

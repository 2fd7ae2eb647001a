/*
 * Binds DeviceConfig items to rows holding one icon button, whose tint, enabled state and
 * description follow the item and whose taps call the item's performClick.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton

class ButtonListAdapter(
    context: Context, data: List<DeviceConfig>
) : BaseItemListAdapter(context, data) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_common_button_layout
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        // A null item returns early, leaving whatever the recycled view last showed.
        val item = items[position] ?: return
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv)
            .setBackgroundResource(0)
        // Enabled and unchecked gives black_a70, enabled and checked gives c3, and any disabled
        // item gives black_a20 whatever its checked state.
        val executeTint = if (item.isActionEnabled && !item.isChecked) R.color.black_a70 else if (item.isActionEnabled && item.isChecked) R.color.c3 else R.color.black_a20
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).setImageResource(item.iconRes)
        ImageViewUtils.setImageTint(
            holder.itemView.findViewById(R.id.item_button_icon_iv) as AppCompatImageButton,
            ColorUtils.getColor(context, executeTint)
        )
        // A disabled button does not deliver taps to the listener set below; a name resource of 0
        // leaves the description null.
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv)
            .setEnabled(item.isActionEnabled)
        // The icon is named by the button's label, as the bars show no word under it.
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).contentDescription =
            item.getNameRes().takeIf { it != 0 }?.let { context.getString(it) }
        holder.itemView.findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).setOnClickListener {
            item.performClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflates the same layout that getItemLayoutId names, with attachToRoot false so the
        // parent only supplies layout parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.item_common_button_layout, parent, false)
        return ItemViewHolder(view)
    }
}

/*
 * Lists shortcut buttons for editing. Each non-null DeviceConfig shows its icon and name with a
 * close button, and close taps are forwarded to listener.onItemClose with that config.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class ShortcutButtonEditAdapter(
    val mContext: Context,
    val mAbilities: List<DeviceConfig?>
) : RecyclerView.Adapter<ShortcutButtonEditAdapter.ItemViewHolder>() {
    /**
     * While this is null, close taps are ignored.
     */
    var listener: ShortcutItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_shortcut_button_edit_layout, parent, false)
        // Items are inflated with the parent for layout params but not attached, because
        // RecyclerView attaches them itself.
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun onItemCloseClick(deviceConfig: DeviceConfig, view: View) {
        listener?.onItemClose(deviceConfig)
    }

    /**
     * Null entries are counted here too.
     */
    override fun getItemCount(): Int {
        return mAbilities.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val ab = mAbilities[position]
        // A null entry binds nothing. The close-button rule uses itemCount, so a list with one
        // real entry and one null entry still shows the close button.
        if (ab != null) {
            // The last remaining button cannot be removed
            holder.itemView
                .findViewById<AppCompatImageButton>(R.id.item_close_btn).visibility =
                if (itemCount == 1) View.GONE else View.VISIBLE
            holder.itemView
                .findViewById<AppCompatImageButton>(R.id.item_button_icon_iv).setImageResource(ab.getIconRes())
            ImageViewUtils.setImageTint(
                holder.itemView
                    .findViewById<AppCompatImageButton>(R.id.item_button_icon_iv),
                ColorUtils.getColor(mContext, R.color.black_a70)
            )
            holder.itemView
                .findViewById<AppCompatTextView>(R.id.button_name_tv).setText(ab.getNameRes())
            // With clickable turned off, the icon does not consume taps itself.
            holder.itemView
                .findViewById<AppCompatImageButton>(R.id.item_button_icon_iv)
                .setClickable(false)
            // The listener captures this bind's config, so a recycled holder reports the item it
            // now shows.
            holder.itemView
                .findViewById<AppCompatImageButton>(R.id.item_close_btn).setOnClickListener { view ->
                    onItemCloseClick(ab, view)
                }
        }
    }
}

/*
 * Holds the views of one list row: a disable overlay with its text, and two channel item holders
 * wrapping the row's two channel item views.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class ChannelItemHolder(view: View) : BaseViewHolder(view) {
    val disableLayout = view.findViewById<FrameLayout>(R.id.disable_layout)
    val disableText = view.findViewById<TextView>(R.id.disable_tv)
    val item1 = ChannelItemViewHolder(view.findViewById(R.id.base_channel_item1))
    val item2 = ChannelItemViewHolder(view.findViewById(R.id.base_channel_item2))
}

/*
 * Looks up a row's disabled-state frame and text once at construction and keeps them with the
 * given list of channel item holders.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class ChannelDisabledViewHolder(
    view: View,
    val channelHolderList: List<ChannelItemViewHolder>
) : BaseViewHolder(view) {
    val disableLayout: FrameLayout = view.findViewById(R.id.disable_layout)
    val disableText: TextView = view.findViewById(R.id.disable_tv)
}

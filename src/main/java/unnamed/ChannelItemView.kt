package unnamed

import android.view.View

/**
 * One channel card included in a device card of the home list.
 */
class ChannelItemView(val itemView: View) {
    val view get() = itemView
}

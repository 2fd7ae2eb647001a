/*
 * Holds a channel row's view and looks up its two lock image views once, at construction.
 */
package unnamed

import android.view.View
import android.widget.ImageView

open class LockViewHolder(val view: View) : ChannelViewHolder(view) {

    val lockImageView1 = view.findViewById<ImageView>(ViewIds2.image_view_lock1)
    val lockImageView2 = view.findViewById<ImageView>(ViewIds2.image_view_lock2)

}

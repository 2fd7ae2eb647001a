/*
 * Holds one list row made of two channel item views and wraps each of them in a
 * CameraLayoutBinding when the holder is built.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChannelPairViewHolder(view: View) : BaseViewHolder(view) {
    lateinit var item1: CameraLayoutBinding
    lateinit var item2: CameraLayoutBinding

    /**
     * If either id is missing from the row layout, the non-null View declaration makes
     * construction throw.
     */
    init {
        run {
            val itemView1: View = view.findViewById<View>(ViewIds2.base_channel_item1)
            item1 = CameraLayoutBinding(itemView1)
        }
        run {
            val itemView2: View = view.findViewById<View>(ViewIds2.base_channel_item2)
            item2 = CameraLayoutBinding(itemView2)
        }

    }
}

/*
 * Keeps the reload icon, looked up once from reloadIv when the holder is built.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReloadViewHolder(view: View) : BaseViewHolder(view) {
    val reloadIcon: ImageView

    init {
        reloadIcon = view.findViewById(R.id.reloadIv)
    }
}

/*
 * Looks up a row's bottom text, arrow image and bottom layout by id once, when the holder is
 * created, so binding code can reuse them.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiChoiceViewHolder(view: View) : BaseViewHolder(view) {
    val bottomText = view.findViewById<TextView>(R.id.multi_bottom_tv)
    val arrowImage = view.findViewById<ImageView>(R.id.multi_arrow_iv)
    val bottomLayout = view.findViewById<ViewGroup>(R.id.multi_bottom_layout)
}

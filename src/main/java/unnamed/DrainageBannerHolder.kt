/*
 * Caches the banner views of a list item for an adapter view holder, looking each up once by id.
 * Every field is nullable, so a layout without one of these views yields null rather than failing.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DrainageBannerHolder(view: View) : BaseViewHolder(view) {

    val bannerImage: ImageView? = view.findViewById(ViewIds2.customer_drainage_banner)
    val gotoBannerButton: Button? = view.findViewById(ViewIds2.goto_banner_info)
    val bannerInfoText: TextView? = view.findViewById(ViewIds2.customer_drainage_banner_info)
    val closeButton: ImageView? = view.findViewById(ViewIds2.close_button)
    val bannerLayout: View? = view.findViewById(ViewIds2.customer_drainage_banner_layout)

}

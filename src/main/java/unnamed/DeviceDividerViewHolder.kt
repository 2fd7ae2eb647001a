package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The gap between two devices of the home card list; it shows nothing to bind.
 */
class DeviceDividerViewHolder(view: View) : BaseViewHolder(view)

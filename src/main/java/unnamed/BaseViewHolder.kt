package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The holder's row. */
val BaseViewHolder.rootView: View get() = itemView

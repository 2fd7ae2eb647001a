package unnamed

import android.view.View

/**
 * The view holder of the device and channel lists' items: the adapter library's holder, as the thermometry list's
 * fold row (`MultiChoiceViewHolder`) is one.
 */
typealias BaseViewHolder = com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The holder's row. */
val BaseViewHolder.rootView: View get() = itemView

package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The plain list view holder, under the name these holders extend. */
typealias BasePlanViewHolder = BaseViewHolder

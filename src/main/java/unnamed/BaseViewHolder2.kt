package unnamed

/** The list row holder of the adapter library (BaseQuickAdapter's holder) under the name its users give it. */
typealias BaseViewHolder2 = com.chad.library.adapter.base.viewholder.BaseViewHolder

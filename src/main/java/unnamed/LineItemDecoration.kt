package unnamed

/**
 * The divider drawn between list rows: androidx's DividerItemDecoration.
 */
typealias LineItemDecoration = androidx.recyclerview.widget.DividerItemDecoration

package unnamed

/**
 * Tells the expandable device list which view type a group of one class takes; it holds the
 * item listeners the group's views report to.
 */
abstract class GroupItemBinder<T>(val listeners: List<Any>) {

    abstract fun getItemViewType(data: T): Int
}

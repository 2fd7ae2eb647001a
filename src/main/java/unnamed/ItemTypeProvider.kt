package unnamed

/**
 * The view type of a group of the expandable device list, given by [getType]: the index of the
 * row adapter among its listeners that shows the group.
 */
abstract class ItemTypeProvider(listeners: List<Any>) : GroupItemBinder<Any>(listeners) {

    abstract fun getType(data: Any): Int

    override fun getItemViewType(data: Any): Int = getType(data)
}

package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the panel's settings list: a group (SettingItem2, item type 0) or one of its settings
 * (SettingChild, item type 1), named by its SettingTypeEnum id.
 */
abstract class SettingItem(val type: Int, val nameResId: Int) : MultiItemEntity {
    /** A new version waits behind this row. */
    var hasNew = false

    var checked = false

    /** The state shown at the row's end. */
    var value: String? = null

    /** The same as value. */
    var statusText: String?
        get() = value
        set(text) {
            value = text
        }
}

/**
 * A group of settings, with its icon; a group with no rows opens a page of its own.
 */
class SettingItem2(type: Int, val imgResId: Int, nameResId: Int) : SettingItem(type, nameResId) {
    val subItems = mutableListOf<SettingChild>()

    override val itemType: Int
        get() = 0

    fun addSubItem(child: SettingChild) {
        subItems.add(child)
    }
}

/**
 * One setting of a group.
 */
class SettingChild(type: Int, nameResId: Int) : SettingItem(type, nameResId) {
    /** The row shows its value. */
    var showStatus = false

    override val itemType: Int
        get() = 1
}

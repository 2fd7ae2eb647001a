package unnamed

/**
 * One row of a zone's settings list. itemType says how it shows: 1 a switch ("on"/"off"), 2 a
 * choice that opens a picker, 3 a value that is only shown. id says what it sets (and which
 * handler takes its clicks); the handlers also call it type, optionId or itemId. status is what
 * the row shows (currentValue, state); the value being sent to the panel is held in pendingValue
 * (value, newValue, selectedValue, pendingStatus) until the panel takes it and commitValue shows it.
 * kind 1 marks a camera-link row.
 */
class ZoneOptionItem(var itemType: Int, var titleResId: Int, var status: String?) {
    var id: Int? = null
    var pendingValue: String? = null
    var zoneType: String? = null
    var hint: String? = null
    var visible = true
    var kind = 0
    var disabled = false
    var isLast = false
    var isShowDivider = false
    var canDelete = false
    var iconRes = 0

    /** The linked zones' text of a linkage row, which the row shows as its status. */
    var linkageZoneText: String?
        get() = status
        set(value) { status = value }
    var linkageZoneDesc: String?
        get() = status
        set(value) { status = value }

    var type: Int?
        get() = id
        set(value) { id = value }
    var optionId: Int?
        get() = id
        set(value) { id = value }
    var itemId: Int?
        get() = id
        set(value) { id = value }
    var titleRes: Int
        get() = titleResId
        set(value) { titleResId = value }
    var currentValue: String?
        get() = status
        set(value) { status = value }
    var state: String?
        get() = status
        set(value) { status = value }
    var value: String?
        get() = pendingValue
        set(value) { pendingValue = value }
    var newValue: String?
        get() = pendingValue
        set(value) { pendingValue = value }
    var selectedValue: String?
        get() = pendingValue
        set(value) { pendingValue = value }
    var pendingStatus: String?
        get() = pendingValue
        set(value) { pendingValue = value }

    fun isBypassOn() = status == "on"

    fun isEnabled() = status == "on"

    /** A switch row's state: true on, false off, null for a row that is no switch. */
    fun getRightText(): Boolean? = if (itemType == 1) status == "on" else null

    fun updateValue(value: String) {
        status = value
    }

    /** The panel took the value sent: the row shows it. */
    fun commitValue(value: String) {
        status = value
        pendingValue = null
    }

    companion object {
        fun create(id: Int?, titleResId: Int, status: String?) =
            ZoneOptionItem(2, titleResId, status).also { it.id = id }

        fun createTextOption(id: Int?, titleResId: Int, status: String?) = create(id, titleResId, status)

        fun createTextItem(id: Int?, titleResId: Int, status: String?) = create(id, titleResId, status)

        fun createSwitchOption(id: Int?, titleResId: Int, on: Boolean?) =
            ZoneOptionItem(1, titleResId, if (on == true) "on" else "off").also { it.id = id }

        fun createSwitchItem(id: Int?, titleResId: Int, on: Boolean?) = createSwitchOption(id, titleResId, on)
    }
}

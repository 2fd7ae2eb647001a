package com.hikvision.hikconnect.flow.control.filter.model

/** A row of the passenger flow filter: its icon (0: none), its name, and whether it is ticked. */
class FilterItemInfo(var iconResId: Int, var name: String, var checked: Boolean)

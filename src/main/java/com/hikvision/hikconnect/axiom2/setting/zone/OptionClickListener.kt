/*
 * Writes the value of the tapped action-sheet entry into the zone option item, then runs the
 * onSelected callback.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import unnamed.ZoneOptionItem

class OptionClickListener(
    private val item: ZoneOptionItem,
    private val options: List<ActionSheetListDialog.ItemInfo>,
    private val onSelected: () -> Unit
) : ActionSheetListDialog.OnItemClickListener {
    override fun onItemClick(position: Int) {
        // The position indexes options directly.
        item.value = options[position].value
        onSelected()
    }

}

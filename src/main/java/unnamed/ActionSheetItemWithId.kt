/*
 * Action sheet list entry that also carries a mutable subsystem id.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class ActionSheetItemWithId(var subsystemId: Int, name: String) : ActionSheetListDialog.ItemInfo(name, null, 2)

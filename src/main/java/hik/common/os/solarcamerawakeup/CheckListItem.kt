/*
 * Holds one checklist row: two string resource ids and a mutable status that CheckListItemAdapter
 * reads when binding.
 */
package hik.common.os.solarcamerawakeup

import androidx.annotation.StringRes

class CheckListItem(
        @StringRes val label: Int,
        @StringRes val readyLabel: Int,
        var status: Status
) {
    enum class Status {
        LOADING, SUCCESS, FAILED, IDLE
    }
}

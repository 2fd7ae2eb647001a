/*
 * Holds a device card's alarm host layout and its optional disable mask, looked up by view id.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class AlarmHostViewHolder(view: View) : DeviceCardViewHolder(view) {
    val alarmHostLayout: ViewGroup = view.findViewById(ViewIds2.card_alarmhost_layout)
    val disableMaskLayout: ViewGroup? = view.findViewById(ViewIds2.disable_mask_layout)
}

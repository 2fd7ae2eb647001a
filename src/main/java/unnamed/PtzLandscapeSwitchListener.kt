/*
 * Maps a landscape PTZ switch position to a menu index and selects that index when it differs from
 * the current one.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzLandscapeFragment
import com.hikvision.hikconnect.sdk.widget.ExSwitch

class PtzLandscapeSwitchListener(
    val fragment: PtzLandscapeFragment) : ExSwitch.OnSwitchListener {
        override fun onSwitchChanged(position: Int, extra: Int) {
            // With three menu items the position is used as is. Otherwise position 0 stays 0 and
            // any other position becomes 2, so position 1 selects index 2.
            val target = if (fragment.ptzMenu.size == 3) position else if (position == 0) 0 else 2
            if (target != fragment.selectedIndex) fragment.selectIndex(target)
        }

        override fun onSwitchCancel() {
        }
}

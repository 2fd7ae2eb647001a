/*
 * On a true flag, stores value under key in controller.channelStates and refreshes the button's
 * enabled state; false changes nothing.
 */
package unnamed

import android.widget.ImageButton

class FlagToggleCallback(
    private val controller: AlarmSirenButtonComponent,
    private val key: String,
    private val value: String,
    private val button: ImageButton
) : Function1<@ParameterName(name = "flag") Boolean, Unit> {
 override fun invoke(flag: Boolean) {
   if (flag) {
      controller.channelStates[key] = value
      controller.updateEnabledState(button, key)
   }
 }
}

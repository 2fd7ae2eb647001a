/*
 * Receives an optional remaining time for a door-open action and updates the holder. A number is
 * stored in holder.countdown and shown as "<n>s", with the progress bar and open image hidden. A
 * null value hides the countdown and brings back the open image.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.devicesetting.holder.agency.AgencyDoorOpenHolder

class DoorOpenCountdownAction(val holder: AgencyDoorOpenHolder) : (Int?) -> Unit {

    override fun invoke(time: Int?) {
        if(time != null){
            holder.countdown = time
            holder.countdownView?.visibility = View.VISIBLE
            holder.progressBar?.visibility = View.GONE
            holder.openImage?.visibility = View.GONE
            holder.countdownView?.text = "${time}s"
        } else {
            // On null, holder.countdown keeps its last value; only the views change.
            holder.countdownView?.visibility = View.GONE
            holder.progressBar?.visibility = View.GONE
            holder.openImage?.visibility = View.VISIBLE
        }
    }
}

package unnamed

import com.hikvision.hikconnect.add.search.SerialNumSearchActivity
import java.util.TimerTask

/** Ends the wait for an added device to come online. */
class WaitOnlineTimeoutTask(private val task: SerialNumSearchActivity.WaitOnlineTask) : TimerTask() {
    override fun run() {
        task.keepRunning = false
    }
}

/*
 * Makes a segment tap move playback and the time bar to where that recording starts.
 */
package unnamed

import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCloudSegmentFragment
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import java.util.Calendar

/** A tapped cloud segment is played from its start. */
class CloudSegmentItemListener(private val fragment: PlaybackCloudSegmentFragment) : (CloudFile) -> Unit {
    override fun invoke(file: CloudFile) {
        fragment.syncToTime(file.startTime)
        // The time bar gets the same start as a Calendar in the device's default time zone.
        fragment.notifyTimeChanged(Calendar.getInstance().apply { timeInMillis = file.startTime })
    }
}

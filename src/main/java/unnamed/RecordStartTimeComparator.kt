package unnamed

import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo

/** Orders device recordings by start, earliest first. */
class RecordStartTimeComparator : Comparator<RemoteFileInfo> {
    override fun compare(a: RemoteFileInfo, b: RemoteFileInfo): Int =
        a.startTime.timeInMillis.compareTo(b.startTime.timeInMillis)
}

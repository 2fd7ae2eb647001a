package unnamed

import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile

/** Orders cloud recordings by start, earliest first. */
class PlayFileComparator : Comparator<PlayCloudFile> {
    override fun compare(a: PlayCloudFile, b: PlayCloudFile): Int = a.startMillis.compareTo(b.startMillis)
}

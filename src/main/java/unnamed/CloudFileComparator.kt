package unnamed

import com.hikvision.hikconnect.sdk.cloud.CloudFile

/** Orders cloud recordings by start time, earliest first. */
class CloudFileComparator : Comparator<CloudFile> {
    override fun compare(a: CloudFile, b: CloudFile): Int = a.startTime.compareTo(b.startTime)
}

/*
 * Listens to a RemoteFileSearch. Results replace the contents of camera 0's bucket when that
 * bucket exists, the search is then cached through cacheInstance, and cancellation follows the
 * search's aborted flag.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo

class RemoteFileSearchCallback(val remoteFileSearch: RemoteFileSearch) :
    RemoteFileSearch.SearchListener {
    override fun onStart() {
    }

    override fun onResult(result: ArrayList<RemoteFileInfo>) {
        val cameraId = 0
        remoteFileSearch.bucketFor(cameraId)?.replaceAll(result)
        RemoteFileSearch.cacheInstance(remoteFileSearch)
    }

    override fun isCancelled(): Boolean =
        remoteFileSearch.aborted
}

package unnamed

import androidx.lifecycle.MutableLiveData
import com.hikvision.hikconnect.playui.common.PlaybackMode

/**
 * A play page that plays recordings, from the cloud or the storage card.
 */
interface ComponentListener {
    val playbackMode: MutableLiveData<PlaybackMode>
}

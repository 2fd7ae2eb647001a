package unnamed

import android.os.Message
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputListResp

abstract class BasePlayHandler(playController: PlayController) : PlayController3(playController) {
    var outputList: List<OutputListResp>? = null

    /**
     * Returns false for every message unless a subclass overrides it.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        return false
    }

    internal abstract fun refreshOutputs()

    internal open fun onPlayStateChanged(hdDisplay: Int, play: Boolean) {

    }
}

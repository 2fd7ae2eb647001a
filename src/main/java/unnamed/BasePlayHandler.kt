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

    /** Reads the window's alarm outputs; unless a subclass does otherwise, [loadAlarmOutputs] tells the window's pieces. */
    internal open fun refreshOutputs() = loadAlarmOutputs(true)

    /** Reads the window's alarm outputs into [outputList]; [updateListener] tells the window's pieces ([items]). */
    open fun loadAlarmOutputs(updateListener: Boolean) {}

    /** The window's device and channel, under the older core's name. */
    fun deviceCameraInfo(): DeviceCameraItem? = getCurrentCamera()

    fun view(): PlayView2 = playView

    /** What is attached to this controller (the window's pieces), as it stands when asked. */
    val items: List<PlayCallback> get() = callbacks.toList()

    internal open fun onPlayStateChanged(hdDisplay: Int, play: Boolean) {

    }
}

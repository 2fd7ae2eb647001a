/*
 * Relays stop-all and refresh-all events to every registered callback and handles two play message
 * types, returning false for any other so the caller can handle it. Both relay loops cast each
 * callback to PlayLifecycleListener, so every registered callback must implement it. Message 115
 * reports a failure and stops everything. Message 114 either keeps playback and only refreshes, or
 * stops it through applyPlayState, which always ends with a refresh.
 */
package unnamed

import android.os.Message

import com.hikvision.hikconnect.sdk.deviceability.ShowChannelCompress
import com.elvoro.iVMS.entity.channel.LocalChannel

abstract class BasePlayPresenter(iPlayController: PlayController) : PlayController3(iPlayController), PlayLifecycleListener {

    abstract fun switchStreamType(streamType: Int, enable: Boolean)
    abstract fun applyCompressSetting(setting: ShowChannelCompress)
    override fun onStopAll() {
        for (callback in callbacks) {
            (callback as PlayLifecycleListener).onStopAll()
        }
    }

    override fun onRefreshAll() {
        for (callback in callbacks) {
            (callback as PlayLifecycleListener).onRefreshAll()
        }
    }

    override fun handleMessage(msgType: Int, message: Message): Boolean {
        when (msgType) {
            115 -> {
                view.dismissWaitingDialog()
                val toastText = StringBuilder()
                toastText.append(context.getString(R.string.realplay_set_vediomode_fail))
                // The code from arg1 follows the failure text in parentheses, so arg1 = 5 gives
                // the text followed by "(5)".
                toastText.append('(')
                    .append(message.arg1)
                    .append(')')
                view.showToast(toastText.toString())
                onStopAll()
                return true
            }

            114 -> {
                view.dismissWaitingDialog()
                val cCurentCamera = playController.getCurrentPlayInfo()
                // With arg2 = 1 on a local camera, the channel's preview limit is reset to 0 and
                // saved. arg2 = 1 also makes both flags false below, so playback keeps running and
                // only a refresh happens.
                if (message.arg2 == 1 && cCurentCamera != null && cCurentCamera.isLocal) {
                    val localChannel = cCurentCamera.cameraInfo as LocalChannel
                    localChannel.previewLimit = 0
                    (LocalChannelStore.get() as LocalChannelStore).save(localChannel)
                }
                applyPlayState(message.arg2 != 1, message.arg2 != 1)
                return true
            }

            else -> return false
        }
    }

    fun applyPlayState(stopPlay: Boolean, hasCamera: Boolean) {
        if (stopPlay) {
            val currentCamera = playController.getCurrentPlayInfo()
            val cameraInfoEx = currentCamera?.cameraInfoEx
            if (hasCamera && cameraInfoEx != null) {
                // The current video level is kept as the previous level before playback stops.
                cameraInfoEx.setPreVideoLevel(cameraInfoEx.videoLevel)
            }
            playController.stopPlay()
            playController.setPlaying(false)
        }
        onRefreshAll()
    }
}

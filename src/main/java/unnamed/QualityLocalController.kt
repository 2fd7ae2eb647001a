/*
 * Handles stream quality for a locally connected channel in the player. It switches a LocalChannel
 * between main and sub stream through StreamSwitchManager, applies new compression settings, and
 * reacts to window layout changes. A successful change updates the camera item's videoLevel and
 * reapplies the play state, and a failed one shows a toast and stops playback through onStopAll.
 * Once attached to a PlayComponent, it follows window mode changes and drops to the sub stream
 * when more windows are shown than QualityComponent.getMultiStreamValue allows.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.deviceability.ShowChannelCompress
import com.elvoro.iVMS.entity.channel.LocalChannel

class QualityLocalController(livePlayController: PlayController) : BasePlayPresenter(livePlayController) {
    companion object {
        val TAG = QualityLocalController::class.java.simpleName
    }

    override fun switchStreamType(streamType: Int, silent: Boolean) {
        // With no camera item there is nothing to switch, and a streamType equal to the current
        // videoLevel also returns without action.
        val cameraItem = playController.getCameraItem() ?: return
        if (cameraItem.cameraInfoEx!!.videoLevel != streamType) {
            val channel = cameraItem.cameraInfo as LocalChannel
            val channelStreamType = channel.streamType
            var switched = false
            // video level 2 uses the main stream (0), any other level the sub stream (1)
            if (streamType == 2) {
                if (channelStreamType == 1) {
                    switched = (StreamSwitchManager.getInstance() as StreamSwitchManager).switchChannelStream(channel, 0)
                }
            } else if (channelStreamType == 0) {
                switched = (StreamSwitchManager.getInstance() as StreamSwitchManager).switchChannelStream(channel, 1)
            }
            if (switched) {
                cameraItem.cameraInfoEx!!.videoLevel = streamType
                applyPlayState(true, !silent)
            } else {
                // Silent calls, such as those made on window mode changes, skip the toast but
                // still stop playback.
                if (!silent) {
                    getToastHelper().showToast(cameraItem.playInfo + context.getString(R.string.kModifyQualityFail))
                }
                onStopAll()
            }
        }
    }

    override fun applyCompressSetting(compress: ShowChannelCompress) {
        val cameraItem = playController.getCameraItem() ?: return
        val channel = cameraItem.cameraInfo as LocalChannel
        val oldStreamType = channel.streamType
        // The clone keeps the old compression values so they can be written back if the channel is
        // not switchable.
        val clone = channel.channelCompress.clone()
        channel.channelCompress.setResolution(compress.streamType, compress.resolutionIndex)
        channel.channelCompress.setFrameRate(compress.streamType, compress.frameRateIndex)
        channel.channelCompress.compressParams.SetBitrate(compress.streamType, compress.bitrateIndex)
        if ((StreamSwitchManager.getInstance() as StreamSwitchManager).isStreamSwitchable(channel)) {
            if (oldStreamType != compress.streamType) {
                (StreamSwitchManager.getInstance() as StreamSwitchManager).switchChannelStream(channel, compress.streamType)
            }
            // Stream type 1 maps to videoLevel 1, and any other stream type maps to videoLevel 2.
            cameraItem.cameraInfoEx!!.videoLevel = if (compress.streamType == 1) 1 else 2
            applyPlayState(true, true)
            return
        }
        // restore the previous compression settings
        channel.streamType = oldStreamType
        channel.channelCompress.setResolution(oldStreamType, clone.getResolution(oldStreamType).index)
        channel.channelCompress.compressParams.SetBitrate(oldStreamType, clone.getBitrate(oldStreamType).index)
        channel.channelCompress.setFrameRate(oldStreamType, clone.getFrameRate(oldStreamType).index)
        // The toast appends the message for ErrorCodeHelper's last error code to the camera's
        // playInfo.
        getToastHelper().showToast(cameraItem.playInfo + " [" + ErrorCodeHelper.getInstance().getErrorMessage(ErrorCodeHelper.getInstance().getLastErrorCode()) + "]")
        onStopAll()
    }

    fun onWindowModeChange(mode: WindowMode) {
        val ex = playController.getCameraItem()?.cameraInfoEx ?: return
        Logger2.logDebug(TAG, "QualityLocalController onwindowModeChange [" + ex.deviceSerial + '-' + ex.channelNo + "], newWindowMode >>> " + mode.windowCount)
        // Example: if getMultiStreamValue returns 4 and the new mode shows 9 windows, the sub
        // stream is forced. With 4 or fewer windows, preVideoLevel is restored unless it is -2 or
        // already current.
        if (mode.windowCount > QualityComponent.getMultiStreamValue()) {
            Logger2.logDebug(TAG, "QualityLocalController [" + ex.deviceSerial + '-' + ex.channelNo + "] setQualityMode >>> " + ex.preVideoLevel)
            switchStreamType(1, silent = true)
        } else {
            Logger2.logDebug(TAG, "QualityLocalController [" + ex.deviceSerial + '-' + ex.channelNo + "] cameraInfo.preVideoLevel >>> " + ex.preVideoLevel)
            if (ex.preVideoLevel != -2 && ex.preVideoLevel != ex.videoLevel) {
                Logger2.logDebug(TAG, "QualityLocalController [" + ex.deviceSerial + '-' + ex.channelNo + "] setQualityMode >>> " + ex.preVideoLevel)
                switchStreamType(ex.preVideoLevel, silent = true)
            }
        }
    }

    override fun onComponentAttached(component: PlayComponent) {
        onWindowModeChange(component.windowMode)
        // The current mode is applied first, and the listener then handles later changes.
        component.windowModeListeners.add(::onWindowModeChange)
    }
}

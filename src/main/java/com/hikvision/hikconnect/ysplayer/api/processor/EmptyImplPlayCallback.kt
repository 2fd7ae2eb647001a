/*
 * Gives every PlaybackCallback method an empty body, so a subclass of this open class overrides
 * only the playback events it needs and the rest stay no-ops.
 */
package com.hikvision.hikconnect.ysplayer.api.processor

import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import unnamed.PlaybackCallback

/**
 * Description :  回放回调监听的空实现
 */
open class EmptyImplPlayCallback : PlaybackCallback {
    override fun onPlayParam(deviceParam: DeviceParam, cameraParam: CameraParam) {
    }

    override fun onStreamInitParam(param: InitParam) {
    }

    override fun onVideoLevelResult(errorCode: Int, videoLevel: Int) {
    }

    override fun onOsdTime(osdTime: Long) {
    }

    override fun onPlayStart() {
    }

    override fun onProgressChanged(status: Int, progress: Int) {
    }

    override fun onFrameRateChanged(fps: Int) {
    }

    override fun onPlayStop() {
    }

    override fun onPlayFinish() {
    }

    /**
     * Ignores the error code, retry count, status and playInfo; a subclass that must react to
     * failures has to override this.
     */
    override fun onPlayFailed(
        errorCode: Int,
        retryCount: Int,
        status: Int,
        playInfo: Any?
    ) {
    }

    override fun onPlayRelease() {
    }

}

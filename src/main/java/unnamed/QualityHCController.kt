/*
 * Switches live-view stream quality for the current camera in cameraHolder. In multi-scene mode,
 * switchStreamType applies a level silently: it updates the stored level, sends it to the server
 * in the background and reapplies play state. Otherwise it hands the level to the player behind a
 * waiting dialog. onWindowModeChange picks the level from the window count, and
 * onComponentAttached runs it once for the current mode and again on every mode change. All of
 * these paths read and change the same cameraInfoEx.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.sdk.deviceability.ShowChannelCompress
import com.ys.devicemgr.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class QualityHCController(val livePlayController: PlayController) :
    BasePlayPresenter(livePlayController) {

    override fun switchStreamType(mainStreamVideoLevel: Int, isMultiSceneMode: Boolean) {
        // Nothing happens unless a current camera exists, is online and has a videoLevel different
        // from the requested one. A null cameraInfoEx fails the !!.
        if (cameraHolder.getCurrentCamera() != null && cameraHolder.getCurrentCamera()!!.isOnline && cameraHolder.getCurrentCamera()!!.cameraInfoEx!!.videoLevel != mainStreamVideoLevel) {
            if (isMultiSceneMode) {
                val camera = cameraHolder.getCurrentCamera()!!
                val cameraEx = camera.cameraInfoEx!!
                // The requested level must also have quality info on this camera; without it, the
                // request is dropped silently.
                if (cameraEx.videoLevel != mainStreamVideoLevel && cameraEx.getVideoQualityInfo(
                        mainStreamVideoLevel
                    ) != null
                ) {
                    if (cameraEx.deviceAddType == 2) {
                        // Channel added through a gateway box: also update the linked camera
                        cameraEx.videoLevel = mainStreamVideoLevel
                        // Only the videoLevel field is set on this channel. The linked camera,
                        // found through the gateway API, gets the level and is saved when its
                        // serial is non-empty and both it and its cameraInfo exist locally.
                        val result =
                            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                                ?.getChannelInfo(cameraEx.deviceSerial, cameraEx.channelNo)
                        val deviceId = result?.deviceSerial
                        val channelNo = result?.channelNo
                        if (!deviceId.isNullOrEmpty() && channelNo != null) {
                            val deviceHolder = DeviceManager.getCamera(deviceId, channelNo).local()
                            if (deviceHolder != null) {
                                if (deviceHolder.cameraInfo != null) {
                                    deviceHolder.cameraInfo!!.videoLevel = mainStreamVideoLevel
                                }
                                deviceHolder.cameraInfo?.save()
                            }
                        }
                    } else {
                        // Other channels use updateVideoLevel instead of setting the field
                        // directly.
                        cameraEx.updateVideoLevel(mainStreamVideoLevel)
                    }
                    val saveMode = mainStreamVideoLevel
                    // The server call runs in the block passed to launch. A YSNetSDKException there
                    // is only logged, so the locally stored level stays changed.
                    GlobalScope.launch(
                        Dispatchers.IO
                    ) {
                        Logger2.logLazy(
                            TAG
                        ) { "setQualityMode silent ${cameraEx.deviceID}-${cameraEx.channelNo}, mode>>>$saveMode" }
                        try {
                            YSNetSDK.getInstance()
                                .setVideoLevel(
                                    cameraEx.cameraID,
                                    cameraEx.deviceID,
                                    cameraEx.channelNo,
                                    mainStreamVideoLevel
                                )
                        } catch (e: YSNetSDKException) {
                            Logger2.logLazy(
                                TAG
                            ) { "setQualityMode silent ${cameraEx.deviceID}-${cameraEx.channelNo} mode>>>$saveMode, err:${e.errorCode}" }
                        }
                    }
                    // This runs at once, without waiting for the server call started above.
                    applyPlayState(true, false)
                }
            } else {
                dialogHost.showWaitingDialog(context.getString(R.string.setting_video_level))
                // The waiting dialog is shown first. The level reaches the player only for a
                // LivePlayPresenter whose player and quality callback are both set.
                if (livePlayController is LivePlayPresenter && livePlayController.playQualityCallback != null && livePlayController.player != null) {
                    livePlayController.player!!.setPlayQuality(
                        mainStreamVideoLevel,
                        livePlayController.playQualityCallback!!
                    )
                }
            }
        }
    }

    companion object {
        val TAG: String = QualityHCController::class.java.simpleName
    }

    fun onWindowModeChange(newWindowMode: WindowMode) {
        val currentCamera = cameraHolder.getCurrentCamera() ?: return
        val cameraInfoEx = currentCamera.cameraInfoEx ?: return
        Logger2.logDebug(
            TAG,
            "QualityHCController [${cameraInfoEx.deviceSerial}-${cameraInfoEx.channelNo}] onwindowModeChange, newWindowMode >>> ${newWindowMode.windowCount}"
        )
        // Layouts with more windows than the multi-stream limit drop to the sub-stream level. For
        // example, with a limit of 4, nine windows take this branch and four fall through. A
        // missing sub-stream quality aborts the change.
        if (newWindowMode.windowCount > PlayerConfig.getMultiStreamValue()) {
            val mainStreamVideoLevel =
                cameraInfoEx.cameraInfoExt.cameraInfo.subStreamVideoQuality?.videoLevel
                    ?: return
            Logger2.logDebug(
                TAG,
                "QualityHCController [${cameraInfoEx.deviceSerial}-${cameraInfoEx.channelNo}] mainStreamVideoLevel >>> $mainStreamVideoLevel"
            )
            switchStreamType(mainStreamVideoLevel, true)
            return
        }
        Logger2.logDebug(
            TAG,
            "QualityHCController [${cameraInfoEx.deviceSerial}-${cameraInfoEx.channelNo}] cameraInfo.preVideoLevel >>> ${cameraInfoEx.preVideoLevel}"
        )
        // This skips only when preVideoLevel and videoLevel are both -2. Otherwise preVideoLevel
        // is requested, and switchStreamType still ignores it when it equals videoLevel.
        if (cameraInfoEx.preVideoLevel == -2 && cameraInfoEx.preVideoLevel == cameraInfoEx.videoLevel) {
            return
        }
        Logger2.logDebug(
            TAG,
            "QualityHCController [${cameraInfoEx.deviceSerial}-${cameraInfoEx.channelNo}] setQualityMode >>> ${cameraInfoEx.preVideoLevel}"
        )
        switchStreamType(cameraInfoEx.preVideoLevel, true)
    }

    /**
     * Compression settings have no effect on this controller.
     */
    override fun applyCompressSetting(showChannelCompress: ShowChannelCompress) {
    }

    public override fun onComponentAttached(component: PlayComponent) {
        // The current mode is applied before the listener is added, so attaching alone can change
        // the quality.
        onWindowModeChange(component.getWindowMode())
        component.windowModeListeners.add(::onWindowModeChange)
    }
}

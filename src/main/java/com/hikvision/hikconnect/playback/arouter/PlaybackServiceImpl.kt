/*
 * Implements the ARouter playback service by turning each request into an activity launch. Camera
 * playback goes to PlaybackDownloadActivity through its static fields. Alarm and call playback go
 * to LinkageMessagePlaybackActivity with the related alarms as a parcelable list. The camera-based
 * alarm and list entries route to "/mainplay/main" with device-camera pairs built by PairUtils.
 */
package com.hikvision.hikconnect.playback.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.playback.download.PlaybackDownloadActivity
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackActivity
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.ChannelDevice
import unnamed.PairUtils

/**
 * 普通回放服务
 */
@Route(path = "/playback/service")
class PlaybackServiceImpl : PlaybackService {

    override fun init(context: Context?) {
    }

    /**
     * Forwards the flag to ActivityUtilsService.setDebugMode; no muting happens in this method.
     */
    override fun setPlaybackMuted(context: Context, isDebugMode: Boolean) {
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                .setDebugMode(context, isDebugMode)
    }

    override fun openPlaybackWithCamera(context: Context,
                                        deviceInfoEx: DeviceInfoEx,
                                        cameraInfoEx: CameraInfoEx, playbackTimeMillis: Long,
                                        streamDataStr: Any?) {
        // The intent carries no extras. Inputs reach the activity through static fields on
        // PlaybackDownloadActivity, so they must be assigned before startActivity, and a later
        // call overwrites them process-wide.
        val arouterIntent = Intent(context, PlaybackDownloadActivity::class.java)
        PlaybackDownloadActivity.playbackTimeMillis = playbackTimeMillis //设置时间
        PlaybackDownloadActivity.deviceInfo = deviceInfoEx
        PlaybackDownloadActivity.cameraInfo = cameraInfoEx
        // Any other type, null included, is ignored and leaves the previously stored
        // remoteFileSearch in place.
        if (streamDataStr is RemoteFileSearch) {
            PlaybackDownloadActivity.remoteFileSearch = streamDataStr
        }
        context.startActivity(arouterIntent)
    }

    override fun openAlarmPlayback(activity: Activity,
                                   alarmInfo: AlarmLogInfo) {
        // A null relation list becomes an empty ArrayList, because putParcelableArrayListExtra
        // needs an ArrayList; the activity then gets an empty list rather than no extra.
        val exList = ArrayList(alarmInfo.relationAlarms ?: emptyList())
        activity.startActivity(Intent(activity, LinkageMessagePlaybackActivity::class.java)
                .putParcelableArrayListExtra(
                        "com.hikvision.hikconnect.EXTRA_ALARM_LIST", exList))
    }

    override fun openCallPlayback(activity: Activity,
                                  callingInfo: CallingInfo) {
        // Uses the same extra key and activity as openAlarmPlayback, so call records are shown
        // through the alarm-list path.
        val exList = ArrayList(callingInfo.relationAlarmExs ?: emptyList())
        activity.startActivity(Intent(activity, LinkageMessagePlaybackActivity::class.java)
                .putParcelableArrayListExtra(
                        "com.hikvision.hikconnect.EXTRA_ALARM_LIST", exList))
    }

    override fun openAlarmPlaybackWithCamera(activity: Activity, alarmInfo: AlarmLogInfo,
                                             cameraInfo: CameraInfoEx?) {
        // Without a camera, the proxy-device extra is written as null.
        val pair = if (cameraInfo != null) PairUtils.createPair(cameraInfo) else null
        ARouter.getInstance().build("/mainplay/main")
                .withParcelable("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmInfo)
                .withParcelable("com.hikvision.hikconnect.EXTRA_ALARM_PROXY_DEVICE", pair).navigation()
    }

    override fun openPlaybackList(activity: Activity,
                                  startTime: Long,
                                  cameraInfos: List<ChannelDevice>,
                                  requestCode: Int) {

        // Cameras for which createPair returns null are dropped silently, so the list may be
        // shorter than cameraInfos or empty.
        val pairs = ArrayList<SimpleDeviceCameraPair>()
        for (camera in cameraInfos) {
            val pair = PairUtils.createPair(camera)
            if (pair != null) {
                pairs.add(pair)
            }
        }
        // Navigating with requestCode lets the caller receive a result in onActivityResult; the
        // Long start time is passed as a Serializable.
        ARouter.getInstance().build("/mainplay/main")
                .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", pairs)
                .withBoolean("com.hikvision.hikconnect.EXTRA_SUPPORT_FAVORITE", true)
                .withSerializable("com.hikvision.hikconnect.EXTRA_START_TIME", startTime)
                .withInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 2)
                .navigation(activity, requestCode)
    }

}

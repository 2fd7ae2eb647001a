/*
 * Collects the device-camera pairs the page should play and appends them to
 * processingDeviceCameras. A non-empty camera list in the fragment arguments is used as is.
 * Otherwise, when the recovery flag is set, each channel from ChannelCacheManager is turned into a
 * pair according to its device type. With neither source, the list is left untouched. Both lists
 * are then handed on through processor.proceed for the workers further along the chain.
 */
package com.hikvision.hikconnect.play.mainplay.pageworker

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.elvoro.iVMS.entity.LocalDeviceCameraPair
import java.util.ArrayList
import unnamed.ChannelCacheManager.Companion.getInstance
import unnamed.PlaybackProcessor2 as PlaybackProcessor
import unnamed.PlaybackProcessor2.PlaybackProcessorListener

class GetPageArgumentsWorker: PlaybackProcessorListener {
    override fun process(
        processor: PlaybackProcessor,
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>,
    ) {
        //1. 获取 SdkDeviceCameraPairs/参数
        val arguSdkDeviceCameraPairs = processor.fragment.arguments?.getParcelableArrayList<SimpleDeviceCameraPair>(
            "com.hikvision.hikconnect.EXTRA_CAMERA_LIST"
        )
        //恢复播放标志
        val isRecoveryRecentLive = processor.fragment.arguments?.getBoolean(
            "com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", false
        ) ?: false

        val tempCameraPairs = ArrayList<SimpleDeviceCameraPair>()
        // An empty argument list is treated like a missing one, so it falls through to the
        // recovery branch.
        if(arguSdkDeviceCameraPairs != null && arguSdkDeviceCameraPairs.isNotEmpty()){
            tempCameraPairs.addAll(arguSdkDeviceCameraPairs)
        } else {
            // 去恢复最近播放
            if(isRecoveryRecentLive) {
                getInstance().allChannelWithClone.forEach {
                    // 按设备类型构造通道对
                    var pair: SimpleDeviceCameraPair? = when (it.deviceType) {
                        // Type 0 builds a LocalDeviceCameraPair from device id, channel number and
                        // channel type; type 1 builds a plain pair from serial number and channel.
                        0 -> {
                            LocalDeviceCameraPair(
                                it.deviceId,
                                it.channelNo,
                                it.channelType
                            )
                        }
                        1 -> {
                            SimpleDeviceCameraPair(
                                it.deviceSerialNo,
                                it.channelNo
                            )
                        }
                        // Type 2 asks the gateway box API, obtained through ARouter, for its pair.
                        // It falls back to a plain serial/channel pair when that returns null.
                        2 -> {
                            val gatewayInfo = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java).getCameraPair(
                                it.deviceSerialNo,
                                it.channelNo
                            )
                            if(gatewayInfo == null) {
                                SimpleDeviceCameraPair(it.deviceSerialNo, it.channelNo)
                            }else{
                                gatewayInfo
                            }
                        }
                        else -> null
                    }
                    // Channels of any other device type yield null and are dropped.
                    if (pair != null) {
                        tempCameraPairs.add(pair)
                    }
                }
            }
        }

        // Pairs are appended after whatever the list already holds; nothing is replaced.
        if(tempCameraPairs.isNotEmpty()){
            processingDeviceCameras.addAll(tempCameraPairs)
        }
        // Called on every path, including when no pairs were found.
        processor.proceed(processingDeviceCameras, processingPlaySources)
    }

    override fun name(): String {
        return "GetArguments"
    }
}

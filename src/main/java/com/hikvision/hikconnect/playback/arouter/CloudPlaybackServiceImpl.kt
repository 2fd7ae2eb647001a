/*
 * Exposes cloud playback address lookup as an ARouter service, delegating every call to
 * ChannelPairResolver.
 */
package com.hikvision.hikconnect.playback.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.arouter.CloudPlaybackService
import unnamed.ChannelPairResolver

@Route(path = "/playback/cloud/service")
class CloudPlaybackServiceImpl : CloudPlaybackService {

    override fun init(context: Context?) {
    }

    override fun getPlaybackAddress(channelSerial: String, cameraNo: Int, netType: Int): Pair<String, Int> {
        // Arguments and the returned pair pass through unchanged, so the pair's meaning is
        // whatever the resolver defines.
        return ChannelPairResolver.resolve(channelSerial, cameraNo, netType)
    }

}

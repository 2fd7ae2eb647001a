/*
 * Declares an ARouter provider that returns a channel's playback address as a String and Int Pair.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface CloudPlaybackService : IProvider {

    fun getPlaybackAddress(channelSerial: String, cameraNo: Int, netType: Int): Pair<String, Int>
}

package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface CloudPlaybackService : IProvider {
    /**
     * The second element of the returned Pair is nullable, while the first is not.
     */
    fun getRecordPlayAddress(deviceSerial: String?, channelNo: Int, type: Int): Pair<String, Int?>
}

/*
 * Response body for a channel capture request, holding an optional capture entry with a nullable
 * picture URL.
 */
package com.hikvision.hikconnect.cameralist.home.card2.capture

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree

class ChannelCaptureMode : BaseRespV3(), ProguardFree {

    var captureInfo: CaptureVo? = null

    class CaptureVo : ProguardFree {

        var picUrl: String? = null
    }
}

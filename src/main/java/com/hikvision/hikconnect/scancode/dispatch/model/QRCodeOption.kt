/*
 * Per-scan options that a dispatcher's dispatch call reads, such as returnResult.
 */
package com.hikvision.hikconnect.scancode.dispatch.model

class QRCodeOption {

    /**
     * 返回扫码结果, 不做其他处理
     */
    var returnResult = false

    var payload: String? = null

    var remark: String? = ""

}

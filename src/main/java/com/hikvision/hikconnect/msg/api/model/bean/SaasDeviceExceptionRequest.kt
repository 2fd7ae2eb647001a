/*
 * Request built only through its constructor, in which exceptionSubType is the only parameter with
 * a default, so callers may leave it out.
 */
package com.hikvision.hikconnect.msg.api.model.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class SaasDeviceExceptionRequest(var deviceSerial:List<String>?,
                                 var exceptionType:Int,
                                 var exceptionSubType:Int? =null,
                                 var page:Int,
                                 var pageSize:Int): ProguardFree{
}

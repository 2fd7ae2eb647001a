package com.hikvision.hikconnect.log.dclog.event

import com.google.gson.annotations.SerializedName

/** Logged when a service message arrives by push: its id and the push channel (100 long link, 101 FCM, 102 Huawei). */
class AppPushRecShowEvent(
    @SerializedName("mid")
    var mid: String?,
    @SerializedName("channel")
    var channel: String
) : HCEvent("app_push_rec_show")

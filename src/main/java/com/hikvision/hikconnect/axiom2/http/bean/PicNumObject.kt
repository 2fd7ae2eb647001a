/*
 * Gson bean giving the allowed range of picture counts for each resolution. Keys such as
 * 160*120PicNum are not valid identifiers, so @SerializedName maps each one.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class PicNumObject {
    //160*120Picture Number
    @SerializedName("160*120PicNum")
    var picNum160: RangeResp? = null

    @SerializedName("320*240PicNum")
    var picNum320: RangeResp? = null

    @SerializedName("640x480PicNum")
    var picNum640: RangeResp? = null

    @SerializedName("1280x720PicNum")
    var picNum1280: RangeResp? = null

    @SerializedName("1920x1080PicNum")
    var picNum1920: RangeResp? = null
}

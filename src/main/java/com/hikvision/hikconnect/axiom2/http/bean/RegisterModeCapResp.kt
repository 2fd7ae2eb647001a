package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class RegisterModeCapResp : BaseResponseStatusResp(), IsapiData {

    /**
     * The JSON key starts with an upper-case R, so Gson needs this annotation to fill the field.
     */
    @SerializedName("RegisterModeCap")
    var registerModeCap: RegisterModeCap? = null

    /**
     * Each field stays null when the device leaves it out, so any address option or the module
     * list may be missing.
     */
    class RegisterModeCap {
        //Registration mode selection, a collection of registration types under classification
        var mode: OptionListResp? = null
        //Keypad address
        var keypadAddress: OptionNumberListResp? = null
        //Detector receiving module address cap
        var detetorRecvAddress: OptionNumberListResp? = null
        //Radio frequency receiver address of keyboard
        var wirelessKeypadRecvAddress: OptionNumberListResp? = null
        //Wireless remote control RF receiver address
        var wirelessRemoteCtrlRecvAddress: OptionNumberListResp? = null
        //Output module RF receiver address
        var wirelessOutputRecvAddress: OptionNumberListResp? = null
        //Wireless siren radio frequency receiver address
        var wirelessSirenRecvAddress: OptionNumberListResp? = null
        //Radio frequency receiver address of repeater
        var wirelessRepeaterRecvAddress: OptionNumberListResp? = null
        //Expansion device type
        var exDevType: OptionListResp? = null
        //Receiver module info list
        var totalRecvModuleInfoList: List<TotalRecvModuleInfoResp>? = null

    }
}

package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Arms a list of subsystems, each with its own arm way (stay or away) and operate code.
 */
class ArmReq {
    @SerializedName("SubSysList")
    var subSysList: MutableList<ArmSubSysListItem>? = null

    class ArmSubSysListItem {
        @SerializedName("SubSys")
        var subSys: ArmSubSys? = null
    }

    class ArmSubSys {
        var id: Int? = null
        var armType: String? = null
        var moduleOperateCode: String? = null
    }

    companion object {
        /**
         * One item per id, all with the same arm way and operate code. A null list gives an empty
         * request.
         */
        @JvmStatic
        fun generateArmReq(ids: List<Int>?, armType: String, operateCode: String?): ArmReq {
            val req = ArmReq()
            req.subSysList = ids.orEmpty().map { id ->
                ArmSubSysListItem().apply {
                    subSys = ArmSubSys().also {
                        it.id = id
                        it.armType = armType
                        it.moduleOperateCode = operateCode
                    }
                }
            }.toMutableList()
            return req
        }
    }
}

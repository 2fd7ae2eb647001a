package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * A list of subsystems for disarm, clear alarm and fault queries. The items are written as they
 * are (SubSysListItem from the home card, or those generateReq makes).
 */
class SubSysListReq {
    @SerializedName("SubSysList")
    var subSysList: List<Any>? = null
    var operationStatus: String? = null

    class Item(@SerializedName("SubSys") val subSys: SubSys)

    class SubSys(val id: Int, val moduleOperateCode: String?)

    companion object {
        /**
         * One item per id. The operate code is passed under whichever name the caller uses.
         */
        @JvmStatic
        fun generateReq(
            ids: List<Int>, operateCode: String? = null, operatePwd: String? = null,
            modulePassword: String? = null
        ): SubSysListReq {
            val code = operateCode ?: operatePwd ?: modulePassword
            val req = SubSysListReq()
            req.subSysList = ids.map { id -> Item(SubSys(id, code)) }
            return req
        }
    }
}

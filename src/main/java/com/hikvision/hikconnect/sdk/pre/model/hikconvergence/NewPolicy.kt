/*
 * Holds a policy's type, status, time type, two Long time values and an optional list of HcPolicy
 * entries in read-only properties, each of which may be null.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

data class NewPolicy(    val type: Int?,
                         val status: Int?,
                         val timeType: Int?,
                         val agreeTime: Long?,
                         val surplusTime: Long?,
                        val ext:List<HcPolicy>?
){
    fun isNormal() = true
}

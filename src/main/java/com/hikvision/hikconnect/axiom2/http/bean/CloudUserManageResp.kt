/*
 * Holds a cloud user record parsed from the "CloudUserManage" key and reshapes it. convert builds
 * a UserPermission from a record passed in. generateReq copies a subset of this response's own
 * record into a new CloudUserManageReq.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class CloudUserManageResp : BaseResponseStatusResp() {
    @SerializedName("CloudUserManage")
    var cloudUserManage: CloudUserManage? = null
    /**
     * Reads only the argument, not this response's field; a null user gives a UserPermission whose
     * copied fields are all null.
     */
    fun convert(user: CloudUserManage?): UserPermission {
        val userPermission = UserPermission()
        userPermission.id = user?.id
        userPermission.userType = user?.userLevel
        userPermission.userID = user?.id
        userPermission.userType = user?.userLevel
        userPermission.remotePermission = user?.remotePermission?.convert()

        return userPermission
    }

    fun generateReq(): CloudUserManageReq {
        val cloudUserManageReq = CloudUserManageReq()
        // A fresh object, so any field not copied below keeps its default in the outgoing request.
        val cloudUserManage = CloudUserManage()
        cloudUserManage.id = this.cloudUserManage?.id
        cloudUserManage.enabled = this.cloudUserManage?.enabled
        cloudUserManage.userName = this.cloudUserManage?.userName
        cloudUserManage.userNameSessionAuthInfo = this.cloudUserManage?.userNameSessionAuthInfo
        cloudUserManage.userLevel = this.cloudUserManage?.userLevel
        cloudUserManage.salt = this.cloudUserManage?.salt
        cloudUserManage.salt2 = this.cloudUserManage?.salt2
        cloudUserManage.userOperateType = this.cloudUserManage?.userOperateType
        cloudUserManageReq.cloudUserManage = cloudUserManage
        return cloudUserManageReq
    }
}

/*
 * Holds one user account record as a Gson-mapped data class, covering identity, contact details
 * with their session auth info, passwords, permissions, cards and remote controls. Every property
 * is nullable and defaults to null, so a caller can fill in any subset, and fields missing from
 * the JSON stay null.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON keys match property names exactly, including the capitalised CardList and LocalPermission.
 * Only remotePermission is renamed, so it is read and written under the key "RemotePermission".
 * LocalPermission reuses the same RemotePermission type from UserPermissionResp.
 */
data class CloudUserManage(
    var id: Int? = null,
    var enabled: Boolean? = null,
    var delRelatedAccountInfoEnabled: Boolean? = null,
    var delRelatedOperatorInfoEnabled: Boolean? = null,
    var delRelatedInstallerInfoEnabled: Boolean? = null,

    var userName: String? = null,
    var userNickName: String? = null,
    var userNameSessionAuthInfo: String? = null,
    var phoneNum: String? = null,
    var phoneNumSessionAuthInfo: String? = null,
    var emailAddress: String? = null,
    var emailAddressSessionAuthInfo: String? = null,
    var duressPassword: String? = null,
    var keypadPassword: String? = null,
    var singleKeypadEnable: Boolean? = null,
    var temporaryLocalOperator: TemporaryLocalOperator? = null,
    var invalidkeypadPassword: Boolean? = null,
    var invalidDuressPassword: Boolean? = null,
    var loginPassword: String? = null,
    var userOperateType: Int? = null,
    var password: String? = null,
    var userLevel: String? = null,
    var salt: String? = null,
    var salt2: String? = null,
    var CardList: List<UserCardInfo>? = null,
    var remoteCtrlList:List<UserRemoteCtrlInfo>? = null,
    @SerializedName("RemotePermission") var remotePermission: UserPermissionResp.RemotePermission? = null,
    var LocalPermission: UserPermissionResp.RemotePermission? = null,
    var userID: String? = null,
    var userNo: Int? = null,
    var adminType: String? = null,
    var installerType: String? = null,

    var subUserType: String? = null
)

package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A keyfob bound to a cloud user (CloudUserManage.remoteCtrlList). The app reads none of its
 * fields.
 */
class UserRemoteCtrlInfo

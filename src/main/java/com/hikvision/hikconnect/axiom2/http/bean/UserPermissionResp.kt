package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A cloud user's permissions as the panel reports them.
 */
class UserPermissionResp {
    /** The same flags as the app's own RemotePermission, which convert hands on. */
    class RemotePermission : com.hikvision.hikconnect.axiom2.http.bean.RemotePermission() {
        fun convert(): com.hikvision.hikconnect.axiom2.http.bean.RemotePermission = this
    }
}

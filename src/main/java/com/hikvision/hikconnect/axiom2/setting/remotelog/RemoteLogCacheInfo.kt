package com.hikvision.hikconnect.axiom2.setting.remotelog

/**
 * A user who turned on the remote log collection of the panels, as kept in the app's
 * "system_config" preferences under "remote_log" (a JSON list of these).
 */
class RemoteLogCacheInfo(var userName: String? = null)

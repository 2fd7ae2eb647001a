/*
 * Keeps one login record per ip and camera-number pair, created on first request and reused after
 * that. Its userId setter clears a retry counter under a lock when a set id goes back to -1.
 */
package com.hikvision.hikconnect.sdk.device

class DeviceLoginInfo {

    private var loginRetryCount = 0

    private val lock = Any()

    var userId = -1
        set(userId) {
            synchronized(lock) {
                // The parameter shadows the property, so this.userId is the old value. Only a
                // change from a set id to -1 clears the counter; -1 to -1 or -1 to an id leaves it
                // as it is.
                if (userId == -1 && this.userId != -1) {
                    loginRetryCount = 0
                }
                field = userId
            }
        }

    companion object {

        private val instances = HashMap<String, DeviceLoginInfo>()

        @JvmStatic
        @Synchronized
        fun getInstance(ip: String, cameraNo: Int): DeviceLoginInfo {
            val key = "$ip:$cameraNo"
            var instance = instances[key]
            if (instance == null) {
                instance = DeviceLoginInfo()
                instances[key] = instance
            }
            return instance
        }
    }

}

package com.hikvision.hikconnect.sdk.data.sharedpreference

/**
 * How a stored preference value is protected: not at all, with the app's own key, or with a key
 * of the signed-in user, so that another user of the phone can't read it.
 */
enum class EncryptType {
    NO_ENCRYPT,
    SYSTEM_LEVEL,
    USER_LEVEL
}

package com.hikvision.hikconnect.sdk.data.sharedpreference

/**
 * Where a preference value is kept: the plain preference file, or its secure companion file.
 */
enum class Source {
    LOCAL,
    SECURITY
}

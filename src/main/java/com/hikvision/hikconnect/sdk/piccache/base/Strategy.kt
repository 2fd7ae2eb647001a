package com.hikvision.hikconnect.sdk.piccache.base

/** Where a cover picture is read from: the memory cache, the disk cache's file, or (DEFAULT) memory first, then disk. */
enum class Strategy {
    DEFAULT,
    MEMORY,
    DISK
}

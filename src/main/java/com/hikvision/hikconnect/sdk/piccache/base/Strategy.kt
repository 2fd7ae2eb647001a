package com.hikvision.hikconnect.sdk.piccache.base

/** Where a cover picture is read from: the memory cache, or the disk cache's file. */
enum class Strategy {
    MEMORY,
    DISK
}

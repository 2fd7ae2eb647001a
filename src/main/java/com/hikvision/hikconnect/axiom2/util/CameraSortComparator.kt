package com.hikvision.hikconnect.axiom2.util

import unnamed.CameraItem

/** Orders one device's cameras by channel. */
class CameraSortComparator : Comparator<CameraItem> {
    override fun compare(o1: CameraItem, o2: CameraItem) = o1.cameraId.compareTo(o2.cameraId)
}

package com.hikvision.ys.pub.ap

/** How a device found on its hotspot is activated: on the activation page, or by the set-up itself. */
enum class ACTIVATE_MODE {
    NORMAL_MODE,
    IN_BACKGROUND_MODE
}

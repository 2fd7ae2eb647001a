package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

/**
 * The kinds of wireless receiver module a panel can enrol peripherals through: type is the panel's
 * name for the kind, resId the name shown for it.
 */
enum class RecvModuleTypeEnum(val type: String, val resId: Int) {
    CAM_X("camX", StringResourceIds.ax2_cam_x_receiver),
    TRI_X("triX", StringResourceIds.ax2_tri_x_receiver)
}

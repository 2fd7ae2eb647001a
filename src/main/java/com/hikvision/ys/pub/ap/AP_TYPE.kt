/*
 * Lists four AP kinds as enum constants with no fields or behavior.
 */
package com.hikvision.ys.pub.ap

enum class AP_TYPE {
    HIK_PRIVATE,
    HIK_PRIVATE_ISAPI,
    NET_SDK_TRANS,
    HIK_ISAPI_NO_VERIFY_CODE
}

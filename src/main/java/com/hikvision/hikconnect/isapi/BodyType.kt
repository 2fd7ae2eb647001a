package com.hikvision.hikconnect.isapi

/**
 * How an ISAPI body is written: JSON mapped to and from objects, or the plain string as the
 * device sends it.
 */
enum class BodyType {
    JSON,
    STRING
}

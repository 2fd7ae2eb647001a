package com.hikvision.hikconnect.axiom2.constant

/** Starting or stopping a peripheral test, by the ISAPI operation name. */
enum class TestOperationEnum {
    start,
    stop
}

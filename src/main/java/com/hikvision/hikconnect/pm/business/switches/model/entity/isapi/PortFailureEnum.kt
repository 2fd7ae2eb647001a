package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** A port's fault, as the switch reports it ("normal", "overload", "shortCircuit"). */
enum class PortFailureEnum(val value: String) {
    NORMAL("normal"),
    OVERLOAD("overload"),
    SHORT_CIRCUIT("shortCircuit");

    companion object {
        @JvmStatic
        fun from(value: String?): PortFailureEnum = values().firstOrNull { it.value == value } ?: NORMAL
    }
}

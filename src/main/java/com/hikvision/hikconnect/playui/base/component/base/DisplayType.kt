package com.hikvision.hikconnect.playui.base.component.base

/**
 * How a component shows its view on the play windows: on every window of the current source, on
 * one window at a time, or once for the whole page.
 */
enum class DisplayType {
    SINGLE_PER_SOURCE,
    SINGLE_PER_COMPONENT,
    COMMON_SINGLE;

    companion object {
        @JvmField val MULTIPLE = SINGLE_PER_SOURCE
        @JvmField val SINGLE = SINGLE_PER_COMPONENT
        @JvmField val UNITY = COMMON_SINGLE
    }
}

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
        // The full-screen button's: a new source takes it from the others, as its hide in a multi-window mode reaches the current source's alone.
        @JvmField val SINGLE = SINGLE_PER_SOURCE
        @JvmField val UNITY = COMMON_SINGLE
    }
}

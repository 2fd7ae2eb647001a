package com.hikvision.hikconnect.axiom2.extdev.model

/** One row of a single-choice list: its text and whether it is the one chosen. */
class CheckInfo(var displayName: String?, var checked: Boolean = false)

package com.hikvision.hikconnect.alarmhost.axiom.model

/** A time offered on the older panel's time page (seconds), the user's own one ([custom]), and whether it is set. */
class TimeSelectInfo(@JvmField var time: Int, @JvmField val custom: Boolean = false, @JvmField var checked: Boolean = false)

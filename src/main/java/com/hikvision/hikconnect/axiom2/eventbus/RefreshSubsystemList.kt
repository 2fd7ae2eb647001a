package com.hikvision.hikconnect.axiom2.eventbus

/** A subsystem was enabled or disabled: the subsystem lists read the panel again. */
class RefreshSubsystemList

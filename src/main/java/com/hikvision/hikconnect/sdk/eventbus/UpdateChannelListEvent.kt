package com.hikvision.hikconnect.sdk.eventbus

/** The panel's linked cameras changed: their list reads them again. */
class UpdateChannelListEvent

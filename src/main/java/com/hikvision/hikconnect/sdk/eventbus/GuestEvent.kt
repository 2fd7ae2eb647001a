package com.hikvision.hikconnect.sdk.eventbus

/** Posted when whether guest sign-in is offered has changed. */
class GuestEvent

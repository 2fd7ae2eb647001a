package com.hikvision.hikconnect.sdk.eventbus

/** Posted when the session could not be refreshed and the user has to sign in again. */
class RefreshSessionExpireEvent

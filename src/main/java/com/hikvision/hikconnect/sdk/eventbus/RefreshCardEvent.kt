package com.hikvision.hikconnect.sdk.eventbus

/**
 * Tells the pages showing a panel's cards to reload them.
 */
class RefreshCardEvent

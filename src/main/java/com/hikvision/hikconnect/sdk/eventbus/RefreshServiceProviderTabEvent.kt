package com.hikvision.hikconnect.sdk.eventbus

/**
 * Asks the service-provider tab to reload.
 */
class RefreshServiceProviderTabEvent

package com.hikvision.hikconnect.sdk.eventbus

/**
 * Asks the home page to show the SaaS service entry.
 */
class ShowSaasServiceEvent

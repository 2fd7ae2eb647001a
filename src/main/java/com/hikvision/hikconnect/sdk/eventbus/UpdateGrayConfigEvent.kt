package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted when the account's gray configuration has been loaded again.
 */
class UpdateGrayConfigEvent

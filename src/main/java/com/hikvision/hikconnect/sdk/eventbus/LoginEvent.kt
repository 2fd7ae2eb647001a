package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted after a sign-in: status 0 is success; type 1 a plain sign-in, 3 one that goes on to add a
 * device; page the page that asked for it.
 */
class LoginEvent(val status: Int, val type: Int, val page: Int)

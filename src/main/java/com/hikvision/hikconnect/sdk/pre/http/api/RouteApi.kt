package com.hikvision.hikconnect.sdk.pre.http.api

/**
 * Routes of the user's devices; no call is made through it.
 */
interface RouteApi

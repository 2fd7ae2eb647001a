/*
 * Holds a single non-null, read-only country string set at construction.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class CountryCodeRequest(val country: String) : ProguardFree

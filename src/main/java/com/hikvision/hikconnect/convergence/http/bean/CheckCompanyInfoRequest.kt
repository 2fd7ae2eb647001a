/*
 * Carries one nullable email; as a var, it can be reassigned after construction.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

data class CheckCompanyInfoRequest(
    var email : String?
) : ProguardFree

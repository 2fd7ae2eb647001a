package unnamed

import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi

/** The SaaS calls of the service message list (its pages, the names of the sites and devices they name). */
typealias SaasMessageApi = HikConvergenceApi

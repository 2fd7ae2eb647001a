/*
 * Lists the cloud plan periods, with NULL as one extra value.
 */
package com.hikvision.hikconnect.sdk.cloud

enum class CloudPlanType {
    WEEK, MONTH, SEASON, HALF_YEAR, YEAR,
    NULL
}

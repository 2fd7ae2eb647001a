/*
 * Reports batch share outcomes for a message id, with optional add and cancel results, each
 * holding a code and failed entries.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class BatchShareReportRequest(
    val msgId: String,
    val addResult: Result?,
    val cancelResult: Result?
) : ProguardFree {
    class Result(val failList: List<String>, val result: Int) : ProguardFree
}

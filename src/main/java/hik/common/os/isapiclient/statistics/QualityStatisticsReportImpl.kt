/*
 * Turns a finished OkHttp response into one network-quality record for QualityStaticsAgent. It
 * collects the URL, the request and response body lengths, the status code and the success flag,
 * and passes them along with the given start time and the current time as the end time.
 */
package hik.common.os.isapiclient.statistics

import hik.common.os.isapiclient.util.ConvertUtils
import hik.common.os.qualitystatics.QualityStaticsAgent
import okhttp3.Response
import unnamed.QualityReporter

internal class QualityStatisticsReportImpl : QualityReporter {

    override fun reportCompleted(response: Response?, startMillis: Long) {
        // A null response produces no record.
        response ?: return
        try {
            val request = response.request()
            val url = request.url().url().toString()
            // A request with no body counts as length 0.
            val requestLength = request.body()?.contentLength() ?: 0L
            val responseLength = response.body()?.contentLength() ?: 0L
            val contentLength = if (responseLength == -1L || responseLength == 0L) {
                // 内容长度未知或为 0 时，以响应内容字符串的长度为准
                ConvertUtils.responseToString(response).length.toLong()
            } else {
                responseLength
            }
            // The code is passed on as a string, for example 404 becomes "404".
            val responseCode = response.code()
            val isSuccess = response.isSuccessful
            QualityStaticsAgent.commonNetworkRequestAnalytics(
                startMillis, System.currentTimeMillis(), url, requestLength, contentLength, isSuccess, responseCode.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        }
    }
}

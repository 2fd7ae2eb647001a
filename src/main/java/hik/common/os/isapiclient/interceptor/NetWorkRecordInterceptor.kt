package hik.common.os.isapiclient.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.RequestRecordLogger

/**
 * Hands every request that goes out, with its response or the failure, to the request record.
 */
class NetWorkRecordInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            RequestRecordLogger.logRecord(request, null, e)
            throw e
        }
        RequestRecordLogger.logRecord(request, response, null)
        return response
    }
}

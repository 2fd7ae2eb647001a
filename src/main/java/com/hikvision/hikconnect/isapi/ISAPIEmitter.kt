/*
 * Each call on an interface made by create runs through the proxy handler into invoke, which first
 * has buildRequest turn the method's annotations and arguments into an ISApiRequest. It then sends
 * that request through api and checks the status of a JSON answer. Last, it hands the answer text
 * to the first factory that offers a converter for the return type. Request bodies are found the
 * same way in serialize, so where two factories handle a type the earlier one in the list wins.
 * The emitter keeps no state between calls.
 */
package com.hikvision.hikconnect.isapi

import com.hikvision.hikconnect.isapi.common.api.ISApi
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.params.ApiKey
import com.hikvision.hikconnect.isapi.params.CmdId
import com.hikvision.hikconnect.isapi.params.DeviceNo
import com.hikvision.hikconnect.isapi.params.Format
import com.hikvision.hikconnect.isapi.params.GET
import com.hikvision.hikconnect.isapi.params.PUT
import com.hikvision.hikconnect.isapi.params.Path
import com.hikvision.hikconnect.isapi.params.RequestBody
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.utils.JsonUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import unnamed.ClassBodyConvertFactory
import unnamed.DeviceApiHolder

/**
 * Makes a working object of an ISAPI interface: each call of one of its methods becomes an ISAPI
 * request built from the method's annotations, sent through the api, and the device's answer is
 * converted into the method's return type. By default requests go through the cloud to the
 * device, and bodies are converted by ClassBodyConvertFactory.
 */
class ISAPIEmitter(
    private val api: ISApi = CLOUD_API,
    private val factories: List<BodyConvert.Factory> = listOf(ClassBodyConvertFactory())
) {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        // Methods declared by Any, such as toString, equals and hashCode, run on the emitter
        // itself rather than becoming requests. A call with no arguments reaches the handler with
        // null args, hence the empty array.
        val handler = InvocationHandler { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                method.invoke(this, *(args ?: arrayOf()))
            } else {
                invoke(method, args ?: arrayOf())
            }
        }
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service), handler) as T
    }

    /** Builds the request of one call, without sending it. */
    fun buildRequest(method: Method, args: Array<out Any?>): ISApiRequest {
        // GET takes precedence when a method carries both annotations, and a method with neither
        // throws before anything is sent.
        val get = method.getAnnotation(GET::class.java)
        val put = method.getAnnotation(PUT::class.java)
        val httpMethod = if (get != null) "GET" else if (put != null) "PUT" else
            throw IllegalArgumentException("${method.name} names no ISAPI method")
        var url = get?.value ?: put!!.value
        // The same default is read again in invoke, so the body is written and the answer is read
        // in the same format.
        val format = method.getAnnotation(Format::class.java)?.value ?: BodyType.JSON
        var deviceSerial: String? = null
        var cmdId: Int? = null
        var body: String? = null
        // The parameter annotations line up with args by index, and a parameter with none of these
        // annotations is ignored. @Path replaces every occurrence of its name: with @Path("id")
        // and argument 5, the path "/ISAPI/x/{id}/status" becomes "/ISAPI/x/5/status". A null
        // @RequestBody argument leaves the body empty.
        method.parameterAnnotations.forEachIndexed { index, annotations ->
            val arg = args[index]
            for (annotation in annotations) {
                when (annotation) {
                    is DeviceNo -> deviceSerial = arg as String?
                    is CmdId -> cmdId = arg as Int?
                    is Path -> url = url.replace("{${annotation.value}}", arg.toString())
                    is RequestBody -> body = if (arg == null) null else serialize(method.genericParameterTypes[index], format, arg)
                }
            }
        }
        // Example: with no @ApiKey and a command id of 4096, the key is "4096"; with neither, it
        // is the empty string.
        val apiKey = method.getAnnotation(ApiKey::class.java)?.value ?: cmdId?.toString() ?: ""
        return ISApiRequest(deviceSerial, httpMethod, url, body, apiKey)
    }

    private fun invoke(method: Method, args: Array<out Any?>): Any? {
        val request = buildRequest(method, args)
        val answer = api.request(request)
        val format = method.getAnnotation(Format::class.java)?.value ?: BodyType.JSON
        // An answer that does not parse counts as having no status, and so does one without
        // statusCode, such as a plain query result; both go on to conversion. For
        // {"statusCode":4,"statusString":"Invalid Operation"} the call throws with that text and
        // code 4, because errorCode falls back to statusCode.
        if (format == BodyType.JSON && answer != null) {
            // A device that refuses the request answers with a status other than 1.
            val status = try {
                JsonUtils.fromJson(answer, BaseResponseStatusResp::class.java)
            } catch (e: Exception) {
                null
            }
            val statusCode = status?.statusCode
            if (statusCode != null && statusCode != 1) {
                throw YSNetSDKException(status?.statusString ?: "", status?.errorCode ?: statusCode)
            }
        }
        // A non-void method also returns null when the device gives no answer.
        if (method.returnType == Void.TYPE || answer == null) {
            return null
        }
        val convert = factories.firstNotNullOfOrNull { it.deserializeConvert(method.genericReturnType, format) }
            ?: throw IllegalArgumentException("no converter for ${method.genericReturnType}")
        return convert.convert(answer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun serialize(type: java.lang.reflect.Type, format: BodyType, value: Any): String {
        // The unchecked cast lets a converter declared for any source type take the argument as it
        // is.
        val convert = factories.firstNotNullOfOrNull { it.serializeConvert(type, format) } as BodyConvert<Any, String>?
            ?: throw IllegalArgumentException("no converter for $type")
        return convert.convert(value)
    }

    companion object {
        /** Sends each request through the cloud to the user's device and returns its answer. */
        @JvmField
        val CLOUD_API: ISApi = object : ISApi {
            // A missing serial is sent as the empty string, and the device's text comes from the
            // data field of the executed call.
            override fun request(request: ISApiRequest): String? =
                DeviceApiHolder.userDeviceApi.isapi(request.deviceSerial ?: "", request.apiKey, request.toApiData())
                    .execute().data
        }
    }
}

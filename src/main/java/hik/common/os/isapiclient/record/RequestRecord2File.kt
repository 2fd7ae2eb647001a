/*
 * Writes each HTTP exchange to a file log as one framed text block. The block holds the request
 * URL, headers and body, then the response code, headers and body when a response exists, then the
 * stack trace when an error was thrown. Response bodies are fully buffered and read only through
 * copies. A body that looks binary is replaced by a note giving its size.
 */
package hik.common.os.isapiclient.record

import hik.common.os.commonlogic.HttpFileLogger
import hik.common.os.isapiclient.util.ConvertUtils
import java.io.EOFException
import java.nio.charset.Charset
import java.util.Arrays
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.HttpHeaders
import okio.Buffer
import okio.GzipSource
import unnamed.HttpRecordListener

class RequestRecord2File : HttpRecordListener {

    /**
     * The file logger is built only on the first logRecord call.
     */
    private val loggerLazy = lazy { HttpFileLogger("isapiclient") }

    private val logger: HttpFileLogger get() = loggerLazy.value

    /**
     * 将http请求及响应信息写入日志文件
     */
    override fun logRecord(request: Request, response: Response?, e: Throwable?) {
        val builder = StringBuilder().apply {
            append("\n\u25bc\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25be\u25bc\n")
        }
        // 请求信息部分
        builder.apply {
            append("[requestUrl]: ${request.url()}\n")
            append("[requestHeader]: ${request.headers()}\n")
            append("[requestBody]: ${ConvertUtils.requestBodyToString(request)}\n")
        }

        // 响应信息部分
        if (response != null) {
            builder.apply {
                append("[responseCode]: ${response.code()}\n")
                append("[responseHeader]: ${response.headers()}\n")
                val responseBody = response.body()
                if (HttpHeaders.hasBody(response) && responseBody != null) {
                    val source = responseBody.source()
                    // Buffers the whole body; because later reads use only copies and clones, the
                    // source buffer stays intact for whoever consumes the response.
                    source.request(Long.MAX_VALUE)
                    var buffer = source.buffer

                    var isPlaintext = true
                    run {
                        //尝试找出其中不能正常转码的字符，如果找到，则认为是二进制数据
                        try {
                            //只检查前64字节
                            val prefix = Buffer()
                            // Samples at most the first 64 bytes, so a 10-byte body is copied
                            // whole.
                            buffer.copyTo(prefix, 0L, if (buffer.size() < 64L) buffer.size() else 64L)
                            var index = 0
                            // The loop runs at most 16 times, so at most 16 code points are
                            // decoded.
                            while (index <= 15) {//最多尝试此数量
                                index++
                                if (prefix.exhausted()) {//一直枚举完
                                    break
                                }
                                val codePoint = prefix.readUtf8CodePoint()
                                // A non-whitespace control character such as NUL marks the body as
                                // binary, while tab and newline pass.
                                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                                    //不能正常转码
                                    isPlaintext = false
                                    break
                                }
                            }
                        } catch (e: EOFException) {
                            // A multi-byte UTF-8 sequence cut off at the end of the sample raises
                            // EOFException and is also treated as binary.
                            isPlaintext = false
                        }
                    }
                    // The check ran on the raw bytes, before any gzip decoding below, and the size
                    // reported is that of the raw buffer.
                    if (!isPlaintext) {
                        append("[responseBody]: (binary ").append(buffer.size()).append("-byte body omitted)\n")
                    } else {
                        var responeContent: String = try {
                            //解析流数据
                            val contentEncoding = response.headers()["Content-Encoding"]
                            if (contentEncoding.equals("gzip", ignoreCase = true)) {
                                // Decompresses a clone into a fresh buffer, so the response's own
                                // buffer keeps its compressed bytes.
                                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                                    buffer = Buffer()
                                    buffer.writeAll(gzippedResponseBody)
                                }
                            }
                            //计算字符
                            val charset = Charset.defaultCharset()
                            // Decodes with the platform default charset; any exception while
                            // decoding logs an empty body instead of failing.
                            buffer.clone().readString(charset)
                        } catch (e: Exception) {
                            ""
                        }
                        append("[responseBody]: $responeContent\n")
                    }
                }
            }
        }
        // 错误信息部分
        if (e != null) {
            builder.apply {
                // Prints only the stack trace elements, not the exception's type or message.
                append("[responseError]: ${Arrays.deepToString(e.stackTrace)}\n")
            }
        }

        builder.apply {
            append("\u25b2\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b4\u25b2\n")
        }
        // Writes the whole block in one call, keeping the request, response and error together in
        // the log.
        logger.logString(builder.toString())
    }



}

/*
 * Holds the ordered list of QR-code templates and helpers that decode scanned byte arrays and try
 * a template against them. Each content buffer is turned into a String with Kotlin's default UTF-8
 * before the template parses it. The two flags are shared mutable state. deliverResult reports
 * only the first result, and nothing at all once searchStopped is set. Nothing here resets either
 * flag.
 */
package unnamed

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult
import com.hikvision.hikconnect.scancode.parse.templates.AbstractTemplate
import com.hikvision.hikconnect.scancode.parse.templates.TemplateDetector
import com.hikvision.hikconnect.scancode.parse.templates.TemplateDouble
import com.hikvision.hikconnect.scancode.parse.templates.TemplateExt
import com.hikvision.hikconnect.scancode.parse.templates.TemplateNormal
import com.hikvision.hikconnect.scancode.parse.templates.TemplateSingleSerial
import com.hikvision.hikconnect.scancode.parse.templates.TemplateTrible
import io.reactivex.Observable

object QrCodeTemplateParser {

    //标记是否已经返回了结果
    @JvmField
    var resultDelivered = false

    //标记是否已经停止搜索
    @JvmField
    var searchStopped = false

    @JvmField
    val templates = mutableListOf<AbstractTemplate>()

    @JvmStatic
    fun ignoreError(e: Throwable) {
        // 忽略错误
    }

    @JvmStatic
    fun parseObservable(
            contentList: List<ByteArray>,
            template: AbstractTemplate
    ): Observable<QrCodeResult?> {
        // fromCallable defers parsing until subscription. In RxJava 2 a null returned from the
        // callable is delivered as an error, so a template that does not match ends the stream
        // with onError.
        return Observable.fromCallable { parseTemplate(template, contentList) }
    }

    @JvmStatic
    fun parseTemplate(
            template: AbstractTemplate,
            contentList: List<ByteArray>
    ): QrCodeResult? {
        return template.parse(contentList.map { String(it) })
    }

    @JvmStatic
    fun deliverResult(
            listener: QrCodeResultListener?,
            it: QrCodeResult
    ) {
        if (searchStopped) return
        // The flag is set even when listener is null, so a result dropped that way still blocks
        // later ones.
        if (!resultDelivered) {
            listener?.onResult(it)
            resultDelivered = true
        }
    }

    //返回false说明没有检测到模板
    @JvmStatic
    fun matchTemplate(
            contentList: List<ByteArray>,
            template: AbstractTemplate
    )
            : Boolean {
        // Parses fully and throws the result away, so a match check costs as much as a parse.
        return (template.parse(contentList.map { String(it) }) != null)
    }

    /**
     * 模板优先级按添加顺序：
     * 单序列号 -> 双序列号 -> 三序列号 -> 普通 -> 扩展 -> 探测器
     */
    init {
        templates.add(TemplateSingleSerial())
        templates.add(TemplateDouble())
        templates.add(TemplateTrible())
        templates.add(TemplateNormal())
        templates.add(TemplateExt())
        templates.add(TemplateDetector())
    }
}

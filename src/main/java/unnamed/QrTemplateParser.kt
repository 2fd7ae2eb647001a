/*
 * Holds six QR template parsers in a fixed order, plus helpers that run one template over the
 * scanned code contents, either directly or deferred inside an RxJava Observable. notifyResult
 * gates reporting with two flags shared across the whole process. Because of them, at most one
 * result reaches a listener until the flags are changed.
 */
package unnamed

import com.hikvision.hikconnect.scancode.parse.templates.AbstractTemplate
import com.hikvision.hikconnect.scancode.parse.templates.TemplateDetector
import com.hikvision.hikconnect.scancode.parse.templates.TemplateDouble
import com.hikvision.hikconnect.scancode.parse.templates.TemplateExt
import com.hikvision.hikconnect.scancode.parse.templates.TemplateNormal
import com.hikvision.hikconnect.scancode.parse.templates.TemplateSingleSerial
import com.hikvision.hikconnect.scancode.parse.templates.TemplateTrible
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult
import io.reactivex.Observable
import java.util.concurrent.Callable

object QrTemplateParser {
    @JvmField
    val instance: QrTemplateParser? = null
    @JvmField
    var stopped = false
    @JvmField
    var resultReported = false
    @JvmField
    val handlers: MutableList<AbstractTemplate> = ArrayList()

    /**
     * The list keeps this order, from the single-serial template first to the detector template
     * last.
     */
    init {
        handlers.add(TemplateSingleSerial())
        handlers.add(TemplateDouble())
        handlers.add(TemplateTrible())
        handlers.add(TemplateNormal())
        handlers.add(TemplateExt())
        handlers.add(TemplateDetector())
    }

    @JvmStatic
    fun ignoreError(t: Throwable?) {
    }

    @JvmStatic
    fun matchesTemplate(codeContents: List<String>, template: AbstractTemplate): Boolean {
        // A template matches when its parse returns non-null.
        return if (template.parse(codeContents) != null) {
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun notifyResult(listener: ScanResultListener?, result: QrCodeResult) {
        // Checked before resultReported, so results that arrive after a stop do not use up the
        // single report.
        if (stopped) {
            return
        }

        // Only the first parsed result is reported
        if (!resultReported) {
            if (listener != null) {
                listener.onParsed(result)
            }
            // Set even when the listener is null, so a missing listener still uses up the one
            // report.
            resultReported = true
        }
    }

    @JvmStatic
    fun parseAsync(
        codeContents: List<String>,
        template: AbstractTemplate
    ): Observable<QrCodeResult> {
        // Parsing runs only when the Observable is subscribed to, on whatever scheduler the caller
        // picks. An exception from parse is delivered as onError.
        return Observable.fromCallable<QrCodeResult>(
            object : Callable<QrCodeResult> {
                @Throws(Exception::class)
                override fun call(): QrCodeResult {
                    return parseTemplate(template, codeContents)
                }
            })
    }

    @JvmStatic
    fun parseTemplate(
        template: AbstractTemplate,
        codeContents: List<String>
    ): QrCodeResult {
        return template.parse(codeContents)
    }
}

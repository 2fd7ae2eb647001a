/*
 * Handles a free-form QR string by splitting it into lines and checking it against the
 * QrTemplateParser handlers. Blank content, or content that no handler's parse accepts, opens
 * ScanCodeErrorActivity through ParseCallback.onUnknown. Otherwise the matching handlers are
 * parsed on a new thread, and their results go to ParseCallback on the main thread. The shared
 * resultReported flag is reset at the start of each dispatch and set after an unknown result is
 * reported.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.activity.ScanCodeActivity
import com.hikvision.hikconnect.scancode.activity.ScanCodeErrorActivity
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult
import io.reactivex.Observable
import unnamed.Logger2
import unnamed.QrTemplateParser
import unnamed.ScanResultListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QrSearchDispatcher : AbstractDispatcher<String>() {

    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        val content = data
        if (content.isNullOrEmpty()) {
            return
        }
        val callback = ParseCallback(activity)
        // The reset keeps a result from an earlier scan from counting for this one.
        QrTemplateParser.resultReported = false
        if (content.isBlank()) {
            callback.onUnknown(content)
            QrTemplateParser.resultReported = true
            return
        }
        var lines: MutableList<String> = ArrayList()
        // "\r\n" and "\n\r" are tried before the single characters, so "A\r\nB" splits into ["A",
        // "B"] and not into pieces with stray '\r' characters.
        val separators = arrayListOf("\r\n", "\n\r", "\r", "\n")
        val trimmed = content.trimStart(*charArrayOf()).trimEnd(*charArrayOf())
        // Split the content by the first line separator found in it
        var isSplit = false
        for (item in separators) {
            // The test is > 0, so a separator found only at index 0 does not cause a split.
            if (trimmed.indexOf(item) > 0) {
                lines = trimmed.split(item).toMutableList()
                isSplit = true
                break
            }
        }
        // With no separator the whole string becomes one line.
        if (!isSplit) {
            lines.add(trimmed)
        }
        var hasMatch = false
        // This pass only checks that at least one handler returns a result. The real parsing is
        // done again in the async stream below.
        for (template in QrTemplateParser.handlers) {
            if (template.parse(lines) != null) {
                hasMatch = true
                break
            }
        }
        if (!hasMatch) {
            callback.onUnknown(content)
            QrTemplateParser.resultReported = true
            return
        }
        val parsedLines = lines
        // Each handler passing matchesTemplate is parsed with parseAsync off the main thread.
        // Results reach notifyResult on the main thread, and errors go to ignoreError.
        Observable.fromIterable(QrTemplateParser.handlers)
            .filter { QrTemplateParser.matchesTemplate(parsedLines, it) }
            .flatMap { QrTemplateParser.parseAsync(parsedLines, it) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ QrTemplateParser.notifyResult(callback, it) }, { QrTemplateParser.ignoreError(it) })
        // This log runs right after subscribing, so it usually comes before any async result.
        Logger2.logInfo("QRCodeParser", lines.toString())
    }

    class ParseCallback(private val activity: Activity) : ScanResultListener {
        override fun onParsed(codeResult: QrCodeResult) {
            // The result is forwarded only when the host is a ScanCodeActivity; from any other
            // activity it is dropped.
            if (activity is ScanCodeActivity) {
                ARouter.getInstance().navigation(QrCodeAddBizService::class.java)
                    .handleQrCodeResult(activity as BaseActivity, codeResult)
            }
        }

        /**
         * originContent is not used; the error screen reads the content from the QR code add
         * service itself.
         */
        fun onUnknown(originContent: String) {
            Logger2.logDebug("QrSearchDispatcher", "onParseUnknown")
            val intent = Intent(activity, ScanCodeErrorActivity::class.java)
            activity.startActivity(intent)
        }

    }

}

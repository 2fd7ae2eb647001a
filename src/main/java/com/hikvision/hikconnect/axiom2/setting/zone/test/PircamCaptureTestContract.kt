/*
 * Declares the callbacks the capture-test presenter uses to report the countdown starting and
 * ending, and the result as either a bitmap or a picture URL.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.graphics.Bitmap
import unnamed.CardReaderSettingView

class PircamCaptureTestContract {

    interface PircamCaptureView : CardReaderSettingView {
        fun onCaptureStarted(remainingSeconds: Int)

        fun showCapturedBitmap(bitmap: Bitmap)

        fun onCaptureEnded()

        fun showPictureUrl(pictureUrl: String)
    }
}

package com.hikvision.hikconnect.scancode.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D1: the text of a scanned code goes to the dispatcher of its kind; an unreadable one opens the error page. */
@RunWith(RobolectricTestRunner::class)
class ScanCodeActivityTest {

    @Test
    fun scannedTextGoesToItsDispatcher() {
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()

        activity.handleDecode("BgAAscanned-1")
        assertEquals("BgAAscanned-1", ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeSource)

        activity.handleDecode("""{"path":"no/such/page"}""")
        assertEquals(ScanCodeErrorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}

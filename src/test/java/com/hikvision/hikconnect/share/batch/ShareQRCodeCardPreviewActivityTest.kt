package com.hikvision.hikconnect.share.batch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Button
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hikvision.hikconnect.flutter.bridge.BaseFlutterActivity
import com.hikvision.hikconnect.localmgt.share.ShareQRCodeActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.videogo.ezhybridnativesdk.EZReactActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.cloud.SignedIn
import unnamed.ActivityStack
import unnamed.R
import host.HostGallery
import java.io.ByteArrayOutputStream
import java.nio.file.Files

/**
 * The share QR card (D11), opened through the QR code service the way the share pages open it, and
 * the share service (`/hc_share/service`) that a share page's JS reaches for a code's details, whose
 * Flutter page saves the code's picture.
 */
@RunWith(RobolectricTestRunner::class)
class ShareQRCodeCardPreviewActivityTest {

    /** The card's QR image reads back as the group share code of the code it was opened with; the card saves to the gallery. */
    @Test
    fun theCardShowsTheGroupShareCode() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(QrCodeAddBizService::class.java).openQrCodeShare(host, "abc", false, false, null)
        val intent = SignedIn.nextStarted()
        assertEquals(ShareQRCodeCardPreviewActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(ShareQRCodeCardPreviewActivity::class.java, intent).setup().get()
        val bitmap = (page.findViewById<ImageView>(R.id.iv_qr).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("HC_DEVICE_GROUP_SHARE:{\"qrId\":\"abc\",\"isEncrypt\":true}", read.text)

        val gallery = Files.createTempDirectory("gallery").toFile()
        HostGallery.install(gallery)
        page.findViewById<Button>(R.id.btn_save).performClick()
        assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        assertTrue(BitmapFactory.decodeFile(gallery.listFiles()!!.single().path).width > 0)
    }

    /** The older share page (`/localmgt/share_qr`) saves its share code's picture to the gallery from its title's save button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOlderSharePageSavesItsCodeToTheGallery() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/localmgt/share_qr").navigation(host)
        val page = Robolectric.buildActivity(ShareQRCodeActivity::class.java, SignedIn.nextStarted()).setup().get()
        val gallery = Files.createTempDirectory("gallery").toFile()
        HostGallery.install(gallery)
        fun buttons(v: android.view.View): List<Button> = (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: listOfNotNull(v as? Button)
        buttons(page.findViewById(R.id.title_bar)).last().performClick()
        assertEquals(page.getString(R.string.save_to_album), ShadowToast.getTextOfLatestToast())
        assertEquals(1, gallery.listFiles()!!.size)
    }

    /** A React page's JS asks for a share code's details: the share service opens the Flutter details page of that code and group. */
    @Test
    fun aShareCodesDetailsOpenOnTheFlutterDetailsPage() {
        val session = SignedIn()
        try {
            // The app's one process registers its activity stack with its one application; a test's is new.
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityStack.getInstance())
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouter.getInstance().navigation(SaasReactService::class.java).toModifySiteName(caller, "site-7")
            val page = Robolectric.buildActivity(EZReactActivity::class.java, SignedIn.nextStarted()).setup().get()
            page.reactInstanceManager.currentReactContext!!
                .callNativeMethod("HCShareBriage", "jumpToQrcodeShareDetail", "g1", "abc")
            val intent = SignedIn.nextStarted()
            assertEquals(BaseFlutterActivity::class.java.name, intent.component?.className)
            val route = intent.getStringExtra("route")!!
            assertTrue(route, route.startsWith("hc_share_package?qr_details_page?"))
            assertTrue(route, route.contains("\"qrId\":\"abc\"") && route.contains("\"groupId\":\"g1\""))

            // The details page's Dart side saves the code's picture through the share channel.
            val details = Robolectric.buildActivity(BaseFlutterActivity::class.java, intent).setup().get()
            val png = ByteArrayOutputStream().also {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            var reply: Any? = null
            val handled = details.flutterEngine!!.dartExecutor.dispatch("hc_share_method_channel",
                MethodCall("saveImageData", png), object : MethodChannel.Result {
                    override fun success(result: Any?) { reply = "saved" }
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorMessage }
                    override fun notImplemented() { reply = "not implemented" }
                })
            assertTrue(handled)
            assertEquals("saved", reply)
            assertEquals(details.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        } finally {
            session.signOut()
        }
    }
}

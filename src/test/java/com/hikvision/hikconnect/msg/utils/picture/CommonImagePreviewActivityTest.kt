/*
 * Checks that the picture preview saves its picture, run under Robolectric. A bitmap is put in
 * BitmapCache, and a plain host activity calls startWithBitmap. The intent that call records is
 * used to build CommonImagePreviewActivity. Clicking the download icon must then write a JPEG and
 * a thumbnail JPEG at the paths GenerateFilePath derives, and the toast text must differ between
 * the first save and the second.
 */
package com.hikvision.hikconnect.msg.utils.picture

import android.app.Activity
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.MD5Util
import com.hikvision.hikconnect.utils.file.GenerateFilePath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import unnamed.BitmapCache
import unnamed.R
import java.io.File

/** The picture preview that a message detail opens with its picture, and saving that picture. */
@RunWith(RobolectricTestRunner::class)
class CommonImagePreviewActivityTest {

    @Test
    fun thePreviewedPictureIsSavedToTheAlbumWithItsThumbnail() {
        // External storage is reported as mounted, and the next line registers free blocks for its
        // directory, before anything tries to save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        val app = RuntimeEnvironment.getApplication()
        // startWithBitmap is given no bitmap, so the cache is filled before the call; a 40x40 ARGB
        // bitmap is enough to produce a non-empty JPEG.
        BitmapCache.store(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        // The message detail that shows the picture opens the preview.
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonImagePreviewActivity.startWithBitmap(detail)
        // Robolectric records the started intent on the host instead of launching it, and
        // nextStartedActivity hands that intent to the builder of the preview page.
        val page = Robolectric.buildActivity(CommonImagePreviewActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        page.findViewById<View>(R.id.iv_common_image_preview_download).performClick()

        val appName = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getAppName()
        // The expected path is rebuilt from the app name the router reports and MD5Util.md5(""),
        // so the assertions check those exact files rather than any file in the folder.
        val path = GenerateFilePath.createFilePath(appName, "", MD5Util.md5(""))
        assertTrue(File("$path.jpg").length() > 0)
        assertTrue(File(GenerateFilePath.createThumbnailPath(path) + ".jpg").length() > 0)
        // The first picture saved says where saved messages' pictures go; later ones just say saved.
        assertEquals(app.getString(R.string.alarm_message_save_success), ShadowToast.getTextOfLatestToast())
        // A second click on the same page must save again, and it now shows the shorter success
        // text.
        page.findViewById<View>(R.id.iv_common_image_preview_download).performClick()
        assertEquals(app.getString(R.string.kSaveSucess), ShadowToast.getTextOfLatestToast())
    }
}

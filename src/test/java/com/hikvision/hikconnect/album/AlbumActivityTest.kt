package com.hikvision.hikconnect.album

import android.Manifest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.preview.ImageDetailActivity
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The album that a capture's "view" and a finished download open (`/album/list`) lists the pictures kept, newest first; a video plays. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    @Test
    fun listsTheKeptPicturesNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        DatabaseUtil.insertCaptureFile(app, "C12345678-1", "C12345678", 1000L, "/sdcard/album/first.jpg", null, 1)
        DatabaseUtil.insertCaptureFile(app, "C12345678-1", "C12345678", 2000L, "/sdcard/album/second.jpg", null, 1)
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/album/list").navigation(from)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, SignedIn.nextStarted()).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.album_list)
        waitFor { list.childCount == 2 }
        val first = (list.getChildAt(0) as android.view.ViewGroup).getChildAt(1) as TextView
        assertEquals("second.jpg", first.text.toString())
    }

    /** A video's row plays it on its own page, which pauses and resumes it. */
    @Test
    fun aVideosRowPlaysIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        DatabaseUtil.insertCaptureFile(app, "C12345678-1", "C12345678", 1000L, "/sdcard/album/clip.mp4", null, 1)
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/album/list").navigation(from)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, SignedIn.nextStarted()).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.album_list)
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val page = Robolectric.buildActivity(ImageDetailActivity::class.java, SignedIn.nextStarted()).setup().get()
        val status = page.findViewById<TextView>(R.id.play_status)
        assertEquals("Playing", status.text.toString())
        page.findViewById<TextView>(R.id.play_pause).performClick()
        assertEquals("Paused", status.text.toString())
        page.findViewById<TextView>(R.id.play_pause).performClick()
        assertEquals("Playing", status.text.toString())
    }
}

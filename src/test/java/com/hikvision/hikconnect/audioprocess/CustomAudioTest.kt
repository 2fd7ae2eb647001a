/*
 * Drives the voice picker and the manage page over two PCM files. Before each test the files are
 * written into the customAudio folder under the app's external files directory. Each test lays out
 * the page's RecyclerView at a fixed phone size so its rows get view holders to click. It then
 * checks either the picker's result intent and selection flags, or that the ticked file is deleted
 * and its row removed.
 */
package com.hikvision.hikconnect.audioprocess

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageActivity
import com.hikvision.hikconnect.utils.MD5Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R
import java.io.File

/** The custom audio pages over the PCM files of the app's customAudio folder. */
@RunWith(RobolectricTestRunner::class)
class CustomAudioTest {
    private lateinit var bell: File
    private lateinit var chime: File

    @Before
    fun recordings() {
        val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "customAudio").apply { mkdirs() }
        // The two files get different fill bytes, so their MD5 strings differ; the picker uses
        // those strings as the voice ids.
        bell = File(folder, "bell.pcm").apply { writeBytes(ByteArray(3200) { 1 }) }
        chime = File(folder, "chime.pcm").apply { writeBytes(ByteArray(3200) { 2 }) }
    }

    /**
     * Idling first lets any loading queued on the main looper reach the adapter. Measuring and
     * laying out at exactly 1080 by 1920 then binds the rows; without that,
     * findViewHolderForAdapterPosition returns null.
     */
    private fun RecyclerView.lay() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theVoicePickerHandsBackTheTappedVoice() {
        // The picker opens with bell as the current choice. After chime is tapped and back is
        // pressed, the result should carry chime's MD5. Sorted by name, bell comes before chime,
        // so only chime is left selected: false, true.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), CommonVoiceSelectActivity::class.java)
            .putExtra("selectedId", MD5Util.getFileMD5String(bell))
        val page = Robolectric.buildActivity(CommonVoiceSelectActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.custom_audio_rv)
        list.lay()
        // The row is found by name, so the test does not depend on the order in which the adapter
        // lists the files.
        val chimeRow = page.getVoiceAdapter().data.indexOfFirst { it.name == "chime" }
        list.findViewHolderForAdapterPosition(chimeRow)!!.itemView.performClick()
        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(MD5Util.getFileMD5String(chime), shadowOf(page).resultIntent.getStringExtra("selectedId"))
        assertEquals(listOf(false, true), page.getVoiceAdapter().data.sortedBy { it.name }.map { it.selected })
    }

    @Test
    fun theManagePageDeletesTheTickedVoice() {
        val page = Robolectric.buildActivity(CustomAudioManageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.custom_audio_rv)
        list.lay()
        assertEquals(2, list.adapter!!.itemCount)
        // The names are read from the two bound rows, so the index of bell's row follows whatever
        // order the list shows.
        val names = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_item_audio_config_name).text.toString() }
        list.findViewHolderForAdapterPosition(names.indexOf("bell"))!!.itemView.performClick()
        page.findViewById<View>(R.id.custom_audio_delete_btn).performClick()
        // Idling lets the deletion and the list update finish, so the item count can drop from 2
        // to 1 before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(bell.exists())
        assertEquals(1, list.adapter!!.itemCount)
    }
}

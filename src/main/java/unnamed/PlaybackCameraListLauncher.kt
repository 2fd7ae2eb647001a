/*
 * Handles a tap on a playback window for TimeBarPlaybackFragment, and acts only when that window
 * has no play source. It records the tapped index and collects the device-camera pairs of every
 * filled window, then opens a camera picker for the fragment's start time. In landscape the picker
 * is added to the fragment as a child fragment in a half-width panel beside the tapped window. In
 * portrait a separate list activity is started for a result.
 */
package unnamed

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import java.util.Calendar

class PlaybackCameraListLauncher(private val fragment: TimeBarPlaybackFragment) : (PlaySource?, Int) -> Unit {

    override fun invoke(playSource: PlaySource?, index: Int) {
        if (playSource == null) {
            fragment.selectedIndex = index
            val checkedList = ArrayList<SimpleDeviceCameraPair>()
            // Every non-null source must be a PlaybackSource with a non-null playInfo, or the cast
            // or the !! throws.
            for (adapterPlaySource in fragment.playAdapter.playSources) {
                adapterPlaySource?.let {
                    val playInfo: DeviceCameraItem = (it as PlaybackSource).playInfo!!
                    checkedList.add(playInfo.getDevicePair())
                }
            }
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = fragment.startTime
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The window mode must already be set, or the !! throws.
                val windowMode = fragment.windowMode.value!!
                val layoutParams: ConstraintLayout.LayoutParams =
                        fragment.requireView().findViewById<FrameLayout>(R.id.camera_list_layout).layoutParams as ConstraintLayout.LayoutParams
                // Example with 4 windows, 2 rows and 2 columns: index 1 gives 1 % 4 % 2 = 1 > 2 /
                // 2 - 1 = 0, so leftToLeft becomes the parent and rightToRight is cleared. Index 0 takes the other branch.
                if (index % windowMode.windowCount % windowMode.row > windowMode.column / 2 - 1) {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                } else {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // The panel gets half the play layout's width, or zero width when the play layout
                // is not available.
                layoutParams.width = (fragment.getPlayLayout()?.width ?: 0) / 2

                // The changed params are assigned back to the view so that the new constraints and
                // width take effect.
                fragment.requireView().findViewById<FrameLayout>(R.id.camera_list_layout).layoutParams = layoutParams
                val cameraListService = ARouter.getInstance().navigation(CameraListService::class.java)
                fragment.childFragment = cameraListService.createCameraPlaybackFragment(calendar, checkedList, false, CameraSelectionCallback(fragment))
                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.add(R.id.camera_list_layout, fragment.childFragment!!)
                // Committing while allowing state loss avoids an exception if the fragment's state
                // was already saved, at the cost that the add may not survive a restore.
                transaction.commitAllowingStateLoss()
                fragment.requireView().findViewById<FrameLayout>(R.id.camera_list_layout).visibility = View.VISIBLE
            } else {
                // Starting for a result with request code 101 sends the selection back to the
                // activity's result handling. The date, the already-selected channels and a false
                // "created playback" flag go along as extras.
                ARouter.getInstance().build("/cameralist/playbackItemListActivity")
                    .withSerializable("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE", calendar)
                    .withParcelableArrayList("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", checkedList)
                    .withBoolean("isCreatedPlayback", false)
                    .navigation(fragment.activity, 101)
            }
        }
    }
}

package com.hikvision.hikconnect.liveplay.vis.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import unnamed.DeviceCameraItem
import unnamed.R

/**
 * A door station's own live page: one window a page, one page per channel of the station, with the
 * station's components (title, scene mode, door bar and unlock, capture, record).
 */
class VisLivePlayFragment : PlayFragment() {

    /** The channels the page was opened on (EXTRA_CAMERA_LIST). */
    private var deviceCameras: List<SimpleDeviceCameraPair> = emptyList()

    /** The door station of the page's first channel; null before its device is known. */
    val deviceInfoExt: DeviceInfoEx?
        get() = (playSources.firstOrNull() as? LivePlaySource)?.playInfo?.deviceInfoEx

    override fun getPlayLayout(): PlayLayout? = view?.findViewById(R.id.play_layout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.vis_fullscreen_play_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceCameras = arguments?.getParcelableArrayList<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST").orEmpty()
        bindComponentManager(VisLiveComponentManager(this))
        bindAdapter(WindowModeLayoutManager(requireContext()), VisLivePlayAdapter(requireContext()))
        // In portrait the window lies under the title's 44 dp.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateTopOffset(44)
        }
        playAdapter.setPlaySources(deviceCameras.mapNotNull { pair ->
            DeviceCameraItem.fromPair(pair)?.let { LivePlaySource().apply { playInfo = it } }
        })
    }

    /** Each window starts playing a moment after the page shows (its players are laid out by then). */
    override fun onResume() {
        super.onResume()
        mainHandler.postDelayed({
            val layout = getPlayLayout() ?: return@postDelayed
            for (i in 0 until layout.childCount) {
                (layout.getChildAt(i) as? PlayView)?.playController?.startPlay(true)
            }
        }, 100L)
    }

    /** The space kept above the window for the title bar, in dp (0 in full screen). */
    fun updateTopOffset(offset: Int) {
        view?.findViewById<View>(R.id.play_layout)?.let {
            it.translationY = offset * resources.displayMetrics.density
        }
    }

    /** Lays the window out again after full screen. */
    fun resetLayout() {
        getPlayLayout()?.requestLayout()
    }
}

package com.hikvision.hikconnect.cameralist.liveone.line.page

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListFragment
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import unnamed.ChannelDevice
import unnamed.ViewIds2

/**
 * Picks the one channel that a live view window plays: a tap on a channel hands it to the
 * callback at once (the channels already playing show checked); cancelling calls the complete
 * callback; with autoClose the picker then removes itself.
 */
class LiveOneLineChannelListFragment : LiveLineChannelListFragment() {

    private var cameraCallback: CameraListService.CameraCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds2.certain_tv).visibility = View.GONE
    }

    override fun onChannelClick(camera: ChannelDevice) {
        val pair = CameraListUtils.toDeviceCameraPairs(listOf(camera)).firstOrNull() ?: return
        cameraCallback?.onCameraChecked(pair)
        close()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>,
            autoClose: Boolean,
            cameraCallback: CameraListService.CameraCallback?,
            completeCallback: CameraListService.CompleteCallback?
        ): LiveOneLineChannelListFragment = LiveOneLineChannelListFragment().also {
            it.setUp(defaultCheckedCameraList, autoClose, completeCallback)
            it.cameraCallback = cameraCallback
        }
    }
}

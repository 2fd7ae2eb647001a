/*
 * Drives the portrait title bar of the live view. It shows the current camera's name, shows a
 * notification dot, hides the more button when no camera is selected, and handles taps on the more
 * and edit buttons. onViewCreated wires the back button and the click listeners, pushes an initial
 * state and registers with p for title changes; onDestroyView removes that registration. The more
 * button opens a LiveMoreDialog whose chosen mode leads through ARouter services to playback,
 * sharing, settings, a camera picker or login, with the screen held in portrait until the dialog
 * closes. The edit button puts a camera list fragment into the parent MainLivePlayFragment's
 * container.
 */
package com.hikvision.hikconnect.liveplay.main.component.title.page

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.liveplay.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.liveplay.main.component.title.widget.LiveMoreMode
import com.hikvision.hikconnect.liveplay.main.page.MainLivePlayFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.elvoro.iVMS.entity.channel.LocalChannel
import com.ys.yslog.YsLog
import unnamed.CameraListDismissCallback2
import unnamed.CameraListSelectCallback
import unnamed.ChannelDevice
import unnamed.DeviceAbilityManager
import unnamed.DeviceCameraInfo
import unnamed.LiveMoreDialog
import unnamed.LivePlayComponent
import unnamed.R

/**
 * <p>Description: 实况竖屏标题 Page
 */
open class TitlePortraitFragment : ComponentFragment(), LivePlayComponent.TitleStateListener, View.OnClickListener {

    @JvmField
    var parentPage: Fragment? = null

    /**
     * Returns the cached parent if set, otherwise caches parentFragment and returns it; the
     * nullable cast lets null through, but any parent that is not a MainLivePlayFragment makes the
     * cast throw.
     */
    override fun getMainLivePlayFragment(): MainLivePlayFragment? {
        return if (parentPage != null) {
            parentPage as MainLivePlayFragment?
        } else {
            parentPage = parentFragment
            parentFragment as MainLivePlayFragment?
        }
    }

    /**
     * Title text follows newCamera, while the notify dot is decided from currentCamera's
     * deviceInfoEx; a null newCamera hides the whole more layout, so the more button is only
     * reachable while a camera is selected.
     */
    override fun updateTitleState(oldCamera: DeviceCameraInfo?, newCamera: DeviceCameraInfo?) {
        (view?.findViewById<View>(R.id.portrait_title_bar) as TitleBar).setTitle(newCamera?.displayName)
        val hasNotify = DeviceAbilityManager.getInstance().shouldShowNotify(currentCamera?.deviceInfoEx)
        (view?.findViewById<View>(R.id.live_more_notify) as ImageView).visibility =
            if (hasNotify) View.VISIBLE else View.GONE
        (view?.findViewById<View>(R.id.live_more_layout) as FrameLayout).visibility =
            if (newCamera == null) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.live_more -> {
                YsLog.log(AppBtnEvent(110029))
                // A detached fragment has no activity, so the tap is ignored after logging.
                val activity = activity ?: return
                // Portrait is forced while the dialog is open; the dismiss listener below switches
                // back to sensor orientation.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val hasNotify = DeviceAbilityManager.getInstance().shouldShowNotify(currentCamera?.deviceInfoEx)
                // Set to true here and reset to false in the dismiss listener, so the two calls
                // stay paired for every shown dialog.
                p?.setMoreDialogShowing(true)
                // Adding is offered only for a camera that is not device-added, not shared and
                // whose channel number is not 0; for example channelNo 0 or a null camera both
                // give false.
                val canAdd =
                    currentCamera?.run { !isDeviceAdd && !isShared && cameraInfo.channelNo != 0 }
                        ?: false
                // The capture flag defaults to false when the parent page is missing; the trailing
                // lambda receives the dialog's activity and the mode the user picked.
                val dialog = LiveMoreDialog(
                    activity,
                    true,
                    canAdd,
                    getMainLivePlayFragment()?.isCapturing ?: false,
                    hasNotify,
                ) { activity, mode ->
                    when (mode) {
                        LiveMoreMode.REMOTE_PLAY -> {
                            YsLog.log(AppBtnEvent(110030))
                            // Without a camera, playback opens with no camera list extra.
                            if (currentCamera == null) {
                                ARouter.getInstance().build("/playback/main").navigation(activity)
                                return@LiveMoreDialog
                            }
                            if (currentCamera!!.isDeviceAdd) {
                                // Device-added cameras carry a LocalChannel, and channel type 3 is
                                // turned away with a not-supported toast before any navigation.
                                if ((currentCamera!!.cameraInfo as LocalChannel).channelType == 3) { // TODO 通道类型枚举
                                    showToast(R.string.not_support)
                                    return@LiveMoreDialog
                                }
                                ARouter.getInstance().build("/playback/main")
                                    .withParcelableArrayList(
                                        "com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                                        arrayListOf(currentCamera!!.simpleDeviceCameraPair)
                                    )
                                    .navigation(activity)
                            } else {
                                // For other cameras, channel 0 is not supported, and a shared
                                // camera needs remotePlayPermission exactly 1; any other value
                                // shows the no-permission toast.
                                if (currentCamera!!.cameraInfoEx.channelNo == 0) {
                                    showToast(R.string.not_support)
                                    return@LiveMoreDialog
                                }
                                if (currentCamera!!.cameraInfoEx.isSharedCamera && currentCamera!!.cameraInfoEx.remotePlayPermission != 1) {
                                    showToast(R.string.no_playback_permission)
                                    return@LiveMoreDialog
                                }
                                ARouter.getInstance().build("/playback/main")
                                    .withParcelableArrayList(
                                        "com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                                        arrayListOf(currentCamera!!.simpleDeviceCameraPair)
                                    )
                                    .navigation(activity)
                            }
                        }
                        LiveMoreMode.SHARE_DEVICE_LIST -> {
                            YsLog.log(AppBtnEvent(110031))
                            // Sharing needs a camera; the device and a one-element channel list
                            // are passed on.
                            if (currentCamera == null) {
                                return@LiveMoreDialog
                            }
                            ARouter.getInstance().navigation(ShareReactService::class.java).gotoShareDevice(
                                activity,
                                currentCamera!!.deviceInfo,
                                arrayListOf(currentCamera!!.cameraInfo)
                            )
                        }
                        LiveMoreMode.DEVICE_SETTINGS -> {
                            YsLog.log(AppBtnEvent(110032))
                            if (currentCamera == null) {
                                return@LiveMoreDialog
                            }
                            // Device-added cameras go to the share-device-add flow; all others
                            // open device settings with their deviceInfoEx.
                            if (currentCamera!!.isDeviceAdd) {
                                ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                                    .openShareDeviceAdd(
                                        activity,
                                        currentCamera!!.deviceInfo,
                                        true
                                    )
                            } else {
                                ARouter.getInstance().navigation(DeviceSettingService::class.java)
                                    .openDeviceSettings(activity, currentCamera!!.deviceInfoEx)
                            }
                        }
                        LiveMoreMode.SWITCH_LIVE -> {
                            YsLog.log(AppBtnEvent(110022))
                            // The picker is fed the channel of each currently playing camera; if
                            // the parent page is missing the list stays empty and the picker still
                            // opens.
                            val cameras = getMainLivePlayFragment()?.getPlayingCameras()
                            val channels = arrayListOf<ChannelDevice>()
                            cameras?.forEach { channels.add(it.cameraInfo) }
                            ARouter.getInstance().navigation(CameraListService::class.java)
                                .showCameraPicker(
                                    activity,
                                    channels,
                                    // the picker result is not used here
                                    { _: Boolean -> }
                                )
                        }
                        LiveMoreMode.SWITCH_ACCOUNT -> {
                            YsLog.log(AppBtnEvent(110023))
                            ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                                .startLoginPage(activity)
                        }
                    }
                }
                // Undoes the dialog setup in order: orientation back to sensor, dialog flag
                // cleared, then refreshOrientation is called after the flag is already false.
                dialog.setOnDismissListener {
                    this@TitlePortraitFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    p?.setMoreDialogShowing(false)
                    p?.refreshOrientation()
                }
                dialog.show()
            }
            R.id.live_edit -> {
                YsLog.log(AppBtnEvent(110037))
                // Runs only when the parent page exists; inside run, view, childFragmentManager
                // and getWindowCameras resolve against that parent, not this fragment.
                getMainLivePlayFragment()
                    ?.run {
                        // One entry per window camera, kept in window order, including null pairs.
                        val simpleCameras = arrayListOf<SimpleDeviceCameraPair?>()
                        getWindowCameras().forEach {
                            simpleCameras.add(it.simpleDeviceCameraPair)
                        }
                        // The list container is sized to the content layout's current measured
                        // size, which is 0 by 0 if the content has not been laid out yet.
                        val params = (view?.findViewById<View>(R.id.camera_list_layout) as FrameLayout)
                            .layoutParams as FrameLayout.LayoutParams
                        params.width = (view?.findViewById<View>(R.id.content_layout) as ExtFrameLayout).width
                        params.height = (view?.findViewById<View>(R.id.content_layout) as ExtFrameLayout).height
                        // Both callbacks are bound to the parent page, so selection and dismissal
                        // are handled there rather than in this title fragment.
                        cameraListFragment = ARouter.getInstance().navigation(CameraListService::class.java)
                            .createCameraListFragment(
                                simpleCameras,
                                true,
                                CameraListSelectCallback(this@run),
                                CameraListDismissCallback2(this@run),
                            )
                        // The new fragment is handed to a transaction for the camera list
                        // container, and the container is made visible only after that.
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.b(R.id.camera_list_layout, cameraListFragment!!)
                        transaction.e()
                        (view?.findViewById<View>(R.id.camera_list_layout) as FrameLayout).visibility = View.VISIBLE
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.title_portrait_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caches the parent now so later lookups skip the lazy branch of getMainLivePlayFragment.
        parentPage = parentFragment
        val bar = this.view?.findViewById<View>(R.id.portrait_title_bar) as TitleBar
        // The back button delegates to the activity's back handling instead of closing this
        // fragment directly.
        bar.addLeftButton(
            bar.backIconRes,
            0,
            View.OnClickListener { v ->
                activity?.onBackPressed()
            })
        (this.view?.findViewById<View>(R.id.live_edit) as ImageButton).setOnClickListener(this)
        (this.view?.findViewById<View>(R.id.live_more) as ImageButton).setOnClickListener(this)
        // Pushes the current camera once, with no old camera, so the bar is correct before any
        // change notification arrives.
        updateTitleState(null, currentCamera)
        p?.registerTitleStateListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated; without it, later notifications would reach
        // this fragment after its view is gone, where the lookups in updateTitleState find
        // nothing.
        p?.titleStateListeners?.remove(this)
    }
}

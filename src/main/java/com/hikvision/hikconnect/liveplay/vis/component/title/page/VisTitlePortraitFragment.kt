/*
 * Drives the portrait title bar of the intercom live view. It shows the camera name, a page
 * counter and a notify dot, and it opens a more-actions dialog whose choices navigate through
 * ARouter services. The fragment registers as a source change listener when its content view is
 * created and unregisters in onDestroyView, and each live source change refreshes the title. Once
 * a controller is set, playListener hides or shows the container. The screen is held in portrait
 * while the dialog is open and returned to sensor orientation when it is dismissed.
 */
package com.hikvision.hikconnect.liveplay.vis.component.title.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.AutoTextSizeView
import com.hikvision.hikconnect.liveplay.main.component.title.widget.LiveMoreMode
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.elvoro.iVMS.entity.channel.LocalChannel
import com.ys.yslog.YsLog
import unnamed.ChannelDevice
import unnamed.DeviceAbilityManager
import unnamed.LiveMoreDialog
import unnamed.PlayComponent
import unnamed.PlayController3
import unnamed.PlayEventListener
import unnamed.R

/**
 * 可视对讲竖屏标题Fragment
 */
open class VisTitlePortraitFragment : ComponentFragment(), PlayComponent.SourceChangeListener {

    val container: ViewGroup
        get() = requireView().findViewById(R.id.container)

    override fun onCreateContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        component?.addSourceChangeListener(this)
        return inflater.inflate(R.layout.vis_title_portrait_layout, parent, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the title from the source already present when the view is created, passing no
        // previous source.
        onSourceChanged(null, sourcePlaySource)
        requireView().findViewById<ImageButton>(R.id.left_btn).setOnClickListener { onBackClick() }
        requireView().findViewById<ImageButton>(R.id.live_more).setOnClickListener { onMoreClick() }
    }

    private fun onBackClick() {
        activity?.finish()
    }

    private fun onMoreClick() {
        YsLog.log(AppBtnEvent(110029))
        // Locking to portrait before showing the dialog keeps the screen from rotating while the
        // dialog is open; onMoreDismiss undoes this.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val shouldShowNotify = DeviceAbilityManager.getInstance().shouldShowNotify(sourceInfo?.deviceInfoEx)
        // The entrance-door flag defaults to false when there is no source. The notify flag uses
        // the same check as the dot in the title.
        val dialog = LiveMoreDialog(
            requireActivity(),
            true,
            sourceInfo?.supportsEntranceDoor() ?: false,
            true,
            shouldShowNotify
        ) { act, mode -> handleMoreMode(act, mode) }
        dialog.setOnDismissListener { onMoreDismiss(it) }
        dialog.show()
    }

    private fun handleMoreMode(activity: Activity, mode: LiveMoreMode) {
        // Each handled mode first logs its button event. Modes without a branch reach the empty
        // else and do nothing.
        when (mode) {
            LiveMoreMode.LIVE_PLAYBACK -> {
                YsLog.log(AppBtnEvent(110030))
                // Copied to a local so the null and isLocal checks smart-cast in the branches
                // below. Local sources are tested first, so the channel number and sharing checks
                // apply only to non-local sources.
                val sourceInfo = sourceInfo
                if (null == sourceInfo) {
                    ARouter.getInstance().build("/mainplay/main").navigation(activity)
                } else if (sourceInfo.isLocal) {
                    // The cast requires a local source's camera info to be a LocalChannel. Channel
                    // type 3 gets a not-supported toast instead of navigation.
                    if ((sourceInfo.cameraInfo as LocalChannel).channelType == 3) {
                        showToast(R.string.not_support)
                    } else {
                        ARouter.getInstance().build("/mainplay/main")
                            .withInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 2)
                            .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(sourceInfo.getDevicePair()))
                            .navigation(activity)
                    }
                } else if (sourceInfo.cameraInfoEx?.channelNo == 0) {
                    showToast(R.string.not_support)
                } else if (sourceInfo.cameraInfoEx?.isSharedCamera == true && sourceInfo.cameraInfoEx?.remotePlayPermission != 1) {
                    showToast(R.string.no_playback_permission)
                } else {
                    // Same navigation as the local case: play mode 2 with a one-item list holding
                    // the source's device pair.
                    ARouter.getInstance().build("/mainplay/main")
                        .withInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 2)
                        .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(sourceInfo.getDevicePair()))
                        .navigation(activity)
                }
            }

            LiveMoreMode.SHARE_DEVICE -> {
                YsLog.log(AppBtnEvent(110031))
                // Without a source nothing opens. Otherwise the share page receives the device and
                // a one-item list of its camera info.
                sourceInfo?.let {
                    ARouter.getInstance().navigation(ShareReactService::class.java).gotoShareDevice(
                        activity,
                        it.deviceInfo,
                        arrayListOf(it.cameraInfo)
                    )
                }
            }

            LiveMoreMode.DEVICE_SETTING -> {
                YsLog.log(AppBtnEvent(110032))
                val sourceInfo = sourceInfo ?: return
                // Local sources go to the add module's openShareDeviceAdd with the flag true.
                // Other sources open device settings with the extended device info.
                if (sourceInfo.isLocal) {
                    ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                        .openShareDeviceAdd(activity, sourceInfo.deviceInfo, true)
                } else {
                    ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSettings(activity, sourceInfo.deviceInfoEx)
                }
            }

            LiveMoreMode.CHANGCE_CHANNEL -> {
                YsLog.log(AppBtnEvent(110022))
                // The picker gets at most one camera, the current one, and its result callback
                // does nothing.
                val cameras = ArrayList<ChannelDevice>()
                sourceInfo?.cameraInfo?.let { cameras.add(it) }
                ARouter.getInstance().navigation(CameraListService::class.java)
                    .showCameraPicker(activity, cameras) { }
            }

            LiveMoreMode.SWITCH_ACCOUNT -> {
                YsLog.log(AppBtnEvent(110023))
                ARouter.getInstance().navigation(ActivityUtilsService::class.java).startLoginPage(activity)
            }

            else -> {}
        }
    }

    private fun onMoreDismiss(dialog: DialogInterface) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    fun getPlayController(): PlayController3? = controller

    /**
     * A null controller is ignored, so the previous one and its callback stay in place. A non-null
     * controller goes to the base setter and then gets playListener added as a callback.
     */
    override fun setController(newController: PlayController3?) {
        if (null != newController) {
            super.setController(newController)
            addCallback(playListener)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSourceChanged(oldSource: PlaySource?, sourceInfo: PlaySource?) {
        if (sourceInfo is LivePlaySource) {
            requireView().findViewById<ImageView>(R.id.live_more_notify).visibility =
                if (DeviceAbilityManager.getInstance().shouldShowNotify(this.sourceInfo?.deviceInfoEx)) View.VISIBLE else View.GONE
            requireView().findViewById<FrameLayout>(R.id.live_more_layout).visibility = View.VISIBLE
            requireView().findViewById<AutoTextSizeView>(R.id.title_tv).text = sourceInfo.cameraItem?.playInfo

            // The parent play fragment must be a VisLivePlayFragment for this cast. The counter is
            // 1-based: currentPage 0 with pageCount 3 shows "1/3", and a single page hides the
            // counter.
            val playFragment = getPlayFragment() as VisLivePlayFragment
            val pageCount = playFragment.getPageCount()
            val currentPage = playFragment.getCurrentPage()
            if (pageCount > 1) {
                requireView().findViewById<TextView>(R.id.page_index_tv).text = "${currentPage + 1}/$pageCount"
                requireView().findViewById<TextView>(R.id.page_index_tv).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.page_index_tv).visibility = View.GONE
            }
        }
    }

    /**
     * The isAdded checks skip view access after the fragment is detached, because container
     * resolves through requireView.
     */
    val playListener = object : PlayEventListener {
        override fun onPlayHidden() {
            if (isAdded) {
                container.visibility = View.GONE
            }
        }

        override fun onPlayShown() {
            if (isAdded) {
                container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes the listener added in onCreateContentView, so source changes no longer reach
     * onSourceChanged after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        component?.removeSourceChangeListener(this)
    }
}

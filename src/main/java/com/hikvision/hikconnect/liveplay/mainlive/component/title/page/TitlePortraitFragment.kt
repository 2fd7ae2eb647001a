/*
 * Builds the portrait title bar of the live-play screen: the bar shows the current source's title,
 * an edit button opens a camera list overlay inside the parent play fragment, and a more button
 * opens an action dialog that routes to playback, sharing, settings, quick switch or login. The
 * fragment registers itself on its component for source changes when the content view is created
 * and unregisters in onDestroyView. Each change refreshes the title, the notify dot and the more
 * button. While the more dialog is open the activity is locked to portrait and the component is
 * marked visible; dismissal restores sensor orientation and calls setVisible(false) and then
 * show().
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.title.page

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.liveplay.mainlive.component.title.widget.LiveMoreMode
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.elvoro.iVMS.entity.channel.LocalChannel
import com.ys.yslog.YsLog
import unnamed.CameraSelectionListener
import unnamed.CameraListDismissCallback
import unnamed.DeviceAbilityManager
import unnamed.MoreActionDialog
import unnamed.PlayComponent
import unnamed.R
import unnamed.ViewIdConstants as ViewIds

open class TitlePortraitFragment: ComponentFragment(), PlayComponent.SourceChangeListener, View.OnClickListener {

    /**
     * Cached parent fragment, set when the content view is created; getPlayFragment falls back to
     * parentFragment while it is still null and casts it to MainLivePlayFragment.
     */
    @JvmField
    var livePlayFragment: Fragment? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Registered here and removed in onDestroyView; when component is null nothing is
        // registered and no change events arrive.
        component?.addSourceChangeListener(this)
        return inflater.inflate(R.layout.title_portrait_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        livePlayFragment = parentFragment
        this.view!!.findViewById<TitleBar>(ViewIds.portrait_title_bar).apply {
            addLeftButton(backIconRes, 0, ::onBackClick)
        }

        this.view!!.findViewById<ImageButton>(ViewIds.live_edit).setOnClickListener(this)
        this.view!!.findViewById<ImageButton>(ViewIds.live_more).setOnClickListener(this)

        // Runs the change handler once with a null old source so the title and the more button
        // match the current source without waiting for a change event.
        onSourceChanged(null, sourcePlaySource)
    }

    override fun getPlayFragment(): MainLivePlayFragment? {
        if(livePlayFragment == null) {
            livePlayFragment =  parentFragment
        }
        return livePlayFragment as MainLivePlayFragment?
    }

    override fun onSourceSelected(source: PlaySource) {
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // A null source or missing playInfo gives a null title.
        view!!.findViewById<TitleBar>(ViewIds.portrait_title_bar).setTitle(newSource?.playInfo?.playInfo)
        // The notify dot is decided from the component's sourceInfo, not from newSource.
        view!!.findViewById<ImageView>(ViewIds.live_more_notify).visibility =
            if (DeviceAbilityManager.getInstance().shouldShowNotify(sourceInfo?.deviceInfoEx)) View.VISIBLE else View.GONE
        // With no source the whole more-button area is hidden, so the more dialog cannot be
        // opened.
        view!!.findViewById<FrameLayout>(ViewIds.live_more_layout).visibility =
            if(newSource == null) View.GONE else View.VISIBLE
    }

    private fun onBackClick(v: View) {
        // The title bar's back button behaves like the system back key.
        activity?.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.live_edit -> {
                YsLog.log(AppBtnEvent(110037))
                val fragment = getPlayFragment()
                if(fragment != null) {
                    val list = ArrayList<SimpleDeviceCameraPair>()
                    // Collects one device pair per play source; a source without playInfo makes
                    // the !! throw.
                    fragment.playSources.forEach {sour ->
                        list.add(sour.playInfo?.getDevicePair()!!)
                    }

                    // The camera list overlay takes the size of the play content area
                    (fragment.view?.findViewById<ExtFrameLayout>(ViewIds.camera_list_layout)?.layoutParams as FrameLayout.LayoutParams).apply {
                        // The size is copied from content_layout at click time, so the overlay
                        // covers the play area as it is laid out at that moment.
                        width = fragment.view!!.findViewById<ExtFrameLayout>(ViewIds.content_layout).width
                        height = fragment.view!!.findViewById<ExtFrameLayout>(ViewIds.content_layout).height
                    }

                    // The list fragment is stored on the play fragment, added to
                    // camera_list_layout through that fragment's child manager, and the overlay is
                    // then made visible.
                    fragment.childFragment = ARouter.getInstance().navigation(CameraListService::class.java)
                            .createCameraListFragment(list, true, CameraSelectionListener(fragment), CameraListDismissCallback(fragment))
                    val transaction: FragmentTransaction = fragment.childFragmentManager.beginTransaction()
                    transaction.add(ViewIds.camera_list_layout, fragment.childFragment!!)
                    // commitAllowingStateLoss lets the add go through even after the host's state
                    // has been saved, at the cost of the transaction not being restored with that
                    // state.
                    transaction.commitAllowingStateLoss()
                    fragment.view!!.findViewById<ExtFrameLayout>(ViewIds.camera_list_layout).visibility = View.VISIBLE
                }
            }

            ViewIds.live_more -> {
                YsLog.log(AppBtnEvent(110029))
                // Portrait is forced only while the dialog is open; onMoreDialogDismiss switches
                // back to sensor orientation.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val boolean =  DeviceAbilityManager.getInstance().shouldShowNotify(sourceInfo?.deviceInfoEx)
                // A deviceAddType of 2 marks a gateway device, which disables both delete here and
                // sharing on selection.
                val isGatewayDevice = sourceInfo?.deviceInfo?.deviceAddType == 2
                // With no sourceInfo, delete is disabled.
                val enableDelete: Boolean = (sourceInfo?.canDelete() ?: false) && !isGatewayDevice
                // Paired with setVisible(false) in the dismiss handler.
                component?.setVisible(true)
                // Favorite support is false when there is no play fragment; the selection callback
                // forwards the gateway flag computed above.
                val moreActionDialog = MoreActionDialog(activity!!, enableDelete, getPlayFragment()?.supportFavorite ?: false, boolean){ activity: Activity, liveMoreMode: LiveMoreMode ->
                    onMoreModeSelected(isGatewayDevice, activity, liveMoreMode)
                }
                moreActionDialog.setOnDismissListener {
                    onMoreDialogDismiss(it)
                }
                moreActionDialog.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component?.removeSourceChangeListener(this)
    }

    /**
     * isGatewayDevice is the value captured when the dialog opened, not read again on selection.
     */
    private fun onMoreModeSelected(isGatewayDevice: Boolean,
                                   given0: Activity, given1: LiveMoreMode) {
        // Each branch logs its own button event before acting.
        when (given1) {
            LiveMoreMode.PLAYBACK -> {
                YsLog.log(AppBtnEvent(110030))
                // With no current source, playback opens without a camera list extra.
                val sourceInfo = sourceInfo ?: run {
                    ARouter.getInstance().build("/playback/main")
                        .navigation(given0)
                    return
                }
                if(sourceInfo.isLocal) {
                    // Local sources must hold a LocalChannel; channelType 3 is rejected with a
                    // not-supported toast.
                    if ((sourceInfo.cameraInfo as LocalChannel).channelType == 3) {
                        showToast(R.string.not_support)
                        return
                    }
                    ARouter.getInstance().build("/playback/main")
                        .withParcelableArrayList(
                            "com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                            arrayListOf(sourceInfo.getDevicePair())
                        ).navigation(given0)
                } else {
                    // Remote sources with channel number 0 are rejected before the permission
                    // check.
                    if (sourceInfo.cameraInfo.channelNo == 0) {
                        showToast(R.string.not_support)
                        return
                    }

                    // A shared camera needs remotePlayPermission equal to 1; when cameraInfoEx is
                    // null the check is skipped and playback opens.
                    if (sourceInfo.cameraInfoEx?.isSharedCamera == true && sourceInfo.cameraInfoEx?.remotePlayPermission != 1) {
                        showToast(R.string.no_playback_permission)
                        return
                    }
                    ARouter.getInstance().build("/playback/main")
                        .withParcelableArrayList(
                            "com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                            arrayListOf(sourceInfo.getDevicePair())
                        ).navigation(given0)

                }
            }

            LiveMoreMode.SHARE ->{
                YsLog.log(AppBtnEvent(110031))
                // Without a source, or for a gateway device, the selection does nothing.
                if(sourceInfo != null && !isGatewayDevice) {
                    (ARouter.getInstance().navigation(ShareReactService::class.java))
                        .gotoShareDevice(given0, sourceInfo!!.deviceInfo, arrayListOf(sourceInfo!!.cameraInfo))
                }
            }

            LiveMoreMode.IMAGE_SETTING -> {
                YsLog.log(AppBtnEvent(110032))
                val sourceInfo = sourceInfo ?: return
                // Local sources open the add-module flow with the plain device info, while others
                // open device settings with the extended info.
                if (sourceInfo.isLocal) {
                    ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
                        .openShareDeviceAdd(given0, sourceInfo.deviceInfo, true)
                }else {
                    ARouter.getInstance().navigation(DeviceSettingService::class.java)
                            .openDeviceSettings(given0, sourceInfo.deviceInfoEx)
                }
            }

            LiveMoreMode.QUICK_SWITCH -> {
                YsLog.log(AppBtnEvent(110022))
                // Uses only the current page's sources; a source without playInfo makes the !!
                // throw, and no play fragment gives an empty list. The picker's result callback is
                // empty, so a pick has no effect here.
                val cameraList = getPlayFragment()?.getCurrentPageSources()
                        ?.map { it.playInfo?.cameraInfo!! } ?: emptyList()
                ARouter.getInstance().navigation(CameraListService::class.java)
                    .showCameraPicker(given0, ArrayList(cameraList)) { }
            }

            LiveMoreMode.SWITCH_ACCOUNT -> {
                YsLog.log(AppBtnEvent(110023))
                (ARouter.getInstance().navigation(ActivityUtilsService::class.java)).startLoginPage(given0)
            }
        }
    }

    private fun onMoreDialogDismiss(di: DialogInterface) {
        // Undoes the portrait lock set when the dialog opened.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        component?.setVisible(false)
        // After clearing the visible flag, show() is called on the component.
        component?.show()
    }
}

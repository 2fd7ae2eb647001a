package com.hikvision.hikconnect.play.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayActivity
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import unnamed.ChannelDevice
import unnamed.DeviceInfo2
import unnamed.PairUtils
import unnamed.PlaySourceAdapter

/**
 * Live view service: opens the live page (/mainplay/main, live mode) on the given channels, and
 * hands out the older live page as a fragment whose windows hold the chosen channels.
 */
@Route(path = "/liveplay/service")
class LivePlayServiceImpl : LivePlayService {

    override fun init(context: Context?) {
    }

    private fun openLive(context: Context?, pairs: List<SimpleDeviceCameraPair>) {
        ARouter.getInstance().build("/mainplay/main")
            .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", ArrayList(pairs))
            .withInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 1)
            .navigation(context)
    }

    private fun pairsOf(cameras: List<ChannelDevice>?): List<SimpleDeviceCameraPair> =
        cameras.orEmpty().mapNotNull { PairUtils.createPair(it) }

    /** The channels that the windows of a live page fragment show, in window order. */
    private fun pairsShown(fragment: Fragment?): List<SimpleDeviceCameraPair> =
        (fragment as? PlayFragment)?.takeIf { it.isAdded }?.playSources.orEmpty()
            .mapNotNull { it.playInfo?.getDevicePair() }

    override fun setChoseCameras(fragment: Fragment?, cameras: ArrayList<SimpleDeviceCameraPair>?) {
        val playFragment = fragment as? PlayFragment ?: return
        if (playFragment.isAdded) {
            playFragment.setDeviceCameraPairs(cameras)
        } else {
            playFragment.arguments = (playFragment.arguments ?: Bundle()).apply {
                putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", cameras)
            }
        }
    }

    override fun isChoseCamera(fragment: Fragment?, camera: SimpleDeviceCameraPair?): Boolean =
        camera != null && pairsShown(fragment).contains(camera)

    override fun isChoseDevice(fragment: Fragment?, deviceInfo2: DeviceInfo2?): Boolean =
        deviceInfo2 != null && pairsShown(fragment).any { it.deviceSerial == deviceInfo2.deviceSerial }

    /**
     * The channels the fragment shows, after it was handed the given ones: the home line list's float passes a later
     * choice of channels to its live page this way (showFloatDialog).
     */
    override fun getChoseCameras(
        fragment: Fragment?,
        cameras: ArrayList<SimpleDeviceCameraPair>?
    ): List<SimpleDeviceCameraPair>? {
        cameras?.let { setChoseCameras(fragment, it) }
        return pairsShown(fragment)
    }

    /** The older live page, which takes a new choice of channels in place (the home line list's float). */
    override fun getLiveListFragment(cameras: ArrayList<SimpleDeviceCameraPair>?): Fragment? =
        MainLivePlayFragment().apply {
            arguments = Bundle().apply {
                cameras?.let { putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", it) }
            }
        }

    override fun getPlaceLiveFragment(cameraNo: String, channelNo: Int): Fragment? =
        getLiveListFragment(arrayListOf(SimpleDeviceCameraPair(cameraNo, channelNo)))

    override fun startLiveGroupPlayer(context: Context, cameras: List<ChannelDevice>, isShared: Boolean, index: Int) {
        openLive(context, pairsOf(cameras))
    }

    override fun startLivePlayer(context: Context, camera: ChannelDevice, isShared: Boolean) {
        openLive(context, pairsOf(listOf(camera)))
    }

    override fun startDeviceLivePlayer(context: Context?, deviceInfo2: DeviceInfo2?, isShared: Boolean, index: Int) {
        deviceInfo2 ?: return
        openLive(context, pairsOf(deviceInfo2.cameraListObj))
    }

    override fun getLivePlayer(
        context: Context?,
        cameras: ArrayList<SimpleDeviceCameraPair>?,
        isShared: Boolean,
        index: Int
    ) {
        openLive(context, cameras.orEmpty())
    }

    /** A door station's channel opens in the door station's own live page; any other in the live page. */
    override fun gotoDevicePreview(context: Context, serialNo: String, channelNo: Int) {
        val pair = SimpleDeviceCameraPair(serialNo, channelNo)
        if (DeviceModelGroup.VIS.isBelong(pair.iDeviceInfo?.enumModel)) {
            context.startActivity(Intent(context, VisLivePlayActivity::class.java)
                .putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(pair))
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            return
        }
        openLive(context, listOf(pair))
    }

    override fun startLiveSupport(context: Context, serialNo: String, channelNo: Int, streamType: Int, isSmartCloud: Boolean) {
        openLive(context, listOf(SimpleDeviceCameraPair(serialNo, channelNo)))
    }

    override fun openLiveStream(context: Context, deviceSerial: String, streamNo: Int) {
        openLive(context, listOf(SimpleDeviceCameraPair(deviceSerial, streamNo)))
    }

    /** Opens the live page on the channels played last (kept by the live page when it closed). */
    override fun resume(context: Context?) {
        ARouter.getInstance().build("/mainplay/main")
            .withBoolean("com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", true)
            .withInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 1)
            .navigation(context)
    }

    /** Lets go of the players that a paused live page kept for its return. */
    override fun releaseLive() {
        PlaySourceAdapter.controllers.values.forEach { it.release(true) }
        PlaySourceAdapter.controllers.clear()
    }

    override fun startLivePlayByPairs(activity: Activity?, pairs: List<SimpleDeviceCameraPair>, isShared: Boolean) {
        openLive(activity, pairs)
    }

    override fun startLivePlay(activity: Activity?, camera: ChannelDevice) {
        openLive(activity, pairsOf(listOf(camera)))
    }

    override fun startLivePlayList(activity: Activity?, cameras: List<ChannelDevice>?) {
        openLive(activity, pairsOf(cameras))
    }

    /** Nothing of the live view waits for the device list. */
    override fun onDeviceListLoaded() {
    }
}

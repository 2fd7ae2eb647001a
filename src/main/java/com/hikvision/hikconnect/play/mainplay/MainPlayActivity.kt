/*
 * Hosts the main play screen: onCreate reads the launch extras, turns them into arguments for a
 * new MainPlayFragment and puts it in the root layout. An alarm in the intent chooses a fixed
 * argument set with play mode 3; otherwise the camera list, window mode, start time and play mode
 * are passed on. The fragment calls switchToLandscape and switchToPortrait to lock orientation,
 * onConfigurationChanged toggles the fullscreen window flag to match, and an orientation listener
 * runs from onCreate until onDestroy. On destroy, two DeviceCameraItem caches are cleared and a
 * channel list refresh event is posted.
 */
package com.hikvision.hikconnect.play.mainplay

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import unnamed.AppUtils
import unnamed.DeviceCameraItem
import unnamed.HostActivityCallback
import unnamed.MainPlayOrientationListener
import unnamed.R

@Route(path = "/mainplay/main")
open class MainPlayActivity : PlayActivity(), HostActivityCallback {

    private var orientationListener: OrientationEventListener? = null

    /**
     * Locks landscape and turns off automatic rotation; the sensor landscape setting still lets
     * the device pick between the two landscape directions.
     */
    override fun switchToLandscape() {
        landscapeLocked = true
        autoRotate = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun getNavBarColor(): Int {
        return resources.getColor(R.color.black_a20)
    }

    /**
     * Sets reverseLandscapeLocked and turns off auto rotation, then requests sensor portrait.
     */
    override fun switchToPortrait() {
        reverseLandscapeLocked = true
        autoRotate = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The orientation is read from the activity's resources after the base call, not from
        // newConfig.
        if (resources.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // With mask FLAG_FULLSCREEN and value 0, setFlags clears only the fullscreen flag and
            // keeps the other window flags.
            window?.setFlags(
                    0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private var cameraList: ArrayList<SimpleDeviceCameraPair>? = null

    private var alarmInfo: AlarmLogInfo? = null

    private var alarmProxyDevice: SimpleDeviceCameraPair? = null

    var recoveryRecentLive = false

    private var autoRotate = true

    private var supportFavorite = true

    /**
     * These defaults hold only until onCreate overwrites them from the intent.
     */
    private var windowMode = 1

    private var startTime = -1L

    private var startTime2 = -1L

    private var playMode: Int = 1

    private var mainPlayFragment: MainPlayFragment? = null

    var reverseLandscapeLocked = false

    var landscapeLocked = false

    /**
     * Shared by every instance through the companion, so changing it affects all later users of
     * this drawable id.
     */
    companion object {
        @DrawableRes
        var liveViewBg: Int = R.drawable.image_live_view_bg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and the portrait request are set before super.onCreate, so the window
        // starts in that state.
        if (Constant.FULL_SCREEN) {
            window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panic_alarm_live_play)

        // The class loader must be set first; otherwise the extras cannot unmarshal the
        // SimpleDeviceCameraPair parcelables read below.
        intent.setExtrasClassLoader(SimpleDeviceCameraPair::class.java.classLoader)
        cameraList = intent.getParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        supportFavorite = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_SUPPORT_FAVORITE", true)
        recoveryRecentLive = intent.getBooleanExtra("com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", false)
        windowMode = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_WINDOW_MODE", 0)
        startTime = intent.getLongExtra("com.hikvision.hikconnect.EXTRA_START_TIME", -1)
        startTime2 = intent.getLongExtra("com.hikvision.hikconnect.EXTRA_START_TIME", -1)
        playMode = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 1)
        alarmInfo = intent.getParcelableExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO")
        alarmProxyDevice = intent.getParcelableExtra("com.hikvision.hikconnect.EXTRA_ALARM_PROXY_DEVICE")

        // With an alarm, the fragment only gets the alarm, its proxy device, play mode 3 and
        // favorites enabled; the camera list, window mode and times read above are not passed on.
        mainPlayFragment = if (alarmInfo != null) {
            MainPlayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmInfo)
                    putParcelable("com.hikvision.hikconnect.EXTRA_ALARM_PROXY_DEVICE", alarmProxyDevice)
                    putInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 3)
                    putBoolean("com.hikvision.hikconnect.EXTRA_SUPPORT_FAVORITE", true)
                }
            }
        } else {
            // The fields are copied to locals so that the names inside the nested apply blocks
            // mean these values and not a same-named member of the fragment or Bundle receiver.
            val cameraList = this.cameraList
            val supportFavorite = this.supportFavorite
            val recoveryRecentLive = this.recoveryRecentLive
            val windowMode = this.windowMode
            val startTime = this.startTime
            val startTime2 = this.startTime2
            val playMode = this.playMode

            MainPlayFragment().apply {
                arguments = Bundle().apply {
                    // The camera list is only put into the arguments when AppUtils.isNotNull
                    // accepts it.
                    if (AppUtils.isNotNull(cameraList)) {
                        putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", cameraList)
                    }
                    putBoolean("com.hikvision.hikconnect.EXTRA_SUPPORT_FAVORITE", supportFavorite)
                    putBoolean("com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", recoveryRecentLive)
                    putInt("com.hikvision.hikconnect.EXTRA_WINDOW_MODE", windowMode)
                    putLong("com.hikvision.hikconnect.EXTRA_START_TIME", startTime)
                    putLong("com.hikvision.hikconnect.EXTRA_START_TIME", startTime2)
                    putInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", playMode)
                }
            }
        }

        // Replacing the fragment in root_layout means a previously attached fragment in that
        // container is removed; commit applies the change asynchronously.
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.root_layout, mainPlayFragment!!)
        transaction.commit()
        // The listener is created once per activity instance and disabled again in onDestroy.
        if (orientationListener == null) {
            orientationListener = MainPlayOrientationListener(this)
        }
        orientationListener?.enable()
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        // The caches are static on DeviceCameraItem, so they are cleared for the whole process,
        // not just for this screen.
        DeviceCameraItem.deviceInfoExCache.clear()
        DeviceCameraItem.checkResultCache.clear()
        // Subscribers on the default EventBus receive the refresh request after this screen goes
        // away.
        EventBus.getDefault().post(RefreshChannelListViewEvent(1))
    }

}

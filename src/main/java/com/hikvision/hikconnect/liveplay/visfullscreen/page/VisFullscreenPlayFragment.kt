/*
 * Shows one camera's live view in a single window and stops it when that device is disabled.
 * onViewCreated registers with EventBus, reads the camera pair and ratio from the arguments, binds
 * VisFullscreenComponentManager and a window layout manager, and hands the adapter the play
 * sources; onDestroyView unregisters. A disable event for the shown serial stops all players, then
 * a preference decides between a dialog that finishes the activity and storing the serial in
 * pendingSerial for onResume to handle again. Otherwise onResume restarts every child PlayView 100
 * ms later.
 */
package com.hikvision.hikconnect.liveplay.visfullscreen.page

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlertDialogBuilder
import unnamed.AppPreferences
import unnamed.DeviceCameraItem
import unnamed.DeviceEnableStateEvent
import unnamed.Logger
import unnamed.PlayViewPagerAdapter
import unnamed.R

class VisFullscreenPlayFragment : PlayFragment() {
    var deviceCamera: SimpleDeviceCameraPair? = null
    /**
     * Nullable because it is read through arguments?.getFloat; it stays null only when there are
     * no arguments.
     */
    private var ratio: Float? = 0.75f
    /**
     * Bound to the main looper, so the delayed restart from onResume runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Serial of a disabled device that is handled again on resume
    private var pendingSerial: String = ""

    override fun getPlayLayout(): PlayLayout? {
        return view?.findViewById(R.id.play_layout)
    }

    /**
     * Walks only the direct children of the play layout and calls startPlay(true) on each PlayView
     * that has a controller; if there is no layout or it has no children, nothing happens.
     */
    private fun resumeChildPlayers(fragment: VisFullscreenPlayFragment) {
        val palyLayout= fragment.getPlayLayout()
        val child=palyLayout?.childCount
        if (child != null && child>0) {

            for (i in 0 until child){
                val playItem=palyLayout?.getChildAt(i)
                if (playItem is PlayView){
                    playItem.playController?.startPlay(true)
                }
            }

        }
    }


    /**
     * Needs the fragment to still be attached, since activity!! throws otherwise.
     */
    private fun finishOnConfirm(fragment: VisFullscreenPlayFragment, dialogInterface: DialogInterface, i: Int) {
        fragment.activity!!.finish()
        dialogInterface.dismiss()
    }

    /**
     * Has a single button. Confirming finishes the host activity, and the activity's finish in
     * turn calls beforeFinish to release the players.
     */
    private fun showDisabledDialog() {
        AlertDialogBuilder.Builder(context).apply {
            setTitle(R.string.disable_capabilitie_info)
            setMessage(R.string.tmt_device_disable)
            setPositiveButton(R.string.i_know) { dialogInterface, i -> finishOnConfirm(this@VisFullscreenPlayFragment, dialogInterface, i) }
        }.create().show()
    }

    /** Releases the window's player before the page closes. */
    fun beforeFinish() {
        releaseAllPlayers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vis_fullscreen_play_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so disable events stop arriving once the
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can stop players and show a dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeviceEnableStateEvent) {
        if (!event.isEnabled) {
            // Only events that list the shown serial act on it; for example, serials [A, B] with B
            // on screen stop playback, while [A] alone is ignored.
            if (event.deviceSerials.contains(deviceCamera?.deviceSerial)) {
                Logger.logDebug("RingLivePlayActivity", "正在预览的通道序列号：" + deviceCamera?.deviceSerial)
                stopAllPlayers()
                // The !! requires the preference to hold a value. True shows the dialog now; false
                // defers it by saving the serial.
                if (AppPreferences.ringLiveplayIntoBackground.get()!!) {
                    showDisabledDialog()
                    return
                } else {
                    pendingSerial = deviceCamera?.deviceSerial!!
                    return
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // An empty pendingSerial means nothing is pending. A match keeps the players stopped, lets
        // the same preference decide again and skips the restart below; on the false path the
        // serial stays set, so the next resume repeats this.
        if (pendingSerial!="" && pendingSerial==deviceCamera!!.deviceSerial) {
            stopAllPlayers()
            if (AppPreferences.ringLiveplayIntoBackground.get()!!) {
                showDisabledDialog()
                return
            }else{
                pendingSerial = deviceCamera?.deviceSerial!!
                return
            }
        }
        // Reached only when nothing is pending; the restart is posted 100 ms later rather than run
        // inline.
        handler.postDelayed({ resumeChildPlayers(this) }, 100L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        deviceCamera = arguments?.getParcelable("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        ratio=arguments?.getFloat("com.hikvision.hikconnect.EXTRA_RATIO",0.75f)
        buildPlaySources()
        bindComponentManager(VisFullscreenComponentManager(this))
        bindAdapter(WindowModeLayoutManager(context!!), PlayViewPagerAdapter(context!!))
        playAdapter.setPlaySources(buildPlaySources())
        // Turns off dragging of the single window. The line after this one then passes the ratio
        // to the layout manager, only if it is a WindowModeLayoutManager, and ratio!! needs the
        // arguments to exist.
        getPlayLayout()?.canDragChild = false
        (getPlayLayout()?.layoutManager as? WindowModeLayoutManager)?.setRatio(ratio!!)
    }

    /**
     * Returns at most one source. The list is empty when the camera pair is missing or fromPair
     * gives null; otherwise its one source carries the converted item as playInfo.
     */
    private fun buildPlaySources(): List<LivePlaySource> {
        val ret = mutableListOf<LivePlaySource>()
        deviceCamera?.let {
            DeviceCameraItem.fromPair(it)?.let { item ->
                ret.add(LivePlaySource().apply {
                    playInfo = item
                })
            }
        }
        return ret
    }
}

/*
 * Plays one camera channel on the full-screen page: it reads the camera pair and height/width
 * ratio from its arguments, sets up a top-aligned window layout with window switching off, and
 * sizes the bottom bar to the space left below the video. It listens on EventBus for
 * BatchDeviceRequest; when its device is disabled it stops playback and, depending on
 * LoginPrefs.ringLiveplayIntoBackground, either shows a dialog that closes the page or stores the
 * serial for onResume. The layout manager's aspect ratio is replaced by the passed ratio in
 * onViewCreated and restored in onDestroyView.
 */
package com.hikvision.hikconnect.liveplay.fullscreen.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.liveplay.base.page.WindowModeLayoutManager
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.utils.Utils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CommonDialog
import unnamed.BatchDeviceRequest
import unnamed.LoginPrefs
import unnamed.PlayWindowAdapter
import unnamed.Logger2
import org.greenrobot.eventbus.EventBus
import unnamed.R

@Deprecated("Please use {@link com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayFragment}")
class FullscreenLivePlayFragment : LivePlayFragment() {

    private var deviceCamera: SimpleDeviceCameraPair? = null
    private var ratio: Float = 0f
    /**
     * Default until onViewCreated reads the layout manager's current ratio, which onDestroyView
     * puts back.
     */
    private var savedScale: Float = 0.75f
    /**
     * Non-empty only while a disable event for the previewed device waits to be handled in
     * onResume.
     */
    private var pendingDeviceSerial = ""

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.fullscreen_live_play_fragment, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BatchDeviceRequest) {
        // Acts only when the request disables and lists the previewed serial; other devices and
        // enabling requests are ignored.
        if (!event.isEnabled && event.deviceSerials
                .contains(deviceCamera?.deviceSerial)
        ) {
            Logger2.logDebug(
                "RingLivePlayActivity",
                "正在预览的通道序列号：" + deviceCamera?.deviceSerial
            )
            stopAllPlayers()
            // When the preference is true the dialog shows at once; otherwise the serial is kept
            // so onResume repeats this handling.
            if (LoginPrefs.ringLiveplayIntoBackground.get()!!) {
                showDisableCapabilityDialog()
            } else {
                pendingDeviceSerial = deviceCamera?.deviceSerial!!
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the preference is still false, the serial is stored again unchanged, so every later
        // resume repeats the stop and check.
        if (pendingDeviceSerial.isNotEmpty() && pendingDeviceSerial == deviceCamera?.deviceSerial) {
            stopAllPlayers()
            if (LoginPrefs.ringLiveplayIntoBackground.get()!!) {
                showDisableCapabilityDialog()
            } else {
                pendingDeviceSerial = deviceCamera?.deviceSerial!!
            }
        } else {
            // Otherwise, 150 ms later, single-window mode is on exactly when the adapter holds one
            // item.
            mainHandler.postDelayed({
                setSingleWindowMode(playAdapter.itemCount == 1)
            }, 150)
        }
    }

    private fun showDisableCapabilityDialog() {
        val builder = CommonDialog.Builder(context)
        builder.setTitle(R.string.disable_capabilitie_info)
        builder.setMessage(R.string.tmt_device_disable)
        // Tapping the button finishes the host activity, then dismisses the dialog; activity!!
        // throws if the fragment is no longer attached.
        builder.setPositiveButton(R.string.i_know) { dialog, _ ->
            // 停止预览
            activity!!.finish()
            dialog.dismiss()
        }
        builder.create().show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this)
        deviceCamera = arguments?.getParcelable("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")
        // A missing ratio reads as 0f; missing arguments make the !! throw.
        ratio = arguments?.getFloat("com.hikvision.hikconnect.EXTRA_RATIO", 0f)!!

        initComponentManager(FullscreenComponentManager(this))

        // The text is hidden but still carries the ratio as "height/width=" followed by its value.
        view.findViewById<TextView>(R.id.screen_text).visibility = View.GONE
        view.findViewById<TextView>(R.id.screen_text).text = "height/width=" + ratio

        val layoutManager = WindowModeLayoutManager(context!!)
        initWindowLayout(layoutManager, PlayWindowAdapter(context!!))
        // With no camera pair there is nothing to play, so players are released and the page
        // closes.
        if (deviceCamera != null) {
            setDeviceCameraPairs(arrayListOf(deviceCamera!!))
        } else {
            releaseAllPlayers()
            // 设备通道为空 直接关闭页面
            activity?.finish()
        }
        setLayoutGravity(Gravity.TOP)
        setWindowSwitchEnabled(false)
        view.findViewById<ImageButton>(R.id.screen_button).setOnClickListener {
            releaseAllPlayers()
            activity?.finish()
        }

        // Saved before being overwritten so onDestroyView can restore it.
        savedScale = getWindowModeLayoutManager().getCurrentRatio()
        getWindowModeLayoutManager().aspectRatio = ratio

        // Lower bound for the bottom bar height, in pixels.
        val minHeight = Utils.dp2px(context!!, 132F)
        // measuredHeight is 0 until the view is measured, so the read is delayed 50 ms; if the
        // view is gone by then, the null-safe calls skip everything.
        mainHandler.postDelayed({
            val contentHeight = (getView()?.findViewById<FrameLayout>(R.id.content_layout)?.measuredHeight ?: 0).toFloat()
            // Example: content 2000 px, screen width 1080 px and ratio 0.75 give a 810 px video,
            // so reHeight is 1190; with minHeight 396 the bar gets 1190 px and no margin, while a
            // reHeight of 300 would give a 396 px bar with a 300 px bottom margin.
            val reHeight =
                (contentHeight - (context?.resources?.displayMetrics?.widthPixels ?: 0) * ratio).roundToInt()

            // 底部栏占用预览区域下方的剩余高度，不足最小高度时改用最小高度
            if (reHeight >= minHeight) {
                getView()?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams?.height =
                    reHeight
                (getView()?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    0
            } else {
                // When the video is taller than the content, reHeight is negative and the margin
                // is clamped to 0.
                getView()?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams?.height =
                    minHeight
                (getView()?.findViewById<LinearLayout>(R.id.bottom_bar)?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    Math.max(0, reHeight)
            }
            // The params were changed in place, so a new layout pass is requested to apply them.
            getView()?.findViewById<LinearLayout>(R.id.bottom_bar)?.requestLayout()
        }, 50)
    }

    /**
     * Assumes the window container's layout manager is the WindowModeLayoutManager passed to
     * initWindowLayout.
     */
    private fun getWindowModeLayoutManager(): WindowModeLayoutManager {
        return getWindowContainer().layoutManager as WindowModeLayoutManager
    }

    /**
     * Returns false only when the screen button exists and is GONE.
     */
    override fun onBackPressed(): Boolean {
        val screenButton: ImageButton? = view?.findViewById(R.id.screen_button)
        return screenButton == null || screenButton.visibility != View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Puts back the ratio saved in onViewCreated after the view is torn down.
        getWindowModeLayoutManager().aspectRatio = savedScale
    }

}

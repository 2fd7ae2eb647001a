/*
 * Builds a play layout with two text rows below it and gets a ViewModel that holds the last face
 * capture; the text is redrawn whenever that LiveData changes. When the view is created, it puts
 * the device serial in SdkApi.captureDeviceSerial, finds the device locally or from the cloud on
 * an IO thread, and hands the model, device and channel to thermometryLiveSetupJob. When the view
 * is destroyed, it stops the capture whose handle the model holds, resets the handle to -1 and
 * clears pending handler work. Page changes in the play layout go to ThermometryScrollListener.
 */
package com.hikvision.hikconnect.thermometry.perview

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.thermometry.sdkapi.SdkApi
import com.ys.devicemgr.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.R
import unnamed.ThermometryScrollListener
import unnamed.thermometryLiveSetupJob

/**
 * A thermometry channel's live temperatures (arguments "deviceSerial", "channelNo"): the channel's play windows and
 * the last face the device captured, with its temperature and whether it is abnormal, shown again when another face
 * arrives or the windows are paged.
 */
class ThermometryLivePlayFragment : Fragment() {
    /**
     * Main-thread handler; its queue is emptied in onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onViewCreated. onDestroyView and refreshThermometryView read it, so they must
     * not run before then.
     */
    lateinit var model: ThermometryLivePlayViewModel
    private lateinit var temperatureText: TextView
    private lateinit var stateText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val playLayout = ScrollPlayLayout(context).apply { id = R.id.thermometry_play_layout }
        playLayout.addOnPageChangeListener(ThermometryScrollListener(this))
        temperatureText = TextView(context).apply { id = R.id.thermometry_face_temperature_tv; textSize = 24f }
        stateText = TextView(context).apply { id = R.id.thermometry_face_state_tv }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 makes the play area take all the height left after the two
            // text rows.
            addView(playLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(temperatureText)
            addView(stateText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the fragment rather than its view, so the model and its capture handle outlive
        // a view recreation.
        model = ViewModelProvider(this).get(ThermometryLivePlayViewModel::class.java)
        // Observed with the view's lifecycle, so updates stop once the view is gone. Values posted
        // from other threads arrive here on the main thread.
        model.faceCaptureData.observe(viewLifecycleOwner) { refreshThermometryView() }
        // Draws the current state at once, which is the no-capture text until a face arrives.
        refreshThermometryView()
        val serial = arguments?.getString("deviceSerial")
        // The channel defaults to 1 when the key or the arguments are missing.
        val channel = arguments?.getInt("channelNo", 1) ?: 1
        // Set before any capture starts, because SdkApi reads it to choose the device. A null
        // serial makes startFaceCapture fail with NoDevice.
        SdkApi.captureDeviceSerial = serial
        // Launched in the view's scope, so it is cancelled if the view is destroyed before the
        // lookup ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // The device as the list loaded it, else as the cloud has it.
            val device = (DeviceManager.getDevice(serial).local()
                ?: withContext(Dispatchers.IO) { runCatching { DeviceManager.getDevice(serial).remote() }.getOrNull() })
                ?.getDeviceInfoEx() ?: return@launch
            // Runs only when a device was found; otherwise the page keeps its initial text.
            thermometryLiveSetupJob(model, device, channel, 0)
        }
    }

    override fun onDestroyView() {
        // With handle -1, nothing is found to cancel, since SdkApi's handles start at 1.
        SdkApi.stopFaceCapture(model.captureHandle)
        // Marks that no capture is running, so a second stop does nothing.
        model.captureHandle = -1
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** Shows the last face captured: its temperature, red with "Abnormal" when abnormal. */
    fun refreshThermometryView() {
        val capture = model.faceCaptureData.value
        // No face yet: the placeholder text is shown and the state line is blank.
        if (capture == null) {
            temperatureText.setText(R.string.thermometry_no_capture)
            stateText.text = ""
            return
        }
        // Example: a capture of 37.8 with unit C is formatted as 37.8 with "°C".
        temperatureText.text = getString(R.string.thermometry_face_temperature, capture.faceTemperature, "°" + capture.unit.name)
        stateText.setText(if (capture.abnormal) R.string.thermometry_abnormal else R.string.thermometry_normal)
        // Red marks an abnormal face; dark green, rgb(0, 128, 0), marks a normal one.
        stateText.setTextColor(if (capture.abnormal) Color.RED else Color.rgb(0, 128, 0))
    }
}

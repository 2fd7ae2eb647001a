/*
 * Covers playback with a limit screen that counts down five seconds and then stops play,
 * refreshing its text about once a second while visible. The button resumes play and re-arms the
 * controller's limit timer. Battery devices get a timer based on the keep-alive value, and other
 * sources get the private-stream limit. onStart starts the countdown and onStop cancels pending
 * ticks.
 */
package com.hikvision.hikconnect.playui.base.component.limit.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import java.lang.ref.WeakReference
import unnamed.KeepAliveRequest
import unnamed.LimitPlayController
import unnamed.Logger2
import unnamed.R

open class LimitPlayView : ComponentPlayView {
    /** 计时时间点  */
    var startTime: Long = 0
    /**
     * The handler runs on the main looper and holds the view only weakly, so queued ticks do not
     * keep a detached view alive.
     */
    val timerHandler: PlayViewHandler = PlayViewHandler(this)

    constructor(context: Context) : super(context) {
        setContentView(R.layout.limit_play_view)
        val button = findViewById<Button>(R.id.limit_button)
        button.setOnClickListener { v -> onLimitButtonClick(this, v) }
    }

    class PlayViewHandler(view: LimitPlayView) : Handler(Looper.getMainLooper()) {
        var viewRef: WeakReference<LimitPlayView> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            val mainView = viewRef.get()
            if (mainView != null) {
                when (msg.what) {
                    1 -> {
                        updateLimitText(mainView)
                        if (mainView.visibility == View.VISIBLE) {
                            // A tick is rescheduled only while the view is visible, so a hidden
                            // view stops updating until onStart sends a new tick.
                            sendEmptyMessageDelayed(1, 1000)
                        }
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Every onStart resets the countdown origin, so the five seconds start again each time the
        // view starts.
        startTime = SystemClock.elapsedRealtime()
        timerHandler.sendEmptyMessage(1)
    }

    override fun onStop() {
        super.onStop()
        timerHandler.removeMessages(1)
    }

    // The base view's controller field is public, so the limit's narrowed controller has a name of its own.
    val limitController: LimitPlayController?
        get() = baseController as LimitPlayController?

    companion object {
        private fun onLimitButtonClick(view: LimitPlayView, v: View?) {
            val controller = view.limitController
            if (controller != null) {
                val item = controller.playController.deviceCameraItem
                val listener = controller.playListener
                listener?.startPlay(controller.playController.playSource)
                // keepAlive is 0 when any link in the chain is null, which selects the non-battery
                // branch.
                var keepAlive = item?.deviceInfoEx?.statusInfo?.optionals?.batteryKeepAlive ?: 0
                if (keepAlive <= 0) {
                    // Time limit for private stream live play
                    controller.handler.removeMessages(1)
                    // The timer is re-armed only for limited players with playType 0 and a
                    // positive limit; for example, a limit of 300 gives a 300000 ms delay.
                    if (item != null && !controller.player.isUnlimited() && LimitPlayController.privateLimitSeconds.value > 0
                        && controller.player.playType == 0
                    ) {
                        Logger2.d(
                            controller.tag,
                            "continuePlay private stream play limit ${LimitPlayController.privateLimitSeconds.value}s."
                        )
                        controller.limitStartTime = SystemClock.elapsedRealtime()
                        controller.handler.sendEmptyMessageDelayed(1, LimitPlayController.privateLimitSeconds.value * 1000L)
                    }
                } else {
                    // Time limit for battery devices, ended 5 seconds before the keep-alive runs out
                    controller.handler.removeMessages(2)
                    // For example, a keepAlive of 60 gives 55 and a 55000 ms delay; values of 5 or
                    // less give a delay of zero or less, which Handler delivers at once.
                    keepAlive -= 5
                    Logger2.d(controller.tag, "continuePlay battery play limit ${keepAlive}s.")
                    controller.limitStartTime = SystemClock.elapsedRealtime()
                    controller.handler.sendEmptyMessageDelayed(2, keepAlive * 1000L)
                    // The battery branch requires the item, its device and its camera; a null in
                    // any of them throws NullPointerException.
                    val deviceSerial: String = item?.device?.deviceSerial!!
                    val channelNo: Int = item?.camera?.channelNo!!
                    KeepAliveRequest(deviceSerial, channelNo, 1).asyncRemote(null)
                }
            }
        }

        fun updateLimitText(view: LimitPlayView) {
            val controller = view.baseController
            val keepAlive = controller?.playController?.playSource?.playInfo?.deviceInfoEx?.statusInfo?.optionals?.batteryKeepAlive ?: 0
            val isBattery = keepAlive > 0
            // passedTime is the time left of the five seconds: after 1.7 s it is 3300 ms, which is
            // shown as 3.
            val passedTime = 5000L - (SystemClock.elapsedRealtime() - view.startTime)
            if (passedTime > 0L) {
                if (isBattery) {
                    view.findViewById<TextView>(R.id.limit_text).setText(R.string.sleep_mode)
                } else {
                    // The battery text reads its keep-alive from the play source, while the button
                    // handler reads it from the camera item.
                    val interval = (LimitPlayController.getPlayLimit() / 60).toString()
                    view.findViewById<TextView>(R.id.limit_text).text =
                        view.context.getString(R.string.limit_prompt, interval) + "(" + Math.round(passedTime / 1000f) + ")"
                }
            } else {
                // Once the five seconds have passed, play is stopped through the limit controller;
                // a null controller skips the stop.
                view.limitController?.stopPlay()
            }
        }
    }
}

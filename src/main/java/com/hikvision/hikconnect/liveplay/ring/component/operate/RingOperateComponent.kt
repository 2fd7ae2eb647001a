package com.hikvision.hikconnect.liveplay.ring.component.operate

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import unnamed.BaseRingRefuseController
import unnamed.DeviceCameraInfo
import unnamed.IntercomComponent
import unnamed.LivePlayPresenter
import unnamed.LivePlayListener
import unnamed.LogReportController
import unnamed.PlayComponent
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.R
import unnamed.RingAnswerButtonComponent2
import unnamed.RingCallingComponent

/**
 * The ring page's call buttons. While the call rings: answer (talk with the caller over the live
 * window) and refuse (the cloud is told, the page closes); once answered: hang up (the talk and
 * the live view stop, the page closes).
 */
class RingOperateComponent(private val ringFragment: RingLivePlayFragment) : PlayComponent(ringFragment), RingCallingComponent {

    private var answerButton: View? = null
    private var refuseButton: View? = null
    private var hangupButton: View? = null

    /** What a tap on the answer and refuse buttons does to the call. */
    private val answerController = RingAnswerButtonComponent2(this)
    private val refuseController = object : BaseRingRefuseController(this) {}

    init {
        addControllerListener(object : ControllerListener<PlayController3> {
            override fun onAttach(controller: PlayController3) {
                (controller as? IntercomComponent)?.linkIntercom()
            }
        })
    }

    /** Told when the talk starts (1) and ends (0). */
    private val talkListeners = ArrayList<LivePlayListener>()

    fun addListener(listener: LivePlayListener) {
        if (!talkListeners.contains(listener)) talkListeners.add(listener)
    }

    fun removeListener(listener: LivePlayListener) {
        talkListeners.remove(listener)
    }

    override fun getDisplayType(): DisplayType = DisplayType.UNITY
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    /** The window's talk controller, which registers for the talk's state. */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        IntercomComponent(playController)
    override fun getComponentKey(): ComponentKey = ComponentKey.RING_OPERATE
    override fun shouldRestore(): Boolean = false
    override fun keepOnConfigChange(): Boolean = true

    override fun onStart() {
        val view = ringFragment.view ?: return
        answerButton = view.findViewById<View>(answerController.getButtonId(0)).apply { setOnClickListener { answer() } }
        refuseButton = view.findViewById<View>(R.id.refuse_btn).apply { setOnClickListener { refuse() } }
        hangupButton = view.findViewById<View>(R.id.hangup_btn).apply { setOnClickListener { hangUp() } }
        ringFragment.answerButton = answerButton
        updateButtons()
    }

    private fun updateButtons() {
        val ringing = !ringFragment.isAccepted
        answerButton?.visibility = if (ringing) View.VISIBLE else View.GONE
        refuseButton?.visibility = if (ringing) View.VISIBLE else View.GONE
        hangupButton?.visibility = if (ringing) View.GONE else View.VISIBLE
    }

    private val presenter: LivePlayPresenter?
        get() = (ringFragment.getPlayLayout()?.getChildAt(0) as? PlayView)?.playController as? LivePlayPresenter

    override val livePlayController: LivePlayPresenter? get() = presenter

    override val hostView: PlayFragment get() = ringFragment

    override val isTalking: Boolean
        get() = (presenter?.livePlayProcessor?.intercomHandle as VoiceTalkManager?)?.voiceTalkStage
            .let { it != null && it != RealPlayerHelper.PlayStage.STOP_STAGE }

    /**
     * Answers once the microphone is granted: an answer-only caller is hung up at the cloud as talk
     * starts; else talk starts unless the device already talks with another phone.
     */
    private fun answer() {
        answerController.bindView(0, answerButton ?: return, deviceCameraInfo)
    }

    /** The ringing stops, the live view starts if it hasn't, and talk starts over it. */
    override fun startVoiceTalk() {
        ringFragment.stopRingtone()
        // From now on the call is a talk: its end says so, and the speaker switch shows.
        ringFragment.hangupReason = RingLivePlayFragment.talkEndedValue
        updateButtons()
        talkListeners.toList().forEach { it.onTalkStateChanged(1) }
        val presenter = presenter ?: return
        presenter.startPlay(false)
        val processor = presenter.livePlayProcessor
        val handler = presenter.handler
        if (processor == null || handler == null) {
            ringFragment.showToast(R.string.start_voice_talk)
            return
        }
        processor.startIntercom(handler, 1)
    }

    /** Refuses: the ringing stops; the cloud is told (an answer-only caller isn't) and the page closes. */
    private fun refuse() {
        ringFragment.stopRingtone()
        refuseController.bindButton(0, refuseButton as ImageButton, deviceCameraInfo ?: return close())
    }

    /** The calling channel. */
    val deviceCameraInfo: DeviceCameraInfo? get() = ringFragment.callingCamera

    /** The refuse is done: the waiting dialog goes and the page closes. */
    fun close() {
        ringFragment.dismissWaitingDialog()
        ringFragment.activity?.finish()
    }

    /** The talk ends with the page, however the page goes. */
    override fun release() {
        presenter?.livePlayProcessor?.stopIntercom(null)
        super.release()
    }

    /** Hangs up: the call's end is reported, the talk ends, the ringing and the live view stop and the page closes. */
    private fun hangUp() {
        ringFragment.callerInfo?.let { caller ->
            findComponent<LogReportController>(ComponentKey.LOG_REPORT)
                ?.reportEvent(7, caller.callId, deviceCameraInfo?.deviceInfo?.deviceSerial, "0")
        }
        ringFragment.hangupReason = RingLivePlayFragment.talkEndedValue
        ringFragment.stopRingtone()
        presenter?.livePlayProcessor?.stopIntercom(null)
        talkListeners.toList().forEach { it.onTalkStateChanged(0) }
        ringFragment.stopAllPlay()
        ringFragment.showToast(R.string.video_intercom_talk_ended)
        ringFragment.activity?.finish()
    }
}

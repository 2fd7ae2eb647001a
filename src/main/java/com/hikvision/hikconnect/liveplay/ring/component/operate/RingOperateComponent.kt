package com.hikvision.hikconnect.liveplay.ring.component.operate

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AppPreferences
import unnamed.CommonStrings2
import unnamed.LivePlayPresenter
import unnamed.PlayComponent
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.R
import unnamed.RefuseTask

/**
 * The ring page's call buttons. While the call rings: answer (talk with the caller over the live
 * window) and refuse (the cloud is told, the page closes); once answered: hang up (the talk and
 * the live view stop, the page closes).
 */
class RingOperateComponent(private val ringFragment: RingLivePlayFragment) : PlayComponent(ringFragment) {

    private var answerButton: View? = null
    private var refuseButton: View? = null
    private var hangupButton: View? = null

    override fun getDisplayType(): DisplayType = DisplayType.UNITY
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun createController(playController: PlayController, isLand: Boolean): PlayController3? = null
    override fun getComponentKey(): ComponentKey = ComponentKey.RING_OPERATE
    override fun shouldRestore(): Boolean = false
    override fun keepOnConfigChange(): Boolean = true

    override fun onStart() {
        val view = ringFragment.view ?: return
        answerButton = view.findViewById<View>(R.id.answer_btn).apply { setOnClickListener { answer() } }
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

    /** Answers: the ringing stops, the live view starts if it hasn't, and talk starts over it. */
    private fun answer() {
        ringFragment.isAccepted = true
        AppPreferences.intercepHangupSwitch.set(true)
        ringFragment.stopRingtone()
        updateButtons()
        val presenter = presenter ?: return
        presenter.startPlay(false)
        val processor = presenter.livePlayProcessor
        val handler = presenter.handler
        if (processor == null || handler == null) {
            ringFragment.showToast(CommonStrings2.start_voice_talk)
            return
        }
        processor.startIntercom(handler, 1)
    }

    private fun refuse() {
        ringFragment.stopRingtone()
        ringFragment.showWaitingDialog()
        val deviceSerial = presenter?.playDevice?.deviceInfoEx?.deviceSerial
        RefuseTask(deviceSerial).asyncRemote(object : AsyncListener<Void?, BaseException>() {
            override fun onResult(result: Void?, from: From) = close()
            override fun onError(e: BaseException) = close()
        })
    }

    private fun close() {
        ringFragment.dismissWaitingDialog()
        ringFragment.activity?.finish()
    }

    /** Hangs up: the talk ends, the ringing and the live view stop and the page closes. */
    private fun hangUp() {
        ringFragment.hangupReason = RingLivePlayFragment.talkEndedValue
        ringFragment.stopRingtone()
        presenter?.livePlayProcessor?.stopIntercom(null)
        ringFragment.stopAllPlay()
        ringFragment.showToast(CommonStrings2.video_intercom_talk_ended)
        ringFragment.activity?.finish()
    }
}

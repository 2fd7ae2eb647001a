/*
 * Drives the ring page's speaker button and the audio-mode panel it opens. buildSpeakerPanel
 * inflates the panel into the window's decor view, places it relative to the button and wires the
 * speaker, handset and headset choices. onBindButton keeps the button and sets its icon from the
 * switch controller's mode. onButtonClick either shows the panel in multi-mode or toggles between
 * speaker and handset. speakerSwitchController is set only inside buildSpeakerPanel, so click
 * handling needs that build to have run first.
 */
package unnamed

import android.text.TextUtils
import android.util.LayoutDirection
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import com.hikvision.hikconnect.liveplay.ring.component.speakerswitch.model.SpeakerModeEnum
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment

abstract class  RingSpeakerBaseComponent(val ringComponent: RingComponent) : BaseRingController(ringComponent),
    LivePlayItem {
    /**
     * Set by onBindButton; buildSpeakerPanel uses it to place the panel.
     */
    var speakerButton: ImageButton? = null
    /**
     * Non-null once a panel is built. showSpeakerPanel uses this to decide between showing the
     * panel now and waiting.
     */
    var selectRootLayout: LinearLayout? = null
    var selectSoundRoot: View? = null
    var speakerSwitchController : RingSpeakerSwitchController? = null

    /**
     * Returns the same handset drawable whatever iconType is passed.
     */
    override fun getButtonIcon(iconType :Int): Int {
        return R.drawable.ring_handset_on
    }


    /** Draws the button again; the component that holds it knows how. */
    open fun refresh() {}

    /** Takes away the choice panel built before, so that the next one is the only one on the page. */
    fun initSelectRootLayout() {
        (selectRootLayout?.parent as? View)?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // Clearing the reference sends the next showSpeakerPanel down the delayed path.
        selectRootLayout = null
    }

    //声音切换popuwindow
    fun buildSpeakerPanel() {
        // The panel is inflated without a parent and then added to the decor view, so it draws
        // above the page content.
        val activity = ringComponent.getPage()
        val inflater = LayoutInflater.from(activity.activity)
        val selectSoundLayout = inflater.inflate(R.layout.ring_mode_select_layout, null)
        ringComponent.let {
            // The controller field changes only when the live component is a
            // RingSpeakerSwitchController. Otherwise it keeps its earlier value, which may be
            // null.
            if (it.liveComponent is RingSpeakerSwitchController) speakerSwitchController= it.liveComponent as RingSpeakerSwitchController?
        }
        val decorView = activity.activity?.window?.decorView
        val alarmViewLoc = IntArray(2)
        // If speakerButton is null, the location stays at 0,0 and the panel is placed from the
        // window's corner.
        speakerButton?.getLocationInWindow(alarmViewLoc)
        Log.d("ringdev","rect: ${alarmViewLoc[0]}  ${alarmViewLoc[1]}  ${ 1f * AppContextHolder.context.resources.displayMetrics.density}")
        (decorView as ViewGroup).apply {
            if (selectSoundLayout.parent == null) addView(selectSoundLayout)
        }
        selectSoundRoot = selectSoundLayout.findViewById(R.id.select_sound_root)
        selectRootLayout = selectSoundLayout.findViewById(R.id.select_root)
        val params = LinearLayout.LayoutParams(selectSoundRoot?.layoutParams)
        // Worked example: button at x=500, y=300 with a density of 2, so 90dp is 180px, 21dp is
        // 42px and 82dp is 164px. Left-to-right gives margins 320,464; right-to-left gives
        // 542,464.
        if (TextUtils.getLayoutDirectionFromLocale(activity.resources.configuration.locale) ==
            LayoutDirection.RTL){
            params.setMargins(alarmViewLoc[0]+(DisplayUtils.dpToPx(21f)), alarmViewLoc[1]+(DisplayUtils.dpToPx(
                82f)), 0, 0)
        }else{
            params.setMargins(alarmViewLoc[0]-(DisplayUtils.dpToPx(90f)), alarmViewLoc[1]+(DisplayUtils.dpToPx(
                82f)), 0, 0)
        }
        selectSoundRoot?.layoutParams = params
        selectSoundRoot?.isClickable = true
        //扬声器切换
        selectSoundRoot?.findViewById<View>(R.id.selected_loudspeaker_layout)?.setOnClickListener {
            onSpeakerSelected(it)
        }
        //听筒切换
        selectSoundRoot?.findViewById<View>(R.id.selected_telephone_layout)?.setOnClickListener {
            onPhoneSelected(it)
        }
        //耳机
        selectSoundRoot?.findViewById<View>(R.id.selected_headset_layout)?.setOnClickListener {
            onHeadsetSelected(it)
        }
        // The panel starts hidden. showSpeakerPanel or a multi-mode click makes it visible.
        selectRootLayout?.visibility = View.GONE
        selectRootLayout?.setOnClickListener {
            onPanelBackgroundClicked(it)
        }

    }

    /**
     * Speaker and handset both save their mode and set auto-speaker: on for speaker, off for
     * handset. The headset handler leaves auto-speaker unchanged. All three then refresh the mode
     * and hide the panel.
     */
    private fun onSpeakerSelected(view: View) {
        Log.d("ringdev","onRefreshButton: 我是扬声器")
        speakerSwitchController?.saveSpeakerMode(SpeakerModeEnum.Speaker.mode)
        speakerSwitchController?.setAutoSpeakerEnabled(true)
        speakerSwitchController?.refreshSpeakerMode()
        selectRootLayout?.visibility = View.GONE
    }

    private fun onPhoneSelected(view: View) {
        Log.d("ringdev","onRefreshButton: 我是听筒")
        speakerSwitchController?.saveSpeakerMode(SpeakerModeEnum.Phone.mode)
        speakerSwitchController?.setAutoSpeakerEnabled(false)
        speakerSwitchController?.refreshSpeakerMode()
        selectRootLayout?.visibility = View.GONE
    }

    private fun onHeadsetSelected(view: View) {
        Log.d("ringdev","onRefreshButton: 我是耳机")
        speakerSwitchController?.saveSpeakerMode(SpeakerModeEnum.Headset.mode)
        speakerSwitchController?.refreshSpeakerMode()
        selectRootLayout?.visibility = View.GONE
    }

    //切换扬声器
    open fun showSpeakerPanel(){
        // let returns Unit here, so run executes only when no panel exists. If the panel still
        // does not exist after 200 ms, showSpeakerPanelAfterLayout just calls refresh. If
        // speakerButton is null, nothing is posted at all.
        selectRootLayout?.let {
            selectRootLayout?.visibility = View.VISIBLE
        }?:run {
            speakerButton?.postDelayed({showSpeakerPanelAfterLayout()},200)
        }

    }


    /**
     * Outside multi-mode, the click toggles the mode. Speaker becomes handset; handset, headset or
     * any other mode becomes speaker. Auto-speaker is then set from speakerMode as read after the
     * save. With no controller, only the panel is hidden.
     */
    override fun onButtonClick(iconType :Int,alarmView: ImageButton, bean: DeviceCameraInfo) {
        val controller = speakerSwitchController
        // 弹出模式选择弹框
        if (controller != null && controller.speakerSwitch.isMultiMode()) {
            selectRootLayout?.visibility = View.VISIBLE
        } else {
            controller?.run {
                saveSpeakerMode(
                    if (speakerMode == SpeakerModeEnum.Speaker.mode) {
                        SpeakerModeEnum.Phone.mode
                    } else {
                        SpeakerModeEnum.Speaker.mode
                    }
                )
                setAutoSpeakerEnabled(speakerMode == SpeakerModeEnum.Speaker.mode)
            }
            selectRootLayout?.visibility = View.GONE
        }
        // Refreshes through the stored controller field, and only when the live component is a
        // switch controller.
        ringComponent.liveComponent?.let {
            if(it is RingSpeakerSwitchController) speakerSwitchController?.refreshSpeakerMode()
        }
    }

    /**
     * Requires the page to be a RingLivePlayFragment and the live component to be null or a
     * RingSpeakerSwitchController, because both casts are unchecked. The button is visible only
     * when hangupReason is 3. A null or unknown mode leaves the icon unchanged.
     */
    override fun onBindButton(iconType :Int,playBtn: ImageButton, bean: DeviceCameraInfo?) {
        speakerButton = playBtn
        if ((ringComponent.getPage() as RingLivePlayFragment).hangupReason == 3) {
            playBtn.visibility = View.VISIBLE
        } else {
            playBtn.visibility = View.GONE
        }
        val speakerController = ringComponent.liveComponent as RingSpeakerSwitchController?
        when (speakerController?.speakerMode) {
            SpeakerModeEnum.Speaker.mode -> playBtn.setImageResource(R.drawable.speaker)
            SpeakerModeEnum.Phone.mode -> playBtn.setImageResource(R.drawable.ring_handset_on)
            SpeakerModeEnum.Headset.mode -> playBtn.setImageResource(R.drawable.handset)
            else -> {}
        }
    }

    //点击外界区域原来选择区域消失
    private fun onPanelBackgroundClicked(view: View) {
        selectRootLayout?.visibility = View.GONE
    }


    /**
     * Called only from the delayed post in showSpeakerPanel.
     */
    private fun showSpeakerPanelAfterLayout() {
        selectRootLayout?.visibility = View.VISIBLE
        refresh()
    }
}

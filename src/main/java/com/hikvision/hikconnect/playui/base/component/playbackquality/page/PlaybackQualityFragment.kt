package com.hikvision.hikconnect.playui.base.component.playbackquality.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog
import unnamed.PlayWindowListener
import unnamed.PlaybackQualityClickListener
import unnamed.PlaybackQualityExpandableAdapter
import unnamed.PlaybackWindowGroup
import unnamed.R

/**
 * The playback quality page: the resolutions, frame rates and bit rates the window's device can
 * transcode its recordings to (asked of the device as the page opens), the chosen ones marked; a tap
 * plays the window again transcoded so, "As recorded" plays it as it was recorded.
 */
class PlaybackQualityFragment : ComponentDialog(), PlayWindowListener {

    /** The selected window's quality controller. */
    val windowGroup: PlaybackWindowGroup?
        get() = controller as? PlaybackWindowGroup

    private val presenter by lazy { PlaybackQualityPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog)
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.playback_quality_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCallback(this)
        view.findViewById<TextView>(R.id.dialog_title).setText(R.string.play_view_button_name_quality)
        val onDefault = PlaybackQualityClickListener(this)
        view.findViewById<View>(R.id.quality_default_btn).setOnClickListener { onDefault(it) }
        presenter.checkAbility()
    }

    /** The device can transcode: its groups, each with the value chosen for the camera. */
    fun showQualityOptions() {
        val root = view ?: return
        val groups = presenter.groups(getString(R.string.playback_quality_resolution),
            getString(R.string.playback_quality_frame_rate), getString(R.string.playback_quality_bitrate))
        val list = root.findViewById<ExpandableListView>(R.id.quality_list)
        list.setAdapter(PlaybackQualityExpandableAdapter(requireContext(), groups, false))
        list.setOnChildClickListener { _, _, group, child, _ ->
            windowGroup?.onQualityChanged(presenter.choice(group, child))
            true
        }
        list.visibility = View.VISIBLE
        root.findViewById<View>(R.id.quality_default_btn).visibility = View.VISIBLE
    }

    /** The change was refused: the windows were paused, the page closes. */
    override fun pauseAll() {
        windowGroup?.pause()
        dismiss()
    }

    /** The windows stopped to take the change: the selected one plays again, the page closes. */
    override fun stopAll() {
        windowGroup?.playController?.let { if (!it.isPlayingOrLoading()) it.startPlay(true) }
        dismiss()
    }
}

package com.hikvision.hikconnect.playui.base.component.livequality.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.utils.Utils
import unnamed.PlayController3
import unnamed.PlayLifecycleListener
import unnamed.QualityClickAction
import unnamed.QualityClickHandler2
import unnamed.QualityFragmentClickAction
import unnamed.QualityFragmentClickListener
import unnamed.R
import unnamed.ViewIdConstants

/** The quality page names its list so in either orientation. */
typealias QualityPortraitFragment = QualityFragment

typealias QualityLandscapeFragment = QualityFragment

/**
 * The live quality page: the camera's video levels, from basic to ultra HD, the current one marked.
 * A tap asks the window's quality controller to switch the stream; once the player took it the
 * window plays again at the new level and the page closes.
 */
open class QualityFragment : ComponentDialog(), PlayLifecycleListener {

    /** The quality controller of the selected window. */
    val presenter: PlayController3?
        get() = controller

    val player: PlayController3?
        get() = controller

    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Each level's label and the action of its row. */
    private val levels: List<Pair<Int, (View) -> Unit>> by lazy {
        listOf(
            R.string.live_quality_ultra_hd to QualityClickAction(this),
            R.string.live_quality_hd to QualityFragmentClickListener(this),
            R.string.live_quality_sd to QualityFragmentClickAction(this),
            R.string.live_quality_basic to QualityClickHandler2(this),
        )
    }

    /** The level of each row, as [levels] lists them. */
    private val levelValues = intArrayOf(3, 2, 1, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonDialog)
        setDialogSize(Utils.dp2px(activity, 300f), WindowManager.LayoutParams.MATCH_PARENT, Gravity.RIGHT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.component_fragment_landscape_select_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addCallback(this)
        view.findViewById<TextView>(ViewIdConstants.dialog_title).setText(R.string.play_view_button_name_quality)
        view.findViewById<RecyclerView>(ViewIdConstants.option_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = LevelAdapter()
        }
    }

    /** The window plays again at the level it was switched to, and the page closes. */
    override fun onRefreshAll() {
        val window = presenter?.playController ?: return
        if (!window.isPlayingOrLoading()) {
            window.startPlay(true)
        }
        dismiss()
    }

    private inner class LevelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = levels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_landscape_option_layout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val selected = presenter?.getCurrentCamera()?.cameraInfoEx?.videoLevel == levelValues[position]
            holder.itemView.apply {
                findViewById<TextView>(ViewIdConstants.item_option_tv).apply {
                    setText(levels[position].first)
                    setTextColor(resources.getColor(if (selected) R.color.c3 else R.color.white))
                }
                findViewById<ImageView>(ViewIdConstants.option_indicator_iv).visibility = if (selected) View.VISIBLE else View.INVISIBLE
                setBackgroundResource(if (selected) R.drawable.play_option_menu_bg else 0)
                setOnClickListener(levels[position].second)
            }
        }
    }
}

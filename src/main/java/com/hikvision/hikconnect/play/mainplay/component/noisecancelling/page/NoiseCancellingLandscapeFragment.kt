/*
 * Right-side landscape dialog for picking a noise cancelling level. It opens 300dp wide at full
 * height with a fullscreen window and lists six levels, from FIVE down to DISABLE. When the view
 * is created, the controller's current level becomes the selected one, and the list marks it with
 * accent text, an indicator and a background. Tapping a row selects that level, asks the
 * controller to apply it and redraws the list. It then shows a failure toast if the controller is
 * missing or refuses the level, and closes the dialog.
 */
package com.hikvision.hikconnect.play.mainplay.component.noisecancelling.page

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
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel
import com.hikvision.hikconnect.utils.Utils

import unnamed.AppContext
import unnamed.NoiseCancellingController
import unnamed.R
import unnamed.ViewIdConstants

class NoiseCancellingLandscapeFragment : ComponentDialog() {

    /**
     * Stays ONE when the controller is null or reports a level that matches no enum value.
     */
    private var selectedLevel: NoiseCancellingLevel = NoiseCancellingLevel.ONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonDialog)
        setDialogSize(Utils.dp2px(activity, 300f), WindowManager.LayoutParams.MATCH_PARENT, Gravity.RIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.component_fragment_landscape_select_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Compares each enum value with the controller's current level. With no match, the earlier
        // selection is kept.
        for (item in NoiseCancellingLevel.values()) {
            if (item == (controller as NoiseCancellingController?)?.currentLevel) {
                selectedLevel = item
            }
        }
        // The title and the list are set up only while the fragment has a context.
        val context = context
        if (context != null) {
            requireView().findViewById<TextView>(ViewIdConstants.dialog_title).setText(R.string.noise_cancelling_level_setting)
            requireView().findViewById<RecyclerView>(ViewIdConstants.option_list).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = adapterLazy.value
            }
        }
    }

    /**
     * Created on first access, so repeated view creation reuses one adapter instance.
     */
    private val adapterLazy = lazy {
        OptionAdapter()
    }

    /**
     * Sets the row order from top to bottom: position 0 is FIVE and position 5 is DISABLE.
     */
    private val levelsLazy = lazy {
        mutableListOf(
            NoiseCancellingLevel.FIVE,
            NoiseCancellingLevel.FOUR,
            NoiseCancellingLevel.THREE,
            NoiseCancellingLevel.TWO,
            NoiseCancellingLevel.ONE,
            NoiseCancellingLevel.DISABLE,
        )
    }

    inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        /**
         * Six rows, one for each entry in levelsLazy.
         */
        override fun getItemCount(): Int = levelsLazy.value.size

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val level = levelsLazy.value[position] ?: return
            holder.itemView.apply {
                findViewById<TextView>(ViewIdConstants.item_option_tv).text = level.text
                findViewById<TextView>(ViewIdConstants.item_option_tv).setTextColor(
                    if (level == selectedLevel) {
                        this@NoiseCancellingLandscapeFragment.resources.getColor(R.color.c3)
                    } else {
                        this@NoiseCancellingLandscapeFragment.resources.getColor(R.color.white)
                    }
                )
                findViewById<ImageView>(ViewIdConstants.option_indicator_iv)
                    .visibility = if (level == selectedLevel) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                setBackgroundResource(
                    if (level == selectedLevel) {
                        R.drawable.play_option_menu_bg
                    } else {
                        // A resource id of 0 clears the row background.
                        0
                    }
                )
                setOnClickListener {
                    // The selection is updated before the controller call, so the redraw shows the
                    // tapped level even if applying it fails.
                    selectedLevel = level
                    val result = (controller as NoiseCancellingController?)?.setLevel(level)
                    notifyDataSetChanged()
                    // A null result, which comes from a missing controller, counts as a failure,
                    // the same as false.
                    if (result != true) {
                        Utils.showToast(AppContext.instance.context, R.string.hc_public_operational_fail)
                    }
                    // The dialog closes whether or not the level was applied.
                    dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            // Uses the enclosing fragment's context, because the adapter is an inner class.
            val view = LayoutInflater.from(context).inflate(R.layout.item_landscape_option_layout, parent, false)
            return OptionViewHolder(view)
        }

        inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    }

}

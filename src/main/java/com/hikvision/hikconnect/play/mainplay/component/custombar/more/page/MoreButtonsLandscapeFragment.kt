/*
 * Presents the more-buttons options as a landscape dialog pinned to the right edge, 300 dp wide
 * and full height. The option list comes only from the controller, which is the dialog component
 * cast to MoreButtonsState; the dialog passes itself to addCallback as a PlayViewListener, and
 * onOptionsChanged redraws the list. The controller's isShowing is set true once the view is built
 * and false when it is torn down. Tapping an option performs its click, then either closes the
 * dialog or refreshes that option and the list.
 */
package com.hikvision.hikconnect.play.mainplay.component.custombar.more.page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog
import com.hikvision.hikconnect.utils.Utils
import unnamed.AppUtils
import unnamed.ColorUtils
import unnamed.ImageViewUtils
import unnamed.MoreButtonsState
import unnamed.PlayViewListener
import unnamed.R
import unnamed.ViewIdConstants

/** More buttons fragment for landscape.
 *
 */
internal class MoreButtonsLandscapeFragment : ComponentDialog(), PlayViewListener {

    /**
     * A failed cast yields null, which leaves the list empty and isShowing untouched.
     */
    override val controller: MoreButtonsState?
        get() = dialogComponent as? MoreButtonsState

    private val optionAdapter: OptionAdapter
        get() = adapterLazy.value

    /**
     * Created on first use, whether that is onViewCreated attaching it or onOptionsChanged
     * refreshing it.
     */
    private val adapterLazy = lazy { OptionAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        setWindowLayout(Utils.dp2px(activity, 300f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.component_fragment_landscape_select_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the full-screen flag to the dialog's window so the status bar stays hidden while it
        // is open in landscape.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        addCallback(this)
        context?.also {
            requireView().findViewById<RecyclerView>(ViewIdConstants.option_list).also {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                it.adapter = optionAdapter
            }
        }
        controller?.also {
            it.isShowing = true
        }
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so the controller sees the dialog as hidden as soon
        // as teardown starts.
        controller?.also {
            it.isShowing = false
        }
        super.onDestroyView()
    }

    override fun onOptionsChanged() {
        optionAdapter.notifyDataSetChanged()
    }


    inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        override fun getItemCount(): Int {
            // A null controller or null options gives zero rows.
            return controller?.options?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_landscape_option_layout, parent, false))
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            if (AppUtils.hasItems(controller?.options)) {
                val option = controller?.options!![position]
                // option bind
                val textColor: Int = when {
                    option.isActionEnabled() && !option.isSelected() -> R.color.white
                    option.isActionEnabled() && option.isSelected() -> R.color.c3
                    else -> R.color.white_a40
                }
                holder.itemView.findViewById<ImageView>(ViewIdConstants.option_indicator_iv).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(ViewIdConstants.option_indicator_iv).setImageResource(option.getIconResId())
                holder.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv).setText(option.getNameRes())
                holder.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv).isEnabled = option.isActionEnabled()
                context?.also {
                    // The same color tints the icon and colors the text, so both always match.
                    ImageViewUtils.setTint(holder.itemView.findViewById(ViewIdConstants.option_indicator_iv), ColorUtils.getTint(it, textColor))
                    holder.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv).setTextColor(it.resources.getColor(textColor))
                }
                holder.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv).setOnClickListener {
                    option.performClick()
                    // Supported options close the dialog after their click; others keep it open,
                    // update their own state and redraw every row.
                    if (option.isSupported()) {
                        dismiss()
                    } else {
                        option.updateState()
                        optionAdapter.notifyDataSetChanged()
                    }
                }
            }
        }


        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }


}

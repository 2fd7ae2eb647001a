/*
 * Shows the visible fixed buttons from a ButtonBarSupport in a five-column grid. initContentView
 * sorts the buttons first and then builds the grid, and the adapter is created on visibleButtons
 * itself. Later refreshes clear and refill that same list and call notifyDataSetChanged, so the
 * grid redraws without a new adapter. Several callbacks lead to refreshButtons, while size, flag
 * and dimension calls are ignored here.
 */
package com.hikvision.hikconnect.playui.base.component.fixedbuttonbar.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.play.mainplay.component.fixedbuttonbar.page.FixedButtonsBarPortraitFragment
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import unnamed.ButtonBarHost
import unnamed.ButtonBarListener
import unnamed.ButtonBarSupport
import unnamed.ButtonSpacingDecoration
import unnamed.FixedButton
import unnamed.FixedButtonAdapter

abstract class BaseFixedButtonsBarFragment : ComponentFragment(), ButtonBarListener<FixedButton>, ButtonBarHost{


    /**
     * Source of the buttons. While it is null getButtons returns an empty list and the grid stays
     * empty.
     */
    @JvmField
    var support: ButtonBarSupport<FixedButton>? = null

     var adapter: FixedButtonAdapter? = null

     /**
      * Shared with the adapter created in initContentView, so it has to change in place and never
      * be reassigned.
      */
     val visibleButtons: MutableList<FixedButton> = mutableListOf()


    override fun release() {
    }

    // The player events reach the bar under both listeners' names; the bar redraws on none of them.
    override fun onStart() {
        super<ComponentFragment>.onStart()
    }

    override fun onStop() {
        super<ComponentFragment>.onStop()
    }

    override fun onPlayPause() {
    }

    override fun onPlayResume() {
    }

    override fun onPlayResumed() {
    }

    override fun onPlaySuccess() {
    }

    override fun onPlayFailed(errorCode: Int, errorMessage: String?) {
    }

    override fun setSize(size: Int) {
    }

    override fun setSupport(support: ButtonBarSupport<FixedButton>) {
        this.support = support
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(unnamed.R.layout.fixed_buttons_bar_page, container, false)
    }

    override fun initContentView(view: View, savedInstanceState: Bundle?) {
        // Sorting first gives the adapter a filled list when it is bound below.
        sortButtons()

        (this as FixedButtonsBarPortraitFragment).run {
            // With no activity the grid is never set up, so adapter stays null and later refreshes
            // only resort the list.
            activity?.run {

                (getView()?.findViewById<View>(unnamed.R.id.fixed_button_bar_list) as RecyclerView).layoutManager = GridLayoutManager(
                    this@run,
                    5,
                )

                (getView()?.findViewById<View>(unnamed.R.id.fixed_button_bar_list) as RecyclerView).addItemDecoration(ButtonSpacingDecoration(this@run))

                // The adapter holds the visibleButtons list itself, which is why sortButtons
                // rebuilds it in place.
                adapter = FixedButtonAdapter(this@run, visibleButtons)
                (getView()?.findViewById<View>(unnamed.R.id.fixed_button_bar_list) as RecyclerView).adapter = adapter

                // A null config counts as disabled.
                if (buttonBarConfig?.isEnabled == true) {
                    refreshLandscapeButtons()
                }

                clearComponent()

                scheduleGuideCheck()
            }

        }
    }

    override fun setFlag(boolean: Boolean) {
    }

    override fun onStateChanged() {
        refreshButtons()
    }

    override fun clearFlag() {
    }

    /**
     * Updates each button and then asks for a redraw, which only takes effect while the fragment
     * is shown.
     */
    override fun refreshButtons() {
        getButtons().forEach { button ->
            button.update()
        }
        onRefreshRequested()
    }

    /**
     * Example: visible buttons with sequence ids 3, 1 and 2 become 1, 2, 3. Hidden buttons are
     * dropped, and the stable sort keeps the support's order for equal ids.
     */
    fun sortButtons() {
        visibleButtons.clear()
        val mutableList = getButtons().filter { button ->
            button.isVisible()
        }.toMutableList()
        if (mutableList.size > 1) {
            mutableList.sortWith(compareBy { button -> button.getSequenceId() })
        }
        visibleButtons.addAll(mutableList)
    }

    override fun onPositionChanged(index: Int) {
    }

    override fun stopCleanup() {
    }

    fun getButtons(): List<FixedButton> {
        return support?.getButtonList() ?: emptyList()
    }

    override fun onRefresh() {
        refreshButtons()
    }

    override fun setDimensions(width: Int, height: Int) {
    }

    override fun onChanged() {
        refreshButtons()
    }

    override fun onUpdate() {
        refreshButtons()
    }

    override fun clearFlag2() {
    }

    override fun setFlagWithText(value: Int, text: String?) {
    }

    override fun onRefreshNeeded() {
        refreshButtons()
    }

    override fun onRefreshRequested() {
        // A hidden fragment keeps its old list until a later refresh arrives while it is shown.
        if (isAdded && isVisible) {
            sortButtons()
            adapter?.notifyDataSetChanged()
        }
    }
}

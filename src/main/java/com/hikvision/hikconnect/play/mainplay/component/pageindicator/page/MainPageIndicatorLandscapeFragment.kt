/*
 * Moves an indicator view along a bar to mark the current play page, and hides the bar when there
 * is only one page or none. It hears scroll page changes on the play layout and source changes on
 * playComponent. Both are registered in onComponentViewCreated and removed in onDestroyView, and
 * the fragment passes itself to addCallback once the activity exists. Page changes, pages changes,
 * source changes and clearComponent all go through updateIndicator, while onHide only hides the
 * bar.
 */
package com.hikvision.hikconnect.play.mainplay.component.pageindicator.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.common.source.PlaySource

import unnamed.PaginationListener
import unnamed.PlayComponent
import unnamed.R

class MainPageIndicatorLandscapeFragment : ComponentFragment(), ScrollPlayLayout.ScrollListener, PlayComponent.SourceChangeListener, PaginationListener {
    override fun createComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.main_page_indicator_landscape_page, container, false)

    override fun onActivityCreated(view: View, savedInstanceState: Bundle?) {
        addCallback(this)
        updateIndicator()
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)?.addScrollListener(this)
        // When playComponent is null here, source changes are not heard for the life of this view.
        playComponent?.addListener(this)
    }

    private fun updateIndicator() {
        getPlayFragment()?.let { playFragment ->
            if (playFragment.getPageCount() > 1) {
                val currentPageVal = playFragment.getCurrentPage() + 1
                val currentPageFloat = currentPageVal.toFloat()
                val countFloat = playFragment.getPageCount().toFloat()
                // With 5 pages and index 2, the value is 3 and the bias is 3/5 − (1/5)/2 = 0.5,
                // the middle of the third slot. Index 0 gives 0 and index 4 gives 1. A value of 0
                // leaves the bias as it was.
                if (currentPageFloat != 0F && countFloat != 0F) {
                    val indicatorViewParams = view?.findViewById<View>(R.id.indicator_view)
                        ?.layoutParams as ConstraintLayout.LayoutParams
                    // First page sits at the start, last page at the end, others at the middle of their slot
                    indicatorViewParams.horizontalBias = if (currentPageFloat == 1F) {
                        0.0F
                    } else if (currentPageFloat / countFloat == 1F) {
                        1F
                    } else {
                        (currentPageFloat / countFloat) - (1F / countFloat) / 2F
                    }
                    // Assigning the params back makes the view request a new layout with the
                    // changed bias.
                    view?.findViewById<View>(R.id.indicator_view)!!.layoutParams = indicatorViewParams
                }
                view?.findViewById<ConstraintLayout>(R.id.indicator_layout)!!.visibility = View.VISIBLE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.indicator_layout)!!.visibility = View.GONE
            }
        }
    }

    override fun onHide() {
        // Hides the bar without touching the bias, and the next updateIndicator call decides
        // visibility again.
        view?.findViewById<ConstraintLayout>(R.id.indicator_layout)!!.visibility = View.GONE
    }

    override fun onPageChanged(page: Int) {
        clearComponent()
    }

    override fun clearComponent() {
        updateIndicator()
    }

    override fun onPagesChanged() {
        updateIndicator()
    }

    /**
     * Selecting a source doesn't move the indicator; only onSourceChanged recomputes it.
     */
    override fun onSourceSelected(oldPlaySource: PlaySource) {

    }

    override fun onSourceChanged(oldPlaySource: PlaySource?, newPlaySource: PlaySource?) {
        updateIndicator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)?.removeScrollListener(this)
        // Removing both listeners keeps callbacks from reaching updateIndicator after the view is
        // gone, where the !! lookups would throw.
        playComponent?.removeListener(this)
    }

}

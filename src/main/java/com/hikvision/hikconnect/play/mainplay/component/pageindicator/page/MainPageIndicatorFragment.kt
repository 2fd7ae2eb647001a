/*
 * Positions an indicator view along a bar to mark the current play page, and hides the bar when
 * there is only one page or none. In onComponentViewCreated it registers as a scroll listener on
 * the play layout and as a sources-change listener, and onDestroyView removes both. Every callback
 * funnels into updateIndicator, which reads the page count and current page from the play
 * fragment.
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

import unnamed.R

/**
 * Implementing Function2 lets the fragment itself be added to the play fragment's
 * sourcesChangeListeners.
 */
class MainPageIndicatorFragment : ComponentFragment(), ScrollPlayLayout.ScrollListener, Function2<List<PlaySource>, List<PlaySource>, Unit> {
    override fun createComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.main_page_indicator_page, container, false)

    override fun onActivityCreated(view: View, savedInstanceState: Bundle?) {
        updateIndicator()
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)?.addScrollListener(this)
        getPlayFragment()?.sourcesChangeListeners?.add(this)
    }

    private fun updateIndicator() {
        getPlayFragment()?.let { playFragment ->
            if (playFragment.getPageCount() > 1) {
                val currentPageVal = playFragment.getCurrentPage() + 1
                val currentPageFloat = currentPageVal.toFloat()
                val countFloat = playFragment.getPageCount().toFloat()
                // With 4 pages and index 1, the value is 2 and the bias is 2/4 − (1/4)/2 = 0.375.
                // Index 0 gives 0 and index 3 gives 1. A value of 0, from an index of -1, skips
                // the bias but still shows the bar.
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

    /**
     * Both source lists are ignored, and the indicator is recomputed from the play fragment alone.
     */
    override fun invoke(oldSources: List<PlaySource>, newSources: List<PlaySource>) {
        updateIndicator()
    }

    override fun onPageChanged(page: Int) {
        clearComponent()
    }

    override fun clearComponent() {
        updateIndicator()
    }

    /**
     * Unregistering keeps later callbacks from reaching updateIndicator, whose !! view lookups
     * would throw once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (getPlayFragment()?.getPlayLayout() as? ScrollPlayLayout)?.removeScrollListener(this)
        getPlayFragment()?.sourcesChangeListeners?.remove(this)
    }

}

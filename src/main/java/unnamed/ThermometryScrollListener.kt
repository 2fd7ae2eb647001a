/*
 * On every page change, waits 100 milliseconds on the fragment's handler and then refreshes its
 * thermometry view through a companion helper that only forwards the call.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayFragment

class ThermometryScrollListener(private val fragment: ThermometryLivePlayFragment) : ScrollPlayLayout.OnPageChangedListener {

    override fun onPageChanged(pos: Int) {
        fragment.handler.postDelayed({ refreshFragment(fragment) }, 100)
    }

    companion object {

        private fun refreshFragment(frag: ThermometryLivePlayFragment) {
            frag.refreshThermometryView()
        }
    }
}

/*
 * Declares the pagination component for live play. It reports the PAGINATION key and UNITY display
 * type, and allows pagination and landscape with three pages. It creates no controller, play view
 * or generic page fragment, and supplies a new PaginationPortraitFragment as its portrait page.
 * Page changes and window-mode changes both call refreshCurrentPage.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.pagination.page.PaginationPortraitFragment
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.liveplay.common.ComponentKey

open class PaginationPortraitComponent(fragment: Fragment) : OrientationController(fragment) {
    override val componentKey: ComponentKey
        get() = ComponentKey.PAGINATION

    override val displayType: DisplayType
        get() = DisplayType.UNITY

    override fun getWindowMode(): WindowMode {
        return mWindowMode
    }

    override val allowsPagination: Boolean
        get() = true
    override val allowsLandscape: Boolean
        get() = true
    override val pageCount: Int
        get() = 3

    override fun generatePageFragment(): PageFragment? {
        return null
    }

    /**
     * Returns null, so this component adds no live controller. The null play view below matches
     * hasPlayView returning false.
     */
    override fun createComponent(livePlayController: CameraOperator, z: Boolean): BaseLiveComponent? {
        return null
    }

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? {
        return null
    }

    override fun hasPlayView(): Boolean {
        return false
    }

    override fun onPageChanged(page: Int) {
        refreshCurrentPage()
    }

    /**
     * The base handling runs first, and refreshCurrentPage runs after it.
     */
    override fun onWindowModeChanged(mode: WindowMode) {
        super.onWindowModeChanged(mode)
        refreshCurrentPage()
    }

    override fun createPortraitPage(): PageFragment? {
        return PaginationPortraitFragment()
    }
}

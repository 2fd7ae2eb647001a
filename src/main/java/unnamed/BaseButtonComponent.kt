package unnamed

import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * A page that shows the buttons the other components of the play page supply. It hands them to its
 * page as the page's support, gathers them again whenever the component list changes, and opens its
 * page on resume.
 */
abstract class BaseButtonComponent<T>(fragment: PlayFragment) : PlayPageController(fragment), ButtonBarSupport<T> {

    /** The buttons gathered by the last [rebuildButtons]. */
    val buttons = ArrayList<T>()

    abstract fun createFragment(): ComponentAttachable?

    abstract fun createLandscapeFragment(): ComponentAttachable?

    /** Gathers the buttons of the page's components into [buttons]. */
    abstract fun rebuildButtons()

    /** The page that shows the buttons, or one that ignores every call while there is none. */
    abstract fun getCallback(): ButtonBarListener<T>

    override fun getButtonList(): List<T> = buttons

    override fun createPortraitUi(): PlayPageUi? = createFragment()

    override fun createLandscapeUi(): PlayPageUi? = createLandscapeFragment()

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun onComponentsReady(components: List<PlayComponent>) {
        super.onComponentsReady(components)
        rebuildButtons()
        getCallback().onRefreshRequested()
    }

    override fun shouldShowOnResume(): Boolean = true

    override fun isFullyVisible(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}

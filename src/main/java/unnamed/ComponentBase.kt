package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * A play page whose one page (a [ButtonBarListener]) shows the items [T] ([buttonComponents]) that the other
 * components hand out: [rebuildComponents] gathers them once every component is set. The page
 * shows under the windows in portrait while its component is in the play mode's list.
 */
abstract class ComponentBase<T>(fragment: PlayFragment) : PlayPageController(fragment) {

    /** The items the page shows (the play components' own list is [components]). */
    val buttonComponents: MutableList<T> = ArrayList()

    abstract fun createFragment(): ComponentAttachable

    abstract fun createPlayView(): ComponentAttachable?

    /** Whether the component offers a button of its own in the bars. */
    abstract fun isSupported(): Boolean

    abstract fun isAvailable(): Boolean

    /** Whether the page opens as soon as its play mode comes. */
    abstract fun isEnabledOnLoad(): Boolean

    abstract fun isReusable(): Boolean

    abstract fun isKeepAlive(): Boolean

    abstract fun getListener(): ButtonBarListener<T>

    abstract fun rebuildComponents()

    /** The components of the play mode. */
    fun getPlayComponents(): List<PlayComponent> = getFragment().componentManager?.components.orEmpty()

    override fun createPortraitUi(): PlayPageUi? = createFragment()

    override fun createLandscapeUi(): PlayPageUi? = null

    override fun onComponentsReady(components: List<PlayComponent>) {
        super.onComponentsReady(components)
        rebuildComponents()
    }

    override fun shouldShowOnResume(): Boolean = isEnabledOnLoad()

    override fun isFullyVisible(): Boolean = isKeepAlive()

    override fun keepOnConfigChange(): Boolean = isReusable()

    override fun shouldRestore(): Boolean = false
}

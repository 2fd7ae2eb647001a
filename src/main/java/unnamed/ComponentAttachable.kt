package unnamed

/**
 * A page (fragment or dialog) that a page controller shows and binds to itself.
 */
interface ComponentAttachable {
    fun attachComponent(component: PlayPageController?)
    fun setVisible(visible: Boolean)
    fun isAttached(): Boolean
    fun clearComponent()
    fun release() {}

    /** Whether the page is shown in the landscape (full screen) layout. */
    fun setFullScreen(fullScreen: Boolean) {}

    /** Hands over from the page shown before for the other orientation. */
    fun registerComponent(componentFragment: ComponentAttachable) {}
}

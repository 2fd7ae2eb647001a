/*
 * Defines the event list component, whose fragment is a MainEventListFragment that doubles as the
 * listener for button components. rebuildComponents collects a DeviceConfig from each play
 * component that is a PanelProvider, and createFragment attaches the fragment to every one
 * collected so far, so the two can run in either order. Before any fragment exists, getListener
 * hands out a no-op listener. The component reports itself unsupported and unavailable, yet
 * enabled on load, reusable and kept alive.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.MainEventListFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class EventListComponent(fragment: PlayFragment) : ComponentBase<DeviceConfig>(fragment) {

    private var listener: ButtonBarListener<DeviceConfig>? = null

    override fun getComponentKey(): ComponentKey = ComponentKey.EVENT_LIST

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createFragment(): ComponentAttachable {
        val fragment = MainEventListFragment()
        // Kept so later rebuilds can attach the same fragment to new children.
        listener = fragment
        for (child in buttonComponents) {
            child.attachListener(listener!!)
        }
        return fragment
    }

    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController =
        ComponentController(playController)

    override fun createPlayView(): ComponentAttachable? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun isSupported(): Boolean = false

    override fun isAvailable(): Boolean = false

    override fun isEnabledOnLoad(): Boolean = true

    override fun isReusable(): Boolean = true

    override fun isKeepAlive(): Boolean = true

    /**
     * Each call before createFragment returns a fresh do-nothing listener.
     */
    override fun getListener(): ButtonBarListener<DeviceConfig> = listener ?: object : ButtonBarListener<DeviceConfig> {
        override fun onSupport(support: ButtonBarSupport<DeviceConfig>) {}
        override fun onStart() {}
        override fun onStop() {}
    }

    override fun rebuildComponents() {
        // Cleared first so each rebuild replaces the list instead of adding duplicates.
        buttonComponents.clear()
        for (child in getPlayComponents()) {
            if (child is PanelProvider) {
                val cfg: DeviceConfig? = child.createComponentFactory()
                if (cfg != null) {
                    buttonComponents.add(cfg)
                    if (listener != null) {
                        cfg.attachListener(getListener())
                    }
                }
            }
        }
    }
}

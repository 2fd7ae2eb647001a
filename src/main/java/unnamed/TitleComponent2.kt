/*
 * Describes the live-play title bar to BaseComponent. It is enabled for pad, portrait and
 * landscape, always visible, hidden on lock, neither switchable nor draggable, and reports title
 * layer 3. It supplies only fragments, returning null for the state holder, the play view and the
 * presenter.
 */
package unnamed

import android.view.View

import androidx.fragment.app.Fragment

import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitleLandscapeFragment
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePadFragment
import com.hikvision.hikconnect.liveplay.main.component.title.page.TitlePortraitFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * Most overrides return constants; the only runtime check is Constant.isPad in
 * createLandscapeFragment.
 */
class TitleComponent2(fragment: Fragment) : BaseComponent(fragment), TitleComponentContract {

    override fun isPadEnabled(): Boolean {
        return true
    }

    override fun isPortraitEnabled(): Boolean {
        return true
    }

    override fun getComponentKey(): ComponentKey {
        return ComponentKey.TITLE
    }

    override fun getDisplayType(): DisplayType {
        return DisplayType.UNITY
    }

    override fun createLandscapeFragment(): ComponentFragment {
        // Landscape uses the pad fragment when Constant.isPad is set and the landscape fragment
        // otherwise.
        return if (Constant.isPad) {
            TitlePadFragment()
        } else {
            TitleLandscapeFragment()
        }
    }

    override fun getComponentStateHolder(): ComponentStateHolder<out View>? {
        return null
    }

    override fun createPlayView(parent: LivePlayView): ComponentPlayView? {
        return null
    }

    /**
     * No presenter is built for this component, whatever playController or isSolution hold.
     */
    override fun createPlayController(playController: LivePlayController, isSolution: Boolean): ComponentPresenter? {
        return null
    }

    /**
     * Portrait always gets TitlePortraitFragment, unlike landscape, which depends on
     * Constant.isPad.
     */
    override fun createPortraitFragment(): ComponentFragment {
        return TitlePortraitFragment()
    }

    /**
     * 当前组件是否在横屏显示下可以使用
     */
    override fun isLandscapeEnabled(): Boolean {
        return true
    }

    override fun isSwitchable(): Boolean {
        return false
    }

    override fun getTitleLayer(): Int {
        return 3
    }

    override fun isAlwaysVisible(): Boolean {
        return true
    }

    override fun isHideOnLock(): Boolean {
        return true
    }

    override fun isDraggable(): Boolean {
        return false
    }
}

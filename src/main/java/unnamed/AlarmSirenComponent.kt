/*
 * Defines a play-page component with key ALARM_SIREN and display type MULTIPLE, whose controller
 * is a SirenPresenter. It supplies no portrait or landscape view, and it returns false both for
 * keeping it across configuration changes and for restoring it.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class AlarmSirenComponent(fragment: PlayFragment) :
    PlayComponent(fragment) {
    val alarmSirenKey = ComponentKey.ALARM_SIREN
    val multipleDisplayType = DisplayType.MULTIPLE

    override fun getComponentKey(): ComponentKey {
        return alarmSirenKey
    }

    override fun getDisplayType(): com.hikvision.hikconnect.playui.base.component.base.DisplayType {
        return multipleDisplayType
    }

    /**
     * isLocal is ignored: every call wraps the given controller in a new SirenPresenter.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 {
        return SirenPresenter(playController)
    }

    override fun keepOnConfigChange(): Boolean {
        return false
    }

    override fun createLandscapeComponent(context: Context): ComponentPlayView? {
        return null;
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView? {
        return null;
    }

    override fun shouldRestore(): Boolean {
        return false
    }
}

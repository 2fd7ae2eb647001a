package unnamed

import com.hikvision.hikconnect.playui.common.source.PlaySource

/**
 * Checks on the play source a page is switched from and to.
 */
object PlaySourceUtils {

    /** True when there was a source before the switch. */
    @JvmStatic
    fun checkOldSource(oldSource: PlaySource?): Boolean = oldSource != null

    /** True when the switch leaves no source. */
    @JvmStatic
    fun checkNewSource(newSource: PlaySource?): Boolean = newSource == null
}

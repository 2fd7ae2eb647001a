/*
 * Matches null play sources, so that empty slots can be removed from a list.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.source.PlaySource

object NullPlaySourcePredicate : (PlaySource?) -> Boolean {
    override fun invoke(it: PlaySource?): Boolean {
        return it == null
    }
}

package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * A play page component whose buttons can ask it to show the selected window's state again
 * ([refreshPlay]).
 */
abstract class BasePlayComponent(fragment: PlayFragment) : PlayComponent(fragment) {

    /** Applies the current source again, so that its views and controllers read their state anew. */
    fun refreshPlay() {
        applySource(currentSource)
    }
}

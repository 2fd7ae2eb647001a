package unnamed

import android.content.Context
import android.view.View
import com.hikvision.hikconnect.sdk.cameralist.HomeMode

/**
 * What the home page offers to its title bar: the actions behind the title icons and its mode.
 */
interface HomeActionListener {

    fun onSearchClick()

    fun onPlaybackClick()

    fun onHomeModeChanged(mode: HomeMode)

    fun getHomeMode(): HomeMode

    fun context(): Context?

    fun showHomeMenu(menuListBtn: View)
}

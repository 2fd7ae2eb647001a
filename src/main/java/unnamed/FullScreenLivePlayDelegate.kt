/*
 * Gives the full-screen live-play fragment a FullScreenLiveViewProvider, built from this delegate,
 * as its component provider. It reports no top or bottom bar.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayFragment

class FullScreenLivePlayDelegate(fragment: FullScreenLivePlayFragment) : 
    FullScreenLiveFragmentBase(fragment), 
    FullScreenLivePlayCallbacks {

    val viewProvider = FullScreenLiveViewProvider(this)

    override fun getComponentProvider(): FullScreenComponentProvider {
        return viewProvider
    }

    override fun getTopBar(): ComponentAttachable? {
        return null
    }

    override fun getBottomBar(): ComponentAttachable? {
        return null
    }
}

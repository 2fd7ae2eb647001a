/*
 * Builds the components for the full-screen live page. It holds one component provider for its
 * lifetime. For each request it creates a secondary controller when isVice is true and a primary
 * controller otherwise.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayFragment

class FullScreenLivePlayPresenter(
    fragment: FullScreenLivePlayFragment
) : QualityComponent(fragment), FullScreenLivePlayCallbacks {

    /**
     * Built once and returned by every getComponentProvider call.
     */
    private val playController = FullScreenComponentProviderImpl(this)

    override fun getComponentProvider(): FullScreenComponentProvider {
        return playController
    }

    override fun createController(provider: PlayController, isVice: Boolean): PlayController3 {
        val component = if (isVice) {
            FullScreenSecondaryController(provider)
        } else {
            FullScreenPrimaryController(provider)
        }
        return component
    }
}

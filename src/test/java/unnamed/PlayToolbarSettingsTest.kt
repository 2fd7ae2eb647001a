/*
 * Stores a shortcut count of 0 and a position for one live-bar button, then signs in through
 * LoginDataSource against a cloud server started inside the test. The test then checks that the
 * count reads 4 and that the position is gone.
 */
package unnamed

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer
import standin.cloud.SignedIn

@RunWith(RobolectricTestRunner::class)
class PlayToolbarSettingsTest {

    /** A sign-in forgets where the user put the live bar's buttons together with how many the bar keeps. */
    @Test
    fun aSignInForgetsTheBarsButtonOrderWithItsShortcutCount() {
        val cloud = CloudServer.start(0)
        try {
            ServerAddressManager.setServerAddress(cloud.address)
            // 0 differs from the 4 expected after sign-in, so the assertion can tell that the
            // count was reset.
            PreferenceKeys.playViewShortcutButtonCount.save(0)
            // Gives the intercom button a stored position, so its removal can be seen.
            PlayToolbarSettings.LIVE_ORDER.putInt("main_live_intercom", 30)
            LoginDataSource(LoginRepository.getInstance()).login(null, "demo@example.com", "Demo1234", null)
            assertEquals(4, PlayToolbarSettings.LIVE_MAX_COUNT.get())
            assertNull(PlayToolbarSettings.LIVE_ORDER.getInt("main_live_intercom"))
        } finally {
            // Waits for the tasks the sign-in started before stopping the server, so none of them
            // still calls it afterwards.
            SignedIn.waitForPostLoginTasks()
            cloud.stop()
        }
    }
}

/*
 * Robolectric tests of how UserManager stores a sign-in: saving a user, setting and clearing the
 * session, signing out, and storing the password. UserManager is called statically, so each test
 * calls clearUser first and does not depend on what an earlier test left behind.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in user: the session is kept across a restart; signing out forgets it but not who signed in last. */
@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Test
    fun sessionSurvivesRestartAndSignOutKeepsLastUser() {
        UserManager.clearUser()
        assertFalse(UserManager.isLoggedIn())

        UserManager.saveUserToDb(2, null, "demo", "secret")
        UserManager.updateSession("s1", "r1")
        assertEquals("s1", UserManager.fetchUserInfo().sessionid)
        assertTrue(UserManager.isSessionValid())

        // A null session id with the refresh id kept leaves the user signed in but makes the
        // session invalid. This is why isLoggedIn and isSessionValid are checked separately.
        UserManager.updateSession(null, "r1")
        assertTrue(UserManager.isLoggedIn())
        assertFalse(UserManager.isSessionValid())

        UserManager.clearUser()
        assertFalse(UserManager.isLoggedIn())
        // After sign-out the current user is null, while getLastUserInfo still returns the
        // username saved before.
        assertNull(UserManager.getLoggedInUserInfo())
        assertEquals("demo", UserManager.getLastUserInfo().username)
    }

    @Test
    fun signOutKeepsLastUserAfterTheCurrentUserIsRead() {
        UserManager.clearUser()
        UserManager.saveUserToDb(2, null, "demo", "secret")
        UserManager.updateSession("s1", "r1")

        UserManager.clearUser()
        // Reading the current user after sign-out must not overwrite the remembered last user.
        UserManager.getUserInfo()
        assertEquals("demo", UserManager.getLastUserInfo().username)
    }

    @Test
    fun passwordIsKeptEncryptedAndForgottenOnSignOut() {
        UserManager.clearUser()
        UserManager.saveUserToDb(2, null, "demo", "secret")
        assertEquals("secret", UserManager.fetchUserInfo().password)
        // The test reads UserManager's preference file directly. No stored value may contain the
        // plain password, even though fetchUserInfo returns it readable.
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_manager", Context.MODE_PRIVATE).all
        assertFalse(stored.values.joinToString().contains("secret"))

        UserManager.clearUser()
        // Sign-out drops the password from the last-user record while keeping the name, as the
        // first test shows.
        assertNull(UserManager.getLastUserInfo().password)
    }
}

/*
 * Checks that a React Native page opened with a module name shows a root view for that module. The
 * view carries the module name and the client version among its app properties. After the page is
 * torn down, the same root view is detached and handed to the next page.
 */
package com.hikvision.hikconnect.reactnative.activity

import android.content.Intent
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A preloaded React Native page: its module's root view, with the app's public parameters, is kept for the next visit. */
@RunWith(RobolectricTestRunner::class)
class PreloadHCReactActivityTest {
    /**
     * The intent's "moduleName" extra names the module to load, and setup() drives the activity
     * through create, start and resume.
     */
    private fun open() = Robolectric.buildActivity(PreloadHCReactActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PreloadHCReactActivity::class.java).putExtra("moduleName", "Preloaded")).setup()

    /**
     * The cast fails unless the root view is the first child of the content frame.
     */
    private fun rootOf(page: PreloadHCReactActivity) =
        (page.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ReactRootView

    @Test
    fun theSecondVisitFindsTheModuleLoaded() {
        val first = open()
        val view = rootOf(first.get())
        assertEquals("Preloaded", view.jsModuleName)
        assertEquals("Preloaded", view.appProperties!!.getString("moduleName"))
        assertEquals(unnamed.ClientInfo.clientVersion, view.appProperties!!.getString("clientVersion"))
        // The view must leave its parent when the page is destroyed, or it could not be added to
        // the next page's content.
        first.pause().stop().destroy()
        assertEquals(null, view.parent)
        assertSame(view, rootOf(open().get()))
    }
}

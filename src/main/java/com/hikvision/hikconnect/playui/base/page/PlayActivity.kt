/*
 * Base activity for play pages: it sets the navigation bar colour at creation, passes activity
 * results on to its fragments, and lets play fragments block back navigation.
 */
package com.hikvision.hikconnect.playui.base.page

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity

open class PlayActivity : BaseActivity() {

    open fun getNavBarColor(): Int = Color.BLACK

    /** The status bar's colour that a page puts back after changing it. */
    open fun getStatusBarColor(): Int = Color.BLACK

    open fun isSystemUiLightStyle(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = getNavBarColor()
    }

    /**
     * Every fragment in the support manager receives the result whatever its request code;
     * fragments in child managers are not reached by this loop.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * After one PlayFragment returns false, && short-circuits, so later play fragments are not
     * asked. The method is final; subclasses change the default step through
     * callSuperOnBackPressed.
     */
    final override fun onBackPressed() {
        val supportFragmentManager = supportFragmentManager
        // Default handling runs only while every PlayFragment asked returns true
        var all = true
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is PlayFragment) {
                all = all && fragment.onBackPressed()
            }
        }
        if (all) {
            callSuperOnBackPressed()
        }
    }

    open fun callSuperOnBackPressed() {
        super.onBackPressed()
    }
}

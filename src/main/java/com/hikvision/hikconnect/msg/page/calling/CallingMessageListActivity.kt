/*
 * Portrait-locked activity that hosts a CallingMessageListFragment and passes its own intent
 * extras to the fragment as arguments.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.msg.R

class CallingMessageListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created in portrait from the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_calling_list_activity)
        // On recreation the fragment manager restores the fragment itself, so adding another one
        // would put a duplicate on screen.
        if (savedInstanceState != null) return
        val fragment = CallingMessageListFragment()
        fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_layout, fragment)
        transaction.commitAllowingStateLoss()
    }
}

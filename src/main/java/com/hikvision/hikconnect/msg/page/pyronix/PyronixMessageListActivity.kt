/*
 * Hosts the Pyronix message list. On a fresh start it adds PyronixMessageListFragment into
 * content_layout and passes the intent's extras as its arguments; after recreation it skips this.
 */
package com.hikvision.hikconnect.msg.page.pyronix

import android.os.Bundle
import com.hikvision.hikconnect.base.frame.BaseActivity
import unnamed.R

class PyronixMessageListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_calling_list_activity)
        if (savedInstanceState != null) return
        val fragment = PyronixMessageListFragment()
        fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.content_layout, fragment)
        transaction.commitAllowingStateLoss()
    }
}

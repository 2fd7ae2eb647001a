package com.hikvision.hikconnect.cameralist.collection.line.page

import android.os.Bundle
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R
import unnamed.ViewIds2

/**
 * The home page's "add favourite": picks the channels of a new favourite (the extras the page
 * was started with go on to the list).
 */
class CollectionLineChannelListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.collection_line_channel_list_page)
        val titleBar = findViewById<TitleBar>(ViewIds2.title_bar)
        titleBar.setTitle(R.string.decice_manage_collection)
        titleBar.addBackButton()
        if (savedInstanceState == null) {
            val fragment = CollectionLineChannelListFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.collection_list_layout, fragment).commitNow()
        }
    }
}

/*
 * Hosts the search page: it adds a back button to the title bar, finds or adds the results
 * fragment in search_result_layout, and forwards every edit of the search box to that fragment's
 * search as a string.
 */
package com.hikvision.hikconnect.cameralist.search.line.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R
import unnamed.ViewIds2

/**
 * The home page's channel search: what is typed is looked up among the favourites, devices and
 * channels at once.
 */
class SearchLineChannelListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_line_channel_list_page)
        findViewById<TitleBar>(ViewIds2.title_bar).addBackButton()
        // Looking the fragment up first lets a recreated activity reuse the one the fragment
        // manager restored instead of adding a second. commitNow attaches a new one before the
        // listener below can call it.
        val fragment = supportFragmentManager.findFragmentById(R.id.search_result_layout) as? SearchLineChannelListFragment
            ?: SearchLineChannelListFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.search_result_layout, it).commitNow()
            }
        findViewById<EditText>(ViewIds2.search_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable becomes an empty keyword.
            override fun afterTextChanged(s: Editable?) = fragment.search(s?.toString().orEmpty())
        })
    }
}

package com.hikvision.hikconnect.account.area

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import unnamed.AreaInfo
import unnamed.R

/**
 * The list of countries and regions to pick one from, the current one (extra key_current_id)
 * checked. The pick is answered as the AreaItem in key_current_areaitem. Opened with request code
 * 4100 (the sign-in page's area) or 0x1008 (the country page's) it also becomes the app's area, with the domain fetched for it,
 * before the page answers (AreaSelectionPresenter).
 */
class AreaSelectionActivity : BaseActivity(), AreaSelectionPresenter.View {
    private var areas: List<AreaItem> = emptyList()
    private var picked: AreaItem? = null
    private val presenter = AreaSelectionPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.area_selection_page)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.select_area)
        titleBar.addBackButton()
        findViewById<ListView>(R.id.area_list).setOnItemClickListener { _, _, position, _ -> onAreaPicked(areas[position]) }
        presenter.loadAreaList()
    }

    override fun showAreaList(areas: List<AreaInfo>) {
        this.areas = areas
        val list = findViewById<ListView>(R.id.area_list)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice,
            areas.map { "${it.name} (+${it.telephoneCode})" })
        list.setItemChecked(areas.indexOfFirst { it.id == intent.getIntExtra("key_current_id", -1) }, true)
    }

    private fun onAreaPicked(area: AreaItem) {
        picked = area
        if (intent.getIntExtra("requestCode", -1) !in listOf(4100, 0x1008)) {
            onAreaSelectionComplete()
        } else {
            presenter.selectArea(area)
        }
    }

    override fun onAreaSelectionComplete() {
        setResult(Activity.RESULT_OK, Intent().putExtra("key_current_areaitem", picked))
        finish()
    }

    override fun handleError(errorCode: Int) {
        showToast(R.string.login_fail_network_exception, errorCode)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}

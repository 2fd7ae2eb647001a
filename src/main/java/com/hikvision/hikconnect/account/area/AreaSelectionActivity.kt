package com.hikvision.hikconnect.account.area

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.util.AreaUtils
import io.reactivex.Observable
import unnamed.BackgroundSchedulers
import unnamed.CloudDomainProvider
import unnamed.IdResources
import unnamed.LayoutIds2
import unnamed.MainSchedulers
import unnamed.StringIds2

/**
 * The list of countries and regions to pick one from, the current one (extra key_current_id)
 * checked. The pick is answered as the AreaItem in key_current_areaitem. Opened with request code
 * 4100 (the sign-in page's area) it also becomes the app's area, with the domain fetched for it,
 * before the page answers.
 */
class AreaSelectionActivity : BaseActivity() {
    private var areas: List<AreaItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.area_selection_page)
        val titleBar = findViewById<TitleBar>(IdResources.title_bar)
        titleBar.setTitle(StringIds2.select_area)
        titleBar.addBackButton()
        val currentId = intent.getIntExtra("key_current_id", -1)
        val list = findViewById<ListView>(IdResources.area_list)
        list.setOnItemClickListener { _, _, position, _ -> onAreaPicked(areas[position]) }
        showWaitingDialog()
        addDisposable(Observable.fromCallable { AreaUtils.getAreaList(this) }
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ result ->
                dismissWaitingDialog()
                areas = result
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice,
                    result.map { "${it.name} (+${it.telephoneCode})" })
                list.setItemChecked(result.indexOfFirst { it.id == currentId }, true)
            }, { e -> onError(e) }))
    }

    private fun onAreaPicked(area: AreaItem) {
        if (intent.getIntExtra("requestCode", -1) != 4100) {
            answer(area)
            return
        }
        showWaitingDialog()
        addDisposable(BizFactory.create(IGetDomainBiz::class.java).getDomain(area.id)
            .subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ domain ->
                dismissWaitingDialog()
                CloudDomainProvider.updateArea(area, domain)
                answer(area)
            }, { e -> onError(e) }))
    }

    private fun answer(area: AreaItem) {
        setResult(Activity.RESULT_OK, Intent().putExtra("key_current_areaitem", area))
        finish()
    }

    private fun onError(e: Throwable) {
        dismissWaitingDialog()
        showToast(StringIds2.login_fail_network_exception, (e as? YSNetSDKException)?.errorCode ?: 99991)
    }
}

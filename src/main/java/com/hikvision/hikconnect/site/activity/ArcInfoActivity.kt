/*
 * Fills the page from the intent. On the remove button it builds an ArcInfoRequest from siteId,
 * runs the blocking server call on an IO thread and passes the response or error to
 * ArcInfoListener on the main thread.
 */
package com.hikvision.hikconnect.site.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo
import com.ys.ezdatasource.From
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ArcInfoListener
import unnamed.R
import unnamed.ViewIds7

/**
 * A site's alarm receiving centre: its name and contacts, from the "site_Arc_Info" extra (the site
 * comes as "site_id"), and a button that removes the centre from the site.
 */
class ArcInfoActivity : BaseActivity() {

    /**
     * Read in onCreate before the remove button is wired; without the "site_id" extra the
     * request's groupId is null.
     */
    var siteId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_provider_company_detail)
        siteId = intent.getStringExtra("site_id")
        // Without the centre extra the page stops here: the fields stay as the layout has them and
        // the remove button is never shown or wired.
        val arcInfo = intent.getSerializableExtra("site_Arc_Info") as SiteArcInfo? ?: return
        findViewById<TextView>(ViewIds7.provider_company_name).text = arcInfo.companyName
        // One telephone per line; a null list shows nothing.
        findViewById<TextView>(ViewIds7.contact_phone_content).text = arcInfo.telephoneList?.joinToString("\r\n")
        findViewById<TextView>(ViewIds7.contact_website_content).text = arcInfo.webAddress
        findViewById<TextView>(ViewIds7.contact_email_content).text = arcInfo.email
        findViewById<TextView>(ViewIds7.contact_addr_content).text = arcInfo.address
        findViewById<TextView>(ViewIds7.deauthorize_arc_center_tv).apply {
            visibility = View.VISIBLE
            setOnClickListener { removeArc() }
        }
    }

    private fun removeArc() {
        val request = ArcInfoRequest().apply { groupId = siteId }
        val listener = ArcInfoListener(this)
        showWaitDialog()
        // execute() blocks, hence fromCallable on the IO scheduler; an error that is not a
        // YSNetSDKException reaches the listener wrapped with code 0 and its message.
        addDisposable(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).deleteArcInfoFromSite(request).execute()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { listener.onResult(it, From.REMOTE) },
            { listener.onError(it as? YSNetSDKException ?: YSNetSDKException(it.message, 0)) }))
    }
}

package com.hikvision.hikconnect.site.activity

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo
import unnamed.LayoutRes8
import unnamed.ViewIds7

/**
 * A site's alarm receiving centre: its name and contacts, from the "site_Arc_Info" extra (the site
 * comes as "site_id").
 */
class ArcInfoActivity : BaseActivity() {

    var siteId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes8.layout_provider_company_detail)
        siteId = intent.getStringExtra("site_id")
        val arcInfo = intent.getSerializableExtra("site_Arc_Info") as SiteArcInfo? ?: return
        findViewById<TextView>(ViewIds7.provider_company_name).text = arcInfo.companyName
        findViewById<TextView>(ViewIds7.contact_phone_content).text = arcInfo.telephoneList?.joinToString("\r\n")
        findViewById<TextView>(ViewIds7.contact_website_content).text = arcInfo.webAddress
        findViewById<TextView>(ViewIds7.contact_email_content).text = arcInfo.email
        findViewById<TextView>(ViewIds7.contact_addr_content).text = arcInfo.address
    }
}

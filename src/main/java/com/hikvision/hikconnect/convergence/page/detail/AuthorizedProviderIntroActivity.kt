package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity

import unnamed.AppResourceIds
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.StringResIds

/**
 * 授权方信息页 / Authorized Provider Info screen
 */
class AuthorizedProviderIntroActivity : BaseActivity() {

    /**
     * Only closes this screen; nothing is returned to the caller.
     */
    private fun onIKnowClick(v: View) {
        finish()
    }

    /**
     * 显示授权方信息 / Show authorized provider info
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.authorized_provider_info_layout)

        findViewById<TitleBar>(AppResourceIds.title_bar).addBackButton()
        findViewById<TitleBar>(AppResourceIds.title_bar).setTitle(getString(StringResIds.instructions))

        // Each extra is null when the launching intent omits it, and nothing below supplies a
        // default.
        val companyName: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_COMPANY_NAME")
        val companyLogo: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_COMPANY_LOGO")
        val sharedCompanyName: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_NAME")
        val sharedCompanyLogo: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_LOGO")

        // Kotlin templates turn a null name into the text "null". For example, with no company
        // name, the first argument reads "null(" + installer label + ")".
        findViewById<TextView>(AppResourceIds.provider_detail_instructions_tv)?.text =
            getString(StringResIds.provider_detail_instructions,
                "$companyName(${getString(StringResIds.installer)})",
                "$sharedCompanyName(${getString(StringResIds.installer_shared_key)})"
            )
        // A null name leaves this TextView empty, unlike the templated instructions above.
        findViewById<TextView>(AppResourceIds.provider_name)?.text = sharedCompanyName
        findViewById<TextView>(AppResourceIds.installer_name)?.text = companyName

        // The same default logo is used as the placeholder while loading and as the fallback when
        // the load fails.
        Glide.with(this).load(companyLogo).placeholder(DrawableIds.img_installer_logo).error(DrawableIds.img_installer_logo).into(findViewById<ImageView>(AppResourceIds.installer_logo))
        Glide.with(this).load(sharedCompanyLogo).placeholder(DrawableIds.img_installer_logo).error(DrawableIds.img_installer_logo).into(findViewById<ImageView>(AppResourceIds.provider_logo))

        findViewById<TextView>(AppResourceIds.i_know_btn)?.setOnClickListener { onIKnowClick(it) }
    }

}

package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R


/**
 * 授权方信息页 / Authorized Provider Info screen
 */
class AuthorizedProviderIntroActivity : BaseActivity() {

    private fun onIKnowClick(v: View) {
        finish()
    }

    /**
     * 显示授权方信息 / Show authorized provider info
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.authorized_provider_info_layout)

        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(getString(R.string.instructions))

        val companyName: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_COMPANY_NAME")
        val companyLogo: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_COMPANY_LOGO")
        val sharedCompanyName: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_NAME")
        val sharedCompanyLogo: String? = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_LOGO")

        // Each name is followed by a bracketed role string: the installer text for companyName and
        // the installer_shared_key text for sharedCompanyName.
        findViewById<TextView>(R.id.provider_detail_instructions_tv)?.text =
            getString(R.string.provider_detail_instructions,
                "$companyName(${getString(R.string.installer)})",
                "$sharedCompanyName(${getString(R.string.installer_shared_key)})"
            )
        findViewById<TextView>(R.id.provider_name)?.text = sharedCompanyName
        findViewById<TextView>(R.id.installer_name)?.text = companyName

        // While loading, and if the load fails, both image views show the bundled installer logo.
        Glide.with(this).load(companyLogo).placeholder(R.drawable.img_installer_logo).error(R.drawable.img_installer_logo).into(findViewById<ImageView>(R.id.installer_logo))
        Glide.with(this).load(sharedCompanyLogo).placeholder(R.drawable.img_installer_logo).error(R.drawable.img_installer_logo).into(findViewById<ImageView>(R.id.provider_logo))

        findViewById<TextView>(R.id.i_know_btn)?.setOnClickListener { onIKnowClick(it) }
    }

}

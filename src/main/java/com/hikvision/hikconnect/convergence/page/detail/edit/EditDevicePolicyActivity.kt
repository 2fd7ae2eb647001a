/*
 * Shows the device permission policies that an installer has shared, lets the user select or clear
 * them, and returns the shared data as the activity result. onCreate reads a SaasMessageInfo extra
 * and fills the provider detail card only when the extra is a SaasSiteDeviceInfo with a shared
 * company. It then binds a DevicePolicyAdapter built from that same shared object. Both the
 * adapter's callback and toggleAllPermissions call updateAllPermissionButton, which rescans every
 * policy's isSelected to relabel the select-all button. The confirm button returns the shared
 * object under the same extra key with result code 222.
 */
package com.hikvision.hikconnect.convergence.page.detail.edit

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.detail.AuthorizedProviderIntroActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasSiteDeviceInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.DevicePolicyAdapter
import com.bumptech.glide.Glide
import unnamed.R

class EditDevicePolicyActivity : BaseActivity() {

    private var saasInfo: SaasMessageInfo? = null
    private var devicePolicyAdapter: DevicePolicyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_device_policy_layout)

        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<TitleBar>(R.id.title_bar).setTitle(getString(R.string.edit_device_policy))
        findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.ic_common_help) {
            openProviderIntro(it)
        }
        // The same key is used for the result extra in finishWithShareInfo.
        saasInfo = intent.getParcelableExtra("com.hikvision.hikconnect.EXTRA_PROVIDER_SHARE_INFO")

        if (saasInfo == null) {
            finish()
        }

        // The card appears only when the cast holds and both shared and company are non-null;
        // every other case hides it in the else branch.
        if (saasInfo is SaasSiteDeviceInfo && (saasInfo as SaasSiteDeviceInfo).shared != null && (saasInfo as SaasSiteDeviceInfo).shared!!.company != null) {
            findViewById<View>(R.id.layout_provider_detail)?.visibility = View.VISIBLE
            val company = (saasInfo as SaasSiteDeviceInfo).shared!!.company
            // The placeholder and error drawables both show the installer logo, covering loading
            // and failed loads.
            Glide.with(this).load(
                    (saasInfo as SaasSiteDeviceInfo?)?.shared?.company?.logo
                        ?: "").placeholder(R.drawable.img_installer_logo)
                .error(R.drawable.img_installer_logo).into(findViewById<ImageView>(R.id.provider_logo))

            // An empty name hides both the name and its key label; otherwise the label shows the
            // installer_shared_key string wrapped in parentheses.
            if (company!!.name.isNullOrEmpty()) {
                findViewById<TextView>(R.id.provider_name).visibility = View.GONE
                findViewById<TextView>(R.id.provider_key_tv).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.provider_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.provider_name).text = company.name
                findViewById<TextView>(R.id.provider_key_tv).text =
                    StringBuilder().append('(')
                        .append(getString(R.string.installer_shared_key)).append(')')
                        .toString()
            }
            // The intro view is hidden when the intro is null or empty.
            if (company.intro.isNullOrEmpty()) {
                findViewById<TextView>(R.id.provider_intro).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.provider_intro).visibility = View.VISIBLE
                findViewById<TextView>(R.id.provider_intro).text = company.intro
            }
            // These contact fields are filled unconditionally but stay out of view until
            // showContactInfo reveals their layout.
            findViewById<TextView>(R.id.web_site_content).text = company.website
            findViewById<TextView>(R.id.email_address_content).text = company.email
            findViewById<TextView>(R.id.provider_phone_info_content).text = company.phone
            findViewById<TextView>(R.id.provider_contact_address_content).text = company.addr
        } else {
            findViewById<View>(R.id.layout_provider_detail)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.device_list_label)
            ?.text = getString(R.string.installer_shared_permission_tip_key)
        findViewById<View>(R.id.saas_device_notify_layout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility = View.VISIBLE
        // The first pass builds the adapter with updateAllPermissionButton as its change callback;
        // if an adapter already exists, it is only refreshed.
        if (devicePolicyAdapter == null) {
            devicePolicyAdapter = DevicePolicyAdapter(
                this,
                (saasInfo as SaasSiteDeviceInfo?)?.shared
            ) { updateAllPermissionButton() }
            findViewById<RecyclerView>(R.id.site_device_recyclerview).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            findViewById<RecyclerView>(R.id.site_device_recyclerview)
                .adapter = devicePolicyAdapter!!
        } else {
            devicePolicyAdapter!!.notifyDataSetChanged()
        }
        // Sets the underline so the open and close texts read as links; anti-aliasing is also
        // enabled explicitly on the next line.
        findViewById<TextView>(R.id.open_contact_button).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.open_contact_button).paint.isAntiAlias = true
        findViewById<TextView>(R.id.close_contact_button).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(R.id.close_contact_button).paint.isAntiAlias = true
        findViewById<TextView>(R.id.open_contact_button)
            .setOnClickListener { showContactInfo(it) }
        findViewById<TextView>(R.id.close_contact_button)
            .setOnClickListener { hideContactInfo(it) }
        findViewById<TextView>(R.id.i_know_btn)?.setOnClickListener { finishWithShareInfo(it) }
        findViewById<TextView>(R.id.all_permission_selected_button)
            .setOnClickListener { toggleAllPermissions(it) }
        updateAllPermissionButton()
    }

    /**
     * showContactInfo and hideContactInfo mirror each other: the open button is visible only while
     * the contact layout is hidden.
     */
    private fun showContactInfo(view: View?) {
        findViewById<TextView>(R.id.open_contact_button).visibility = View.GONE
        findViewById<LinearLayout>(R.id.provider_contact_info_layout).visibility = View.VISIBLE
    }

    private fun hideContactInfo(view: View?) {
        findViewById<TextView>(R.id.open_contact_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.provider_contact_info_layout).visibility = View.GONE
    }

    /**
     * Sends the message's own company name and logo together with the shared company's name and
     * logo, using empty strings where a value is missing.
     */
    private fun openProviderIntro(view: View?) {
        startActivity(Intent(this, AuthorizedProviderIntroActivity::class.java).apply {
            putExtra("com.hikvision.hikconnect.EXTRA_COMPANY_NAME", saasInfo!!.companyName ?: "")
            putExtra("com.hikvision.hikconnect.EXTRA_COMPANY_LOGO", saasInfo!!.logo ?: "")
            putExtra(
                "com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_NAME",
                (saasInfo as SaasSiteDeviceInfo).shared?.company?.name ?: ""
            )
            putExtra(
                "com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_LOGO",
                ((saasInfo as SaasSiteDeviceInfo).shared?.company?.logo ?: ""))
        })
    }

    /**
     * Hands back the shared object, which toggleAllPermissions may have changed in place. It can
     * be null when the info is not a site-device share.
     */
    private fun finishWithShareInfo(view: View?) {
        val intent = Intent()
        intent.putExtra(
            "com.hikvision.hikconnect.EXTRA_PROVIDER_SHARE_INFO",
            (saasInfo as SaasSiteDeviceInfo?)?.shared
        )
        setResult(222, intent)
        finish()
    }

    /**
     * The button's current label is the only state: if it reads select_all, every policy's
     * isSelected becomes 1; otherwise every policy's isSelected becomes 0. The adapter and the
     * label are then refreshed.
     */
    private fun toggleAllPermissions(view: View?) {
        if (findViewById<TextView>(R.id.all_permission_selected_button).text == getString(
                R.string.select_all
            )
        ) {
            (saasInfo as SaasSiteDeviceInfo?)?.shared?.devices?.forEach {
                it.expPolicy?.forEach {
                    it.isSelected = 1
                }
            }
        } else {
            (saasInfo as SaasSiteDeviceInfo?)?.shared?.devices?.forEach {
                it.expPolicy?.forEach {
                    it.isSelected = 0
                }
            }
        }
        devicePolicyAdapter?.notifyDataSetChanged()
        updateAllPermissionButton()
    }

    /**
     * Collects every policy flag and shows cancel_all only when at least one flag is 1 and none is
     * 0. For example, [1,1] gives cancel_all, while [1,0,1] or an empty list gives select_all.
     */
    fun updateAllPermissionButton() {
        val policyStates = ArrayList<Int>()
        (saasInfo as SaasSiteDeviceInfo?)?.shared?.devices?.forEach {
            it.expPolicy.forEach { policy -> policyStates.add(policy.isSelected) }
        }
        if (policyStates.contains(1) && !policyStates.contains(0)) {
            findViewById<TextView>(R.id.all_permission_selected_button).text = getString(R.string.cancel_all)
        } else {
            findViewById<TextView>(R.id.all_permission_selected_button).text = getString(R.string.select_all)
        }
    }
}

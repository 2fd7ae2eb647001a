/*
 * Shows an installer's company profile passed in through the intent and lets the user unbind from
 * that installer. onCreate reads a BindInstallerPageInfo parcel and uses its pageMode to choose
 * the message, the title and whether the unbind button is shown. It then fills in the logo, the
 * name, the description and the contact rows. The unbind button opens a confirmation dialog whose
 * confirm action calls the presenter's unbind. The presenter reports back through onDismiss, which
 * closes the page, or onUnbindFailed, which shows a toast.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.utils.Utils

import unnamed.AlertDialog2
import unnamed.AppUtils
import com.bumptech.glide.Glide
import unnamed.R
import unnamed.ViewIds7

/**
 * Registered with ARouter under this path, so other modules open the page by route instead of by
 * class.
 */
@Route(path = "/convergence/installer")
class InstallerAccountInfoActivity: BaseActivity(), InstallerAccountInfoContract.View {

    /**
     * Assigned once in onCreate from the intent extra, and every view below reads from it, so
     * nothing may use it before that assignment.
     */
    private lateinit var bindInstallerPageInfo: BindInstallerPageInfo

    /**
     * Built on first use. It is not cancelable, so the user has to press one of its two buttons.
     */
    private val unbindDialog by lazy {
        AlertDialog2.ShareDialogBuilder(this)
                .setMessage(R.string.account_bind_unbind_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.hc_public_confirm) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is closed before the request starts, because the presenter shows
                    // its own waiting dialog.
                    presenter.unbind()
                }
                .setNegativeButton(R.string.hc_public_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
    }

    /**
     * Created on the first unbind, holding this activity as the view it reports back to.
     */
    private val presenter by lazy {
        InstallerAccountInfoPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_installer_account_info)

        // If the extra is missing, show a failure toast and finish; the return leaves onCreate so
        // no view is bound against the uninitialized lateinit field.
        bindInstallerPageInfo = intent.getParcelableExtra("com.hikvision.hikconnect.BIND_INSTALLER_INFO") ?: run {
            Utils.showToast(this, R.string.hc_public_operational_fail)
            finish()
            return
        }
        val titleBar = findViewById<TitleBar>(ViewIds7.titleBar)
        // The title bar's left button behaves like the system back button.
        titleBar.addButton(titleBar.leftLayout, 0, View.OnClickListener { onBackClick(it) })
        // pageMode 0 hides the message and shows the unbind button; any other value shows the
        // message and hides the button.
        if (bindInstallerPageInfo.pageMode == 0) {
            findViewById<TextView>(ViewIds7.tv_msg_content).visibility = View.GONE
            findViewById<AppCompatButton>(ViewIds7.dismiss_bind_account_btn).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds7.tv_msg_content).visibility = View.VISIBLE
            // Mode 1 puts the installer email into the bind description; any other nonzero mode
            // shows the unbind text built around the installer app name and also changes the
            // title.
            if (bindInstallerPageInfo.pageMode == 1) {
                // A null email falls back to an empty string, so the formatted message never
                // contains "null".
                val installerEmail = bindInstallerPageInfo.installerEmail ?: ""
                findViewById<TextView>(ViewIds7.tv_msg_content).text =
                    resources.getString(R.string.msg_bind_installer_description,installerEmail)
            } else {
                findViewById<TextView>(ViewIds7.tv_msg_content).text =
                    resources.getString(
                        R.string.unbind_installer_page_content,
                        resources.getText(R.string.installer_app_name)
                    )
                findViewById<TitleBar>(ViewIds7.titleBar).setTitle(R.string.msg_unbind_installer_name)

            }
            findViewById<AppCompatButton>(ViewIds7.dismiss_bind_account_btn).visibility = View.GONE
        }

        // Assigning flags replaces the whole flag set, so anti-aliasing is included again next to
        // the underline.
        findViewById<TextView>(ViewIds7.open_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(ViewIds7.open_contact_button).paint.setAntiAlias(true)
        findViewById<TextView>(ViewIds7.close_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(ViewIds7.close_contact_button).paint.setAntiAlias(true)

        // Whatever the layout's defaults are, the single-company block is forced visible and the
        // unused sections are hidden.
        findViewById<View>(ViewIds7.single_company_layout).visibility = View.VISIBLE
        findViewById<View>(ViewIds7.more_company_info_layout_v2).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds7.site_detail_rental_mode_desc).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds7.site_remarks_layout).visibility = View.GONE

        val logo = bindInstallerPageInfo.logo
        val logoView = findViewById<ImageView>(ViewIds7.company_logo)
        // A null or empty logo hides the image; otherwise Glide loads it and shows the default
        // installer logo while loading and if loading fails.
        if (logo?.isNotEmpty() == true) {
            logoView.visibility = View.VISIBLE
            Glide.with(this).load(logo).placeholder(R.drawable.img_installer_logo)
                .error(R.drawable.img_installer_logo)
                .into(logoView)
        } else {
            logoView.visibility = View.GONE
        }

        (findViewById<TextView>(ViewIds7.company_name)).text = bindInstallerPageInfo.companyName

        findViewById<TextView>(ViewIds7.company_email_tv).run {
            visibility = View.VISIBLE
            findViewById<TextView>(ViewIds7.company_email_tv).text = bindInstallerPageInfo.installerEmail
        }

        findViewById<TextView>(ViewIds7.company_description_tv).text = bindInstallerPageInfo.desc
        AppUtils.setTextOrHide(findViewById<TextView>(ViewIds7.web_site_content), bindInstallerPageInfo.webAddress)
        AppUtils.setTextOrHide(findViewById<TextView>(ViewIds7.email_address_content), bindInstallerPageInfo.email)
        AppUtils.setTextOrHide(findViewById<TextView>(ViewIds7.company_phone_info_content), bindInstallerPageInfo.phone)
        AppUtils.setTextOrHide(findViewById<TextView>(ViewIds7.company_contact_address_content), bindInstallerPageInfo.address)

        // Tapping the address copies the text that is shown.
        findViewById<TextView>(ViewIds7.company_contact_address_content).setOnClickListener { copyCompanyAddress(it) }
        findViewById<AppCompatButton>(ViewIds7.dismiss_bind_account_btn).setOnClickListener { showUnbindDialog(it) }
        findViewById<TextView>(ViewIds7.open_contact_button).setOnClickListener { showCompanyContact(it) }
        findViewById<TextView>(ViewIds7.close_contact_button).setOnClickListener { hideCompanyContact(it) }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * 显示 公司联系信息
     */
    private fun showCompanyContact(v: View?) {
        // This method and hideCompanyContact swap visibility, so after either call only one of the
        // link and the contact block is visible.
        findViewById<TextView>(ViewIds7.open_contact_button).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds7.company_contact_info_layout).visibility = View.VISIBLE
    }

    /**
     * 隐藏 公司联系信息
     */
    private fun hideCompanyContact(v: View?) {
        findViewById<TextView>(ViewIds7.open_contact_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds7.company_contact_info_layout).visibility = View.GONE
    }

    /**
     * 复制安装商的地址
     */
    private fun copyCompanyAddress(v: View?) {
        // Reads the view's current text rather than bindInstallerPageInfo.address; if that text is
        // null or empty, nothing is copied and no toast appears.
        val companyAddress = findViewById<TextView>(ViewIds7.company_contact_address_content).text?.toString()
        if (companyAddress.isNullOrEmpty()) {
            return
        } else {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is null; only the plain text is used.
            cmb.setPrimaryClip(ClipData.newPlainText(null, companyAddress))
            showToast(R.string.copy_success)
        }
    }

    private fun showUnbindDialog(v: View?) {
        unbindDialog.show()
    }

    /**
     * The error code is ignored, so every failure shows the same generic toast.
     */
    override fun onUnbindFailed(errorCode: String) {
        showToast(R.string.hc_public_operational_fail)
    }

    /**
     * Called by the presenter after a successful unbind; closing the page ends the flow.
     */
    override fun onDismiss() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog along with the activity; because the property is lazy, this line
        // creates the dialog if it was never shown.
        unbindDialog.dismiss()
    }
}

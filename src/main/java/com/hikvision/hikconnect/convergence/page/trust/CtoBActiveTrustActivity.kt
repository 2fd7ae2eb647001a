/*
 * Lets the user pick one eligible device and pass it, with installer company details from the
 * launching intent, to a hosting page reached through ARouter. onCreate reads the
 * BindInstallerPageInfo extra, filters the DeviceManager devices down to eligible ones, fills the
 * company card and wires the click handlers. The inner adapter lists the filtered devices. Tapping
 * a row sets the activity's shared selectedDevice, updates the confirm button and redraws every
 * row, so the check marks always follow that one field. Confirm forwards the selected device's
 * serial and model plus the intent's email, appKey and companyId, then closes.
 */
package com.hikvision.hikconnect.convergence.page.trust

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager

import unnamed.AppUtils
import com.bumptech.glide.Glide
import unnamed.LocalSiteInfoQuery
import unnamed.R
import unnamed.ViewIds7 as ViewIds

class CtoBActiveTrustActivity : BaseActivity() {

    /**
     * Set once in onCreate to the filtered devices and never changed later. The adapter reads it
     * directly for its count and rows.
     */
    lateinit var mDeviceList: List<DeviceInfoExt>
    /**
     * Assigned only when the intent carries the page-info extra. Without it onCreate returns
     * before anything reads this field.
     */
    lateinit var mBindInstallerPageInfo: BindInstallerPageInfo
    /**
     * The single chosen device, or null when nothing is chosen. onDeviceItemSelected writes it,
     * and onConfirmClick and onBindViewHolder read it.
     */
    var selectedDevice: DeviceInfoExt? = null
    lateinit var mCtoBActiveTrustDeviceListAdapter: CtoBActiveTrustDeviceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_trust)
        val pageInfoExtra: BindInstallerPageInfo? =
            intent.getParcelableExtra("com.hikvision.hikconnect.BIND_INSTALLER_INFO")
        // With no installer info the page cannot be filled, so it shows a failure toast and
        // closes. The early return keeps the lateinit fields from being read while unset.
        if (pageInfoExtra == null) {
            Utils.showToast(this, R.string.hc_public_operational_fail)
            finish()
            return
        } else {
            this.mCtoBActiveTrustDeviceListAdapter = CtoBActiveTrustDeviceListAdapter()
            // A device is kept only if every check passes: not hosted, no local site info or a
            // groupPushStatus other than 1, online, not shared, a model outside
            // NOT_SUPPORT_CONVERGENCE, not a convergence device, and not an IPC whose
            // SupportThermalAp is 1 or more. For example, an online, unshared IPC with
            // SupportThermalAp 0 passes that test, while the same camera with 1 is dropped.
            this.mDeviceList = DeviceManager.getDevice().filter { device ->
                val deviceSiteInfo = LocalSiteInfoQuery(device.deviceSerial).local() as DeviceSiteInfo?
                !device.deviceInfoEx.isHosted &&
                        (deviceSiteInfo == null || deviceSiteInfo.groupPushStatus != 1) &&
                        device.isOnline &&
                        !device.isShared &&
                        !DeviceModelGroup.NOT_SUPPORT_CONVERGENCE.isBelong(device.deviceModel) &&
                        !(DeviceModel.IPC == device.deviceModel && device.deviceSupport.SupportThermalAp >= 1) &&
                        !device.deviceInfoEx.isHikConvergenceDevice
            }
            this.mBindInstallerPageInfo = pageInfoExtra
        }

        val titleBar = findViewById<TitleBar>(ViewIds.titleBar)
        val backIconId = titleBar.backIcon
        titleBar.setButton(backIconId, 0) {
            this.onBackClick(it)
        }
        // An empty list only triggers a toast. The page still renders, with an empty list and
        // nothing selectable.
        if (mDeviceList.isEmpty()){
            showToast(R.string.no_device)
        }
        // 设置下划线样式和抗锯齿效果
        findViewById<TextView>(ViewIds.open_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(ViewIds.open_contact_button).paint.isAntiAlias = true
        findViewById<TextView>(ViewIds.close_contact_button).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(ViewIds.close_contact_button).paint.isAntiAlias = true

        val bindInstallerPageInfo = this.mBindInstallerPageInfo
        val singleCompanyLayout = findViewById<View>(ViewIds.single_company_layout)
        // The shared layout has several card variants. Here the single-company card is forced
        // visible and the multi-company, rental-mode and remarks sections are hidden.
        singleCompanyLayout.visibility = View.VISIBLE
        val moreCompanyInfoLayout = findViewById<View>(ViewIds.more_company_info_layout_v2)
        moreCompanyInfoLayout.visibility = View.GONE
        val rentalModeDescLayout = findViewById<LinearLayout>(ViewIds.site_detail_rental_mode_desc)
        rentalModeDescLayout.visibility = View.GONE
        val siteRemarksLayout = findViewById<LinearLayout>(ViewIds.site_remarks_layout)
        siteRemarksLayout.visibility = View.GONE
        val companyLogoIv = findViewById<ImageView>(ViewIds.company_logo)
        val logo = bindInstallerPageInfo.logo
        // A null or empty logo hides the image view. Otherwise Glide shows the bundled installer
        // logo while loading and if loading fails.
        if (logo.isNullOrEmpty()) {
            companyLogoIv.visibility = View.GONE
        } else {
            companyLogoIv.visibility = View.VISIBLE
            val fallbackLogo = R.drawable.img_installer_logo
            Glide.with(this).load(logo).placeholder(fallbackLogo).error(fallbackLogo).into(companyLogoIv)
        }
        val companyNameControl = findViewById<TextView>(ViewIds.company_name)
        companyNameControl.text = bindInstallerPageInfo.companyName
        val companyKeyTv = findViewById<TextView>(ViewIds.company_key_tv)
        companyKeyTv.visibility = View.GONE
        val companyDescTv = findViewById<TextView>(ViewIds.company_description_tv)
        companyDescTv.text = bindInstallerPageInfo.desc
        val webAddressContentTv = findViewById<TextView>(ViewIds.web_site_content)
        AppUtils.setTextOrHide(webAddressContentTv, bindInstallerPageInfo.webAddress)
        val emailTv = findViewById<TextView>(ViewIds.email_address_content)
        AppUtils.setTextOrHide(emailTv, bindInstallerPageInfo.email)
        val phoneTv = findViewById<TextView>(ViewIds.company_phone_info_content)
        AppUtils.setTextOrHide(phoneTv, bindInstallerPageInfo.phone)
        val addressTv = findViewById<TextView>(ViewIds.company_contact_address_content)
        AppUtils.setTextOrHide(addressTv, bindInstallerPageInfo.address)
        // Tapping the address text copies it, as handled by onCopyContactAddressClick.
        findViewById<TextView>(ViewIds.company_contact_address_content)
            .setOnClickListener {
                onCopyContactAddressClick(it)
            }

        findViewById<RecyclerView>(ViewIds.devices_lv).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.devices_lv).adapter = mCtoBActiveTrustDeviceListAdapter
        findViewById<TextView>(ViewIds.open_contact_button).setOnClickListener { onOpenContactClick(it) }
        findViewById<TextView>(ViewIds.close_contact_button).setOnClickListener { onCloseContactClick(it) }
        findViewById<AppCompatButton>(ViewIds.confirm_btn).setOnClickListener { onConfirmClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        // Does nothing until a row is selected. The email extra falls back to an empty string,
        // while appKey and companyId are passed as returned, possibly null.
        selectedDevice?.run {
            ARouter.getInstance().navigation(SaasReactService::class.java).toHostingDevicePageWithInstallerInfo(
                this@CtoBActiveTrustActivity,
                deviceSerial,
                deviceModel,
                mBindInstallerPageInfo,
                intent.getStringExtra("email") ?: "",
                intent.getStringExtra("appKey"),
                intent.getStringExtra("companyId")
            )
            // Closes this page once the hosting page has been requested, so going back skips the
            // selection screen.
            finish()
        }
    }

    private fun onCopyContactAddressClick(view: View) {
        val contactAddressTv = findViewById<TextView>(ViewIds.company_contact_address_content)
        // The address is read back from the view at click time rather than from
        // mBindInstallerPageInfo. An empty or null text copies nothing and shows no toast.
        val contactAddress = contactAddressTv.text?.toString()
        if (!contactAddress.isNullOrEmpty()) {
            val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText(null, contactAddress)
            clipboard.setPrimaryClip(data)
            showToast(R.string.copy_success)
        }
    }

    /**
     * Open and close are a toggle pair: the open link is hidden while the contact block is shown,
     * and closing restores both.
     */
    private fun onOpenContactClick(view: View) {
        findViewById<TextView>(ViewIds.open_contact_button).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.company_contact_info_layout).visibility = View.VISIBLE
    }

    private fun onCloseContactClick(view: View) {
        findViewById<TextView>(ViewIds.open_contact_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.company_contact_info_layout).visibility = View.GONE
    }

    inner class CtoBActiveTrustDeviceListAdapter :
        RecyclerView.Adapter<CtoBActiveTrustDeviceListAdapter.DeviceViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val itemView = LayoutInflater.from(this@CtoBActiveTrustActivity)
                .inflate(R.layout.saas_trust_device_item, parent, false)
            return DeviceViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return mDeviceList.size
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            // Guards against a position beyond the list, so an out-of-range bind leaves the row as
            // it was.
            if (position < mDeviceList.size) {
                val deviceItem = mDeviceList[position]
                deviceItem?.run {
                    val deviceStatusIv = holder.itemView.findViewById<AppCompatImageView>(ViewIds.trust_device_iv)
                    // If the CameraListService route is not available, the icon falls back to
                    // Resources.ID_NULL (0). Passing 0 to setBackgroundResource clears the
                    // background.
                    val statusImg = ARouter.getInstance()
                        .navigation(CameraListService::class.java)
                        ?.getCameraStatusCode(deviceInfoEx) ?: Resources.ID_NULL
                    deviceStatusIv.setBackgroundResource(statusImg)
                    val deviceNameTv = holder.itemView.findViewById<AppCompatTextView>(ViewIds.trust_device_tv)
                    deviceNameTv.text = deviceInfo.name
                    holder.itemView.setOnClickListener {
                        onDeviceItemSelected(holder, this@CtoBActiveTrustActivity, deviceItem, this@CtoBActiveTrustDeviceListAdapter, it)
                    }
                    val checkBox = holder.itemView.findViewById<AppCompatImageView>(ViewIds.trust_device_check_box_iv)
                    // Check state comes from comparing this row's item with selectedDevice on
                    // every bind, not from the view's previous state. Recycled views therefore
                    // never keep a stale tick.
                    checkBox.setSelected(deviceItem == selectedDevice)
                }
            }
        }

        inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        private fun onDeviceItemSelected(
            holder: DeviceViewHolder,
            activity: CtoBActiveTrustActivity,
            deviceItem: DeviceInfoExt,
            adapter: CtoBActiveTrustDeviceListAdapter,
            view: View
        ) {
            /**
             * First flips this row's box, then derives the selection from the new state. Example:
             * with A selected, tapping B ticks B and sets selectedDevice to B. Tapping B again
             * unticks it and sets selectedDevice to null.
             */
            holder.itemView.findViewById<AppCompatImageView>(ViewIds.trust_device_check_box_iv)
                .apply { isSelected = !isSelected }
            // 设置记录选中的项
            activity.selectedDevice =
                if (holder.itemView.findViewById<AppCompatImageView>(ViewIds.trust_device_check_box_iv).isSelected) {
                    deviceItem
                } else {
                    null
                }
            /**
             * The confirm button's enabled state is recomputed from the selection just written, so
             * it turns off when the last tick is removed.
             */
            activity.findViewById<AppCompatButton>(ViewIds.confirm_btn)
                .apply { isEnabled = AppUtils.isNotNull(activity.selectedDevice) }
            /**
             * Rebinds all rows so that a previously ticked row is redrawn from selectedDevice and
             * loses its tick. Without this, two rows could appear checked while only one is
             * stored.
             */
            adapter.notifyDataSetChanged()
        }

    }

}

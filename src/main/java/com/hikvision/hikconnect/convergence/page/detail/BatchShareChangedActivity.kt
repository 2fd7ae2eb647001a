/*
 * Shows a batch sharing change message taken from the intent as a SaasMessageInfo, together with
 * the installer company's details. onCreate builds shareItems as a flat list of header rows and
 * item rows: an authorized-devices header with its devices, then optional added-account and
 * cancelled-account sections. It copies that list into BatchShareAdapter, which uses each row's
 * type as the RecyclerView view type. The same pass fills the company panel and wires the back
 * button, the contact show/hide buttons and the copy-address-on-tap action.
 */
package com.hikvision.hikconnect.convergence.page.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.msg.api.model.BatchDevice
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.devicemgr.DeviceManager

import kotlinx.android.synthetic.main.activity_batch_share_changed.*

import com.bumptech.glide.Glide
import unnamed.setTextOrHide

class BatchShareChangedActivity : BaseActivity() {

    /**
     * These values serve both as BatchShareData.type and as RecyclerView view types; the adapter
     * checks only for labelType and treats every other value as an item row.
     */
    val labelType = 1 //分组标题
    val itemType = 2 //具体条目

    lateinit var messageInfo: SaasMessageInfo

    /**
     * Rows are in display order, and the adapter shows them in this order.
     */
    val shareItems = arrayListOf<BatchShareData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_share_changed)

        // If the extra is missing, onCreate returns here after inflating the layout, so no rows,
        // adapter, back button or click listeners are set up.
        messageInfo = intent.getParcelableExtra<SaasMessageInfo>("com.hikvision.hikconnect.EXTRA_MSG_INFO") ?: return

        val installerDeviceList = arrayListOf<BatchShareData>()
        val devicesLabel = this.getString(R.string.authorize_device)
        // This header is added even when there are no batch devices, so the list always starts
        // with it.
        shareItems.add(BatchShareData(labelType, devicesLabel, 0, null))

        messageInfo.batchHcDevices?.takeIf { it.isNotEmpty() }?.let { batchDevices ->
            val all = arrayListOf<BatchDevice?>()
            // The nested groups are flattened into one list, and a group with a null inner list
            // adds nothing; null device entries stay in the list.
            batchDevices.forEach { all.addAll(it.batchDevices ?: emptyList()) }
            var isFirst = true
            all.forEach { device ->
                val key: String? = device?.deviceSerial
                // Only the first device with a non-empty serial gets the devices label as its
                // secondary text; for serials "", "A1", "B2", only A1 gets it.
                val secondaryLabel = if (isFirst && !key.isNullOrEmpty()) {
                    isFirst = false
                    devicesLabel
                } else {
                    null
                }
                // A device with a local record is shown by its stored name; otherwise its raw
                // serial is shown, and a device with no record and no serial is dropped.
                val protocol = DeviceManager.getDevice(key).local()
                if (protocol != null) {
                    val name = protocol.deviceInfo.name
                    installerDeviceList.add(BatchShareData(itemType, name, R.drawable.icon_device_universal, secondaryLabel))
                } else if (!key.isNullOrEmpty()){
                    installerDeviceList.add(BatchShareData(itemType, key, R.drawable.icon_device_universal, secondaryLabel))
                }

            }
            // Device rows are collected apart and appended in one step after the devices header.
            shareItems.addAll(installerDeviceList)
        }

        // The added-accounts header and its rows appear only when that list is non-empty.
        messageInfo.batchHcAccounts?.takeIf { it.isNotEmpty() }?.let {
            val label = this.getString(R.string.installer_auth_share_person)
            shareItems.add(BatchShareData(labelType, label, 0, null))
            var isFirst = true
            it.forEach { account ->
                if (isFirst) {
                    isFirst = false
                }
                // A null account still produces a row, with empty text and the user icon.
                val content = account.account ?: ""
                shareItems.add(BatchShareData(itemType, content, R.drawable.icon_user_black, null))
            }
        }

        // Cancelled accounts follow the added accounts, again only when the list is non-empty.
        messageInfo.batchCancelHcAccounts?.takeIf { it.isNotEmpty() }?.let {
            val label = this.getString(R.string.installer_auth_delete_share_person)
            shareItems.add(BatchShareData(labelType, label, 0, null))
            var isFirst = true
            it.forEach { account ->
                if (isFirst) {
                    isFirst = false
                }
                val content = account.account ?: ""
                shareItems.add(BatchShareData(itemType, content, R.drawable.icon_user_black, null))
            }
        }

        // The button added to the left of the title bar closes the activity.
        titleBar.addButton(titleBar.leftLayout, 0){
            onBackClick(it)
        }

        // Assigning flags replaces any paint flags already set with just underline and
        // anti-aliasing.
        open_contact_button.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //下划线
        open_contact_button.paint.isAntiAlias = true
        close_contact_button.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        close_contact_button.paint.isAntiAlias = true

        rl_change_batch_info_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = BatchShareAdapter()
        // The adapter receives its own copy of the rows, so changing shareItems after this point
        // does not change what is shown.
        adapter.sourceData.clear()
        adapter.sourceData.addAll(shareItems)
        rl_change_batch_info_list.adapter = adapter

        // The single-company panel is shown and the multi-company panel is hidden.
        single_company_layout?.visibility = View.VISIBLE
        more_company_info_layout_v2?.visibility = View.GONE

        // With no logo URL the image view is hidden; otherwise Glide loads it, showing the
        // installer logo while loading and on failure.
        company_logo.let {
            val logo = messageInfo.logo
            if (logo.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                Glide.with(this).load(logo).placeholder(R.drawable.img_installer_logo).error(R.drawable.img_installer_logo).into(it)
            }
        }
        company_name.text = messageInfo.companyName
        // The assignment inside let returns Unit, which is non-null, so run executes only when the
        // intro is null or empty and the alert text is shown instead.
        messageInfo.intro.takeIf { !it.isNullOrEmpty() }?.let {
            company_description_tv.text = messageInfo.intro
        } ?: run {
            company_description_tv.text = getString(R.string.site_trusteeship_alert)
        }

        web_site_content.setTextOrHide(messageInfo.website)
        email_address_content.setTextOrHide(messageInfo.email)
        company_phone_info_content.setTextOrHide(messageInfo.phone)
        company_contact_address_content.setTextOrHide(messageInfo.addr)
        // Tapping the address copies it to the clipboard.
        company_contact_address_content.setOnClickListener {
            copyCompanyAddress(it)
        }

        site_remarks_layout?.visibility = View.GONE
        open_contact_button.setOnClickListener {
            onOpenContactClick(it)
        }
        close_contact_button.setOnClickListener {
            onCloseContactClick(it)
        }
    }

    /**
     * Reverses onOpenContactClick by hiding the contact details and showing the open button again.
     */
    private fun onCloseContactClick(view: View) {
        open_contact_button.visibility = View.VISIBLE
        company_contact_info_layout.visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun copyCompanyAddress(view: View) {
        // Copying happens only for non-empty text, so an empty address gives no clipboard change
        // and no toast.
        company_contact_address_content.text?.toString()?.takeIf { !it.isNullOrEmpty() }?.apply {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null,this))
            showToast(R.string.copy_success)
        }
    }

    private fun onOpenContactClick(view: View) {
        open_contact_button.visibility = View.GONE
        company_contact_info_layout.visibility = View.VISIBLE
    }

    /**
     * One list row; type picks the row layout, icon is 0 for headers, and secondaryLabel is read
     * only on item rows.
     */
    data class BatchShareData(
        val type: Int,  //样式的类型
        val content: String, //数据展示的主要内容
        @DrawableRes val icon: Int, //如果没有icon，可以传递 0
        /** 用以标识是哪种类型的变更的标识（授权设备、批量分享、取消批量分享、变更等等）*/
        val secondaryLabel: String?
    )

    inner class BatchShareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val sourceData = arrayListOf<BatchShareData>()


        override fun getItemCount(): Int {
            return sourceData.size
        }

        /**
         * The row type is returned so onCreateViewHolder receives labelType or another value for
         * items.
         */
        override fun getItemViewType(position: Int): Int {
            return sourceData[position].type
        }

        /**
         * Safe casts mean a holder of the wrong kind is left unbound rather than throwing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = sourceData[position]
            when (item.type) {
                labelType -> {
                    (holder as? LabelViewHolder)?.batchShareLabel?.text = item.content
                }
                else -> {
                    (holder as? InfoItemViewHolder)?.let { vh ->
                        if (!item.secondaryLabel.isNullOrEmpty()) {
                            // Visibility is set on every bind because recycled holders keep the
                            // state from their previous row.
                            vh.secondaryLabel.visibility = View.VISIBLE
                            vh.secondaryLabel.text = item.secondaryLabel
                        } else {
                            vh.secondaryLabel.visibility = View.GONE
                        }
                        vh.icon.setImageResource(item.icon)
                        vh.content.text = item.content
                    }
                }
            }
        }

        /**
         * Any viewType other than labelType inflates the item layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                labelType -> {
                    LabelViewHolder(LayoutInflater.from(this@BatchShareChangedActivity)
                            .inflate(R.layout.layout_batch_share_info_label, parent, false))
                }
                else -> {
                    InfoItemViewHolder(LayoutInflater.from(this@BatchShareChangedActivity)
                            .inflate(R.layout.layout_batch_share_info_item, parent, false))
                }
            }
        }

        /**
         * The header text view is looked up once, when the holder is created, and reused on each
         * bind.
         */
        inner class LabelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val batchShareLabel = view.findViewById<TextView>(R.id.tv_batch_share_label)
        }

        /**
         * The three child views are looked up once per inflated item view, and each bind reuses
         * them.
         */
        inner class InfoItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val secondaryLabel = view.findViewById<TextView>(R.id.tv_secondary_label)
            val icon = view.findViewById<ImageView>(R.id.iv_icon)
            val content = view.findViewById<TextView>(R.id.tv_content)
        }

    }

}

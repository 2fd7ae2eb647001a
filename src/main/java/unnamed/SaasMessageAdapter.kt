/*
 * Binds a list of server-pushed service messages to RecyclerView rows and routes taps on them.
 * Rows come from setData or setMessages, which replace the base adapter's dataList and redraw
 * every row. onBindViewHolder fills each row from its SaasMessageInfo, choosing the title, icon
 * and subtitle by pushStatus. A tap goes to handleItemClick, which marks an unread message as read
 * through IMsgTempApi and opens a screen chosen by the same pushStatus. Binding and click handling
 * both read and write fields on the shared item objects, so a click's changes show on the next
 * bind.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SaasMessageInfo's adapter
 *
 */
class SaasMessageAdapter(val context: Context) : BaseRecycleViewAdapter<SaasMessageInfo>() {

    /**
     * Live view of the base adapter's backing list, not a copy: setData clears and refills this
     * same list, and onBindViewHolder indexes it by adapter position.
     */
    val adapterData: MutableList<SaasMessageInfo>
        get() = dataList

    /**
     * Empties the rows through the base adapter's clearData.
     */
    fun clear() = clearData()

    /**
     * Same as setData; the return value is whatever setData returns.
     */
    fun setMessages(list: List<SaasMessageInfo>) = setData(list)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int, innerPosition: Int) {
        // Rows are recycled, so every view property that any branch below sets is set again on
        // each bind. Otherwise a row would keep a title, icon, ellipsize mode or dot from the
        // message it showed before.
        var item = adapterData[position]
        // 未读红点处理
        if (item.readStatus == 0) {
            // A readStatus of 0 means unread and shows the red dot; any other value hides it.
            holder.itemView.findViewById<ImageView>(R.id.red_dot_iv).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout stays the same
            // whether the message is read or not.
            holder.itemView.findViewById<ImageView>(R.id.red_dot_iv).visibility = View.INVISIBLE

        }
        // Only hour and minute in 24-hour form are shown, so messages from different days at the
        // same time look the same. The formatter is built on each bind in the device locale.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Date takes milliseconds since the epoch, so createTime is read as milliseconds. For
        // example, 0 formats as 00:00 in a UTC time zone.
        val timeString = sdf.format(Date(item.createTime))
        holder.itemView.findViewById<TextView>(R.id.tv_saas_message_item_time).text = timeString
        // This is the default subtitle. ADD_EMPLOYEE, FACE_CAPTURE, BATCH_SHARE_CHANGED and the
        // installer bind types overwrite it below.
        holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).text = item.deviceNames
        // END is reset here on every bind because FACE_CAPTURE switches this view to MIDDLE, and a
        // recycled row would otherwise keep that.
        holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).ellipsize = TextUtils.TruncateAt.END
        //设置下 供应商logo
        val installerLogo = holder.itemView.findViewById<ImageView>(R.id.iv_saas_message_item_installer_logo)
        // With no logo URL the image view is removed from the layout (GONE), so the title shifts
        // into its space.
        if (item.logo.isNullOrEmpty()) {
            // Nothing is loaded into the view in this branch.
            installerLogo.visibility = View.GONE
        }else{
            // Visibility is restored here because a recycled row may have been hidden by the
            // branch above.
            installerLogo.visibility = View.VISIBLE
            // Glide is tied to the row view's context and loads the logo URL asynchronously into
            // the view.
            Glide.with(holder.itemView.context).load(item.logo).into(installerLogo)
        }
        // 根据消息类型不同进行区分
        when (item.pushStatus) {
            // The four transfer and trust request types share updateAcceptanceIcon. Their icon
            // shows whether the request was answered and how; the other types set a fixed icon.
            PushStatus.TRANSFER_OWNER.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_device_transfer_application)
                // The request icon is drawn from consumed and acceptance; see
                // updateAcceptanceIcon.
                updateAcceptanceIcon(item, holder)
            }
            PushStatus.TRANSFER_GROUP.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_device_delivery_application)
                updateAcceptanceIcon(item, holder)
            }
            PushStatus.TRANSFER_DEVICE_GROUP.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_device_group_transfer_application)
                updateAcceptanceIcon(item, holder)
            }
            PushStatus.TRUST_RESOURCE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_trust_permission_application)
                updateAcceptanceIcon(item, holder)
            }
            // Uses the same title as TRUST_RESOURCE, so the two types look the same in the list.
            PushStatus.TRUST_RESOURCE_CAT.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_trust_permission_application)
                updateAcceptanceIcon(item, holder)
            }
            PushStatus.RELEASE_RESOURCE.type -> {
                // Becomes 1 if any device in the message has a relPolicy containing 2, and stays 0
                // otherwise. For example, devices with relPolicy [1] and [1,2] give 1, while [1]
                // and [3] give 0.
                var arcRelPolicy = 0
                // A null or empty device list leaves arcRelPolicy at 0.
                if(item.devices?.isNotEmpty() == true){
                    // The loop does not stop at the first match; later devices can only set the
                    // same value again.
                    for (singleDevice in item.devices?:ArrayList()) {
                        val relPolicy = singleDevice.relPolicy
                        if(relPolicy?.isNotEmpty() == true && relPolicy.toList().contains(2)){
                            arcRelPolicy = 1
                        }
                    }
                }
                // The result is stored on the shared item, so the value of isArc comes from the
                // last bind. The click handler passes this same item to shareSaasMessage.
                item.isArc = arcRelPolicy
                // The result chooses between two release titles; the icon is the same in both
                // cases.
                if(arcRelPolicy == 1){
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.release_arc_resource_info)
                }else {
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.release_resource_info)
                }
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.ENABLE_CAPABILITIES.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.enable_capabilitie_info)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.DISABLE_CAPABILITIES.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.disable_capabilitie_info)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.FLOW_ENABLE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.passenger_flow_enabled_title)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.FLOW_DISABLE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.passenger_flow_disabled_title)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.TEMP_ENABLE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.temperature_measurement_enabled_title)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.TEMP_DISABLE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.temperature_measurement_disabled_title)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.RESET_DEVICE_PWD.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.reset_device_password)
                // Both reset-password types use isResetExpired to choose between the expired icon
                // and the notice icon. The title is the same either way.
                item.isResetExpired()
                if(item.isResetExpired()){
                    holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_expired)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
                }
            }
            PushStatus.REMOTE_RESET_DEVICE_PWD.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.reset_device_password)
                item.isResetExpired()
                if(item.isResetExpired()){
                    holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_expired)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
                }
            }
            PushStatus.RESET_DEVICE_PWD_SUCCESSED.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.reset_pwd_success)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.RESET_DEVICE_PWD_FAILED.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.reset_pwd_failed)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.ADD_EMPLOYEE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_access_control_service_title)
                // For this type the subtitle is the inviter's name instead of the device names.
                holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).text = item.inviteName
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            // Three cancel types share one branch. Inside it, pushStatus picks one of three
            // titles, and CANCEL_TRUST_RESOURCE falls to the last one.
            PushStatus.CANCEL_TRUST_RESOURCE.type,
            PushStatus.PROVIDER_CANCEL_SITE_SHARE.type,
            PushStatus.INSTALLER_CANCEL_SITE_SHARE.type-> {
                if(item.pushStatus == PushStatus.PROVIDER_CANCEL_SITE_SHARE.type){
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_provider_releases_trust_authorization)
                }else if(item.pushStatus == PushStatus.INSTALLER_CANCEL_SITE_SHARE.type){
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_cancel_authorization_of_provider)
                }else{
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_cancel_trust_permission_title)
                }
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.DEVICE_OFFLINE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_axpro_offline_label)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.FACE_CAPTURE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.face_capture)
                // Gives "name (jobNumber)". Missing parts become empty strings, so with no
                // pictureUploadDto the text is " ()".
                holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).text = "${item.pictureUploadDto?.personName?:""} (${item.pictureUploadDto?.jobNumber?:""})"
                // MIDDLE keeps the start of the name and the closing job number visible when the
                // text is too long.
                holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).ellipsize = TextUtils.TruncateAt.MIDDLE
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.INSTALLER_TRUST.type -> {
                // A c2bTrustStatus of exactly 7 chooses the trust-key title; any other value,
                // including null, gets the apply title.
                if(item.c2bTrustStatus == 7){
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.device_user_trust_key)
                }else{
                    holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_ctob_apply_title)
                }
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.DEVICE_CLOUD_STORAGE_ENABLE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_cloud_storage_activated_title)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)

            }
            PushStatus.DEVICE_CLOUD_STORAGE_DISABLE.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.saas_cloud_storage_disabled_title)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)

            }
            // Bind and unbind share one branch. In it, both the title and the subtitle are chosen
            // by comparing against BIND_INSTALLER.
            PushStatus.BIND_INSTALLER.type,
            PushStatus.UNBIND_INSTALLER.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = if (item.pushStatus == PushStatus.BIND_INSTALLER.type) {
                    context.resources.getString(R.string.bind_installer_page_title)
                } else {
                    context.resources.getString(R.string.msg_unbind_installer_name)
                }

                holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).text = if (item.pushStatus == PushStatus.BIND_INSTALLER.type) {
                    // The installer email is put into the format string. The unbind description
                    // takes no argument.
                    context.resources.getString(R.string.msg_bind_installer_description, item.installerEmail)
                } else {
                    context.resources.getString(R.string.msg_unbind_installer_description)

                }
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.DEVICE_PERMISSION_CHANGED.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.device_permission_change_key)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            PushStatus.BATCH_SHARE_CHANGED.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.installer_auth_share_change)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
                // Collects the device serials from every batch group into one comma-separated
                // line. Null groups, null devices and empty serials are left out. For example,
                // groups [[A, null], [B]] give "A,B".
                val serials = item.batchHcDevices?.flatMap {
                    it.batchDevices ?: emptyList()
                }?.map {
                    it?.deviceSerial ?: ""
                }?.filter {
                    it.isNotEmpty()
                }?.joinToString(",")
                // If batchHcDevices is null, the whole chain is null and the subtitle is cleared.
                holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).text = serials
                holder.itemView.findViewById<TextView>(R.id.managed_equipment_tv).ellipsize = TextUtils.TruncateAt.END
            }
            PushStatus.SITE_DEVICE_USAGE_PERMISSION_CHANGED.type -> {
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.site_device_usage_permission_change_key)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
            else -> {
                // Any pushStatus not listed above falls back to this fixed title and the notice
                // icon.
                holder.itemView.findViewById<TextView>(R.id.title_tv).text = context.resources.getString(R.string.tmt_unknown_wear_mask)
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_notice)
            }
        }

        // set item click listener
        holder.itemView.setOnClickListener {
            // The item is captured when the row is bound, so the listener acts on the message
            // shown at that time.
            handleItemClick(item, holder, this, it)
        }
    }

    /**
     * Marks an unread message as read, then routes by pushStatus. Types not listed in the when get
     * only the read handling.
     */
    private fun handleItemClick(item: SaasMessageInfo, holder: ViewHolder, adapter: SaasMessageAdapter, it: View) {
        // Only unread items reach the server. Tapping a read item skips the read call, the refresh
        // and the count update.
        if (item.readStatus == 0) {
            // The !! throws a NullPointerException when the message has no id, before any local
            // state changes.
            ARouter.getInstance().navigation(IMsgTempApi::class.java).setSaasMessageRead(item.id!!)
            // The local model is updated at once so that a later bind of this item hides the red
            // dot without waiting for refreshed data.
            item.readStatus = 1

            // Messages are refreshed and the unread total is read back after marking read, so
            // serverUnCount is updated with the count returned after the read call. The safe call
            // skips the update when msgCount is null.
            ARouter.getInstance().navigation(IMsgTempApi::class.java).refreshSaasMessages()
            MessageCountHelper.msgCount?.serverUnCount = ARouter.getInstance().navigation(IMsgTempApi::class.java).getMessageCount()
        }
        // The dot on the tapped row is hidden directly, so it disappears without a rebind. This
        // also happens when the item was already read.
        holder.itemView.findViewById<ImageView>(R.id.red_dot_iv).visibility = View.INVISIBLE
        when (item.pushStatus) {
            PushStatus.TRANSFER_GROUP.type,
            PushStatus.TRUST_RESOURCE.type,
            PushStatus.TRUST_RESOURCE_CAT.type,
            PushStatus.TRANSFER_OWNER.type,
            PushStatus.TRANSFER_DEVICE_GROUP.type,
            PushStatus.RELEASE_RESOURCE.type,
            PushStatus.ENABLE_CAPABILITIES.type,
            PushStatus.DISABLE_CAPABILITIES.type,
            PushStatus.RESET_DEVICE_PWD.type,
            PushStatus.REMOTE_RESET_DEVICE_PWD.type,
            PushStatus.RESET_DEVICE_PWD_SUCCESSED.type,
            PushStatus.RESET_DEVICE_PWD_FAILED.type,
            PushStatus.CANCEL_TRUST_RESOURCE.type,
            PushStatus.PROVIDER_CANCEL_SITE_SHARE.type,
            PushStatus.INSTALLER_CANCEL_SITE_SHARE.type,
            PushStatus.DEVICE_OFFLINE.type,
            PushStatus.TEMP_ENABLE.type,
            PushStatus.TEMP_DISABLE.type,
            PushStatus.FLOW_ENABLE.type,
            PushStatus.FLOW_DISABLE.type,
            PushStatus.INSTALLER_TRUST.type,
            PushStatus.DEVICE_CLOUD_STORAGE_ENABLE.type,
            PushStatus.DEVICE_CLOUD_STORAGE_DISABLE.type,
            PushStatus.DEVICE_PERMISSION_CHANGED.type,
            PushStatus.SITE_DEVICE_USAGE_PERMISSION_CHANGED.type-> {
                // Every type in this group first posts a PushStatusEvent on the default EventBus
                // with the type, the id and -1. It then hands the whole item to shareSaasMessage,
                // so any listener gets the event before that call is made.
                EventBus.getDefault().post(PushStatusEvent(item.pushStatus, item.id, -1))
                ARouter.getInstance().navigation(IMsgTempApi::class.java).shareSaasMessage(context, item)
            }
            PushStatus.ADD_EMPLOYEE.type -> {
                // Null systemName or inviteName are passed as empty strings.
                ARouter.getInstance().navigation(IMsgTempApi::class.java).openSaasMessageDetail(context, item.systemName ?: "", item.inviteName ?: "")
            }
            PushStatus.FACE_CAPTURE.type -> {
                // For face-capture messages a tap goes to deleteSaasMessage with the context and
                // the item.
                ARouter.getInstance().navigation(IMsgTempApi::class.java).deleteSaasMessage(context, item)
            }
            PushStatus.BATCH_SHARE_CHANGED.type -> {
                ARouter.getInstance().navigation(IMsgTempApi::class.java).openSaasMessage(context, item)
            }
            PushStatus.BIND_INSTALLER.type, PushStatus.UNBIND_INSTALLER.type -> {
                // Builds the installer page data from the message. An empty or null intro is
                // replaced by a fixed string. The last argument is 1 for bind and 2 for unbind.
                ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                        .openBindInstaller(
                                context,
                                BindInstallerPageInfo(
                                        item.logo,
                                        item.companyName,
                                        if (item.intro.isNullOrEmpty()) context.resources.getString(R.string.site_trusteeship_alert) else item.intro,
                                        item.email,
                                        item.installerEmail,
                                        item.phone,
                                        item.addr,
                                        item.website,
                                        if (item.pushStatus == PushStatus.BIND_INSTALLER.type) 1 else 2,
                                ),
                        )
            }
        }
    }

    /**
     * The !! throws when the parent is null. attachToRoot is false because the RecyclerView
     * attaches the row itself, while the parent still supplies layout parameters.
     */
    override fun onCreateItemView(parent: ViewGroup?, viewType: Int): View {
        return CommonHelpers.inflaterFromGroup(parent!!, null).inflate(R.layout.message_service_item, parent, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SaasMessageInfo>) {
        // When AppUtils.isNull reports the list, the method returns at once and the current rows
        // and display stay as they are.
        if (AppUtils.isNull(list)) return
        // Clears and refills the base adapter's own list, so adapterData keeps pointing at the
        // same object.
        adapterData.clear()
        adapterData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Chooses the icon for a request message. A consumed value of 1 means the request has been
     * dealt with, and acceptance then picks the icon; any other value shows the accepting icon.
     */
    fun updateAcceptanceIcon(item: SaasMessageInfo, holder: ViewHolder) {
        if (item.consumed == 1) {
            // The icon is made visible only in this branch; the other branch sets just the image.
            holder.itemView.findViewById<ImageView>(R.id.message_service_type).visibility = View.VISIBLE
            // Acceptance is compared as a string. "true" gives the accepted icon, "false" gives
            // the rejected icon, and a null or any other value gives the unknown icon. For
            // example, "TRUE" does not match and shows the unknown icon.
            if (AppUtils.isNull(item.acceptance)) {
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_accept_unknown)
            } else if (item.acceptance == "true") {
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_accept)
            } else if (item.acceptance == "false") {
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_rejected)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_accept_unknown)
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.message_service_type).setImageResource(R.drawable.icon_service_accepting)
        }
    }

}

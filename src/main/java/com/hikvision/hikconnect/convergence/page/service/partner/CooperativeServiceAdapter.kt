/*
 * Renders one partner site and its devices as a multi-type list. Each CooperativeServiceItem's
 * viewType ordinal selects the site header provider or one of two device-row providers, the bottom
 * one also able to show a load-more label. Device rows are built from the item's policy list:
 * helper methods find an active policy (status 1) of a given type and turn its time into either
 * the permanent string (timeType -1) or a remaining-time string. Taps are forwarded to
 * clickListener, which is read at tap time, so leaving it null makes taps do nothing.
 */
package com.hikvision.hikconnect.convergence.page.service.partner

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.convergence.page.service.provider.ExtPermissionTypeEnum
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp
import unnamed.CooperativeServiceItem
import unnamed.ProviderMultiAdapter
import unnamed.R
import unnamed.ViewIds7
import unnamed.isNotNull

/**
 * The list is handed to the base adapter as its data, and providers receive items as Any and cast
 * them, so every element must really be a CooperativeServiceItem.
 */
internal class CooperativeServiceAdapter(context: Context, val list: ArrayList<CooperativeServiceItem>) : ProviderMultiAdapter<Any>(list) {

    /**
     * Callbacks for row taps; onDeviceClick receives the item's raw editable flag and policy list,
     * not the visibility rule the rows compute.
     */
    interface ItemClickListener{
        fun onDeviceClick(siteId: String, deviceSerial: String, canEdit: Boolean, showPolicies: List<SaasSiteDeviceInfoResp.Policy>?)
        fun onSiteMoreClick(siteId: String)
    }

    /**
     * Nullable and read inside each click lambda, so it can be assigned or swapped after rows are
     * already bound.
     */
    var clickListener: ItemClickListener? = null

    /**
     * Binds the site header row: name, a more button that reports the site id, and three sections
     * that are always hidden for partners.
     */
    inner class TopItemProvider : BaseItemProvider<Any>(){
        override val itemViewType: Int get() = ViewType.Top.ordinal

        override val layoutId: Int get() = R.layout.site_detail_top_item
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Smart-casts item for the rest of convert; a non-CooperativeServiceItem here throws
            // ClassCastException.
            item as CooperativeServiceItem
            helper.setText(ViewIds7.site_name_tv, item.siteName)
            helper.getView<View>(ViewIds7.site_more_iv)?.setOnClickListener {
                clickListener?.onSiteMoreClick(item.siteId)
            }
            // 合作方不展示即插即用和第三方接入的服务信息
            helper.setVisible(ViewIds7.arc_service_layout, false)
            helper.setVisible(ViewIds7.partner_service_layout, false)
            helper.setVisible(ViewIds7.check_device_permissions_label, false)
        }
    }

    /**
     * Binds a device row; the body is mirrored in BottomItemProvider with bottom_ view ids, so a
     * change to one usually needs the same change in the other.
     */
    inner class CenterItemProvider : BaseItemProvider<Any>() {
        override val itemViewType: Int get() = ViewType.Center.ordinal

        override val layoutId: Int get() = R.layout.site_device_center_item
        override fun convert(helper: BaseViewHolder, item: Any) {
            item as CooperativeServiceItem
            helper.setImageResource(ViewIds7.center_item_device_icon_iv, getDeviceIconRes(item.deviceType))
            helper.setText(ViewIds7.center_item_site_device_name_tv, item.deviceName)
            // Rows are recycled, so the expanded config panel and rotated arrow from a previously
            // bound item are collapsed here before this item is bound.
            helper.getView<View>(ViewIds7.center_config_content_tv)?.visibility = View.GONE
            helper.getView<View>(ViewIds7.center_iv_configuration_arrow)?.rotation = 0F
            // 托管服务
            helper.setVisible(ViewIds7.center_hosted_service_iv, item.hostedService)
            // 健康巡检
            helper.setVisible(ViewIds7.center_health_service_iv, item.healthService)
            // 即插即用
            helper.setVisible(ViewIds7.center_arc_service_iv, hasArcPolicy(item.policies))
            // 云存储
            helper.setVisible(ViewIds7.center_cloud_storage_service_iv, item.cloudStorage)
            // The modify control is hidden only when the item is editable and its deviceType is 3,
            // 4, 9 or 11; a non-editable item always shows it, e.g. editable=false with type 3
            // gives true.
            val canEdit = if (item.editable) !(item.deviceType == 3 || item.deviceType == 4 || item.deviceType == 9 || item.deviceType == 11) else true
            helper.setVisible(ViewIds7.center_modify_device_permission_tv, canEdit)
            helper.getView<View>(ViewIds7.center_modify_device_permission_tv)?.setOnClickListener {
                // Passes item.editable rather than canEdit, so the receiver gets the server flag
                // unchanged.
                clickListener?.onDeviceClick(item.siteId, item.deviceSerial, item.editable, item.policies)
            }
            // Each policy section is shown with its text when the getter returns non-null and
            // hidden otherwise, so sections without an active policy leave no gap.
            getPreviewPolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.center_policy_preview_layout, true)
                    helper.setText(ViewIds7.center_policy_preview_textview, text)
                } else {
                    helper.setVisible(ViewIds7.center_policy_preview_layout, false)
                }
            }
            // The config row shows the time text of the first usable active type-1 policy; the
            // expand arrow appears only if the first active type-1 policy also has a non-empty ext
            // list.
            getConfigPolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.center_policy_config_layout, true)
                    helper.setText(ViewIds7.center_policy_config_textview, text)
                    val policies = getExtPolicies(item.policies)
                    if (!policies.isNullOrEmpty()) {
                        helper.setVisible(ViewIds7.center_iv_configuration_arrow, true)
                        val arrow = helper.getView<View>(ViewIds7.center_iv_configuration_arrow) as ImageView?
                        val configContent = helper.getView<View>(ViewIds7.center_config_content_tv) as TextView?
                        arrow?.setOnClickListener {
                            // Toggles the panel by its current visibility: collapsed means rotate
                            // to 180 and fill the text, expanded means rotate back and hide.
                            if (configContent!!.visibility != View.VISIBLE) {
                                arrow.rotation = 180F
                                configContent.visibility = View.VISIBLE
                                // The ext permission text is rebuilt on every expand from
                                // item.policies, not cached from bind time.
                                showExtPermissions(configContent, getExtPolicies(item.policies)!!)
                            } else {
                                arrow.rotation = 0F
                                configContent.visibility = View.GONE
                            }
                        }
                    } else {
                        helper.setVisible(ViewIds7.center_iv_configuration_arrow, false)
                    }
                } else {
                    helper.setVisible(ViewIds7.center_policy_config_layout, false)
                }
            }
            getReplayPolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.center_policy_replay_layout, true)
                    helper.setText(ViewIds7.center_policy_replay_textview, text)
                } else {
                    helper.setVisible(ViewIds7.center_policy_replay_layout, false)
                }
            }
            // The plug-and-play row has no time value; any active type-2 policy shows it with the
            // permanent string.
            if (hasArcPolicy(item.policies)) {
                helper.setVisible(ViewIds7.center_policy_arc_layout, true)
                helper.setText(ViewIds7.center_policy_arc_textview, context.getString(R.string.site_device_permission_permanent))
            } else {
                helper.setVisible(ViewIds7.center_policy_arc_layout, false)
            }
            // 考勤
            getAttendancePolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.center_policy_attendance_layout, true)
                    helper.setText(ViewIds7.center_policy_attendance_textview, text)
                } else {
                    helper.setVisible(ViewIds7.center_policy_attendance_layout, false)
                }
            }
            // 第三方考勤
            getThirdAttendancePolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.center_third_policy_attendance_layout, true)
                    helper.setText(ViewIds7.center_policy_third_attendance_textview, text)
                } else {
                    helper.setVisible(ViewIds7.center_third_policy_attendance_layout, false)
                }
            }

        }

    }

    inner class BottomItemProvider : BaseItemProvider<Any>(){
        override val itemViewType: Int get() = ViewType.Bottom.ordinal

        override val layoutId: Int get() = R.layout.site_device_bottom_item

        /**
         * Same binding as CenterItemProvider on the bottom_ view ids, plus the load-more label at
         * the end.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {
            item as CooperativeServiceItem
            helper.setImageResource(ViewIds7.bottom_item_device_icon_iv, getDeviceIconRes(item.deviceType))
            helper.setText(ViewIds7.bottom_item_site_device_name_tv, item.deviceName)
            helper.getView<View>(ViewIds7.bottom_config_content_tv)?.visibility = View.GONE
            helper.getView<View>(ViewIds7.bottom_iv_configuration_arrow)?.rotation = 0F
            // 托管服务
            helper.setVisible(ViewIds7.bottom_hosted_service_iv, item.hostedService)
            // 健康巡检
            helper.setVisible(ViewIds7.bottom_health_service_iv, item.healthService)
            // 即插即用
            helper.setVisible(ViewIds7.bottom_arc_service_iv, hasArcPolicy(item.policies))
            // 云存储
            helper.setVisible(ViewIds7.bottom_cloud_storage_service_iv, item.cloudStorage)
            // Same visibility rule as the center row: hidden only for editable items of type 3, 4,
            // 9 or 11.
            val canEdit = if (item.editable) !(item.deviceType == 3 || item.deviceType == 4 || item.deviceType == 9 || item.deviceType == 11) else true
            helper.setVisible(ViewIds7.bottom_modify_device_permission_tv, canEdit)
            helper.getView<View>(ViewIds7.bottom_modify_device_permission_tv)?.setOnClickListener {
                clickListener?.onDeviceClick(item.siteId, item.deviceSerial, item.editable, item.policies)
            }
            getPreviewPolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.bottom_policy_preview_layout, true)
                    helper.setText(ViewIds7.bottom_policy_preview_textview, text)
                } else {
                    helper.setVisible(ViewIds7.bottom_policy_preview_layout, false)
                }
            }
            getConfigPolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.bottom_policy_config_layout, true)
                    helper.setText(ViewIds7.bottom_policy_config_textview, text)
                    val policies = getExtPolicies(item.policies)
                    if (!policies.isNullOrEmpty()) {
                        helper.setVisible(ViewIds7.bottom_iv_configuration_arrow, true)
                        val arrow = helper.getView<View>(ViewIds7.bottom_iv_configuration_arrow) as ImageView?
                        val configContent = helper.getView<View>(ViewIds7.bottom_config_content_tv) as TextView?
                        arrow?.setOnClickListener {
                            if (configContent!!.visibility != View.VISIBLE) {
                                arrow.rotation = 180F
                                configContent.visibility = View.VISIBLE
                                showExtPermissions(configContent, getExtPolicies(item.policies)!!)
                            } else {
                                arrow.rotation = 0F
                                configContent.visibility = View.GONE
                            }
                        }
                    } else {
                        helper.setVisible(ViewIds7.bottom_iv_configuration_arrow, false)
                    }
                } else {
                    helper.setVisible(ViewIds7.bottom_policy_config_layout, false)
                }
            }
            getReplayPolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.bottom_policy_replay_layout, true)
                    helper.setText(ViewIds7.bottom_policy_replay_textview, text)
                } else {
                    helper.setVisible(ViewIds7.bottom_policy_replay_layout, false)
                }
            }
            if (hasArcPolicy(item.policies)) {
                helper.setVisible(ViewIds7.bottom_policy_arc_layout, true)
                helper.setText(ViewIds7.bottom_policy_arc_textview, context.getString(R.string.site_device_permission_permanent))
            } else {
                helper.setVisible(ViewIds7.bottom_policy_arc_layout, false)
            }
            // 考勤
            getAttendancePolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.bottom_policy_attendance_layout, true)
                    helper.setText(ViewIds7.bottom_policy_attendance_textview, text)
                } else {
                    helper.setVisible(ViewIds7.bottom_policy_attendance_layout, false)
                }
            }
            // 第三方考勤
            getThirdAttendancePolicyText(item.policies).let { text ->
                if (text.isNotNull()) {
                    helper.setVisible(ViewIds7.bottom_third_policy_attendance_layout, true)
                    helper.setText(ViewIds7.bottom_policy_third_attendance_textview, text)
                } else {
                    helper.setVisible(ViewIds7.bottom_third_policy_attendance_layout, false)
                }
            }
            // Only the bottom row carries the load-more label, toggled per item by showLoadMore.
            helper.setVisible(ViewIds7.list_load_more_tv, item.showLoadMore)
        }

    }

    /**
     * Returns the ordinal of the item's ViewType, which must equal the itemViewType of one
     * registered provider for the row to be bound.
     */
    override fun getItemType(item: Any): Int {
        return (item as CooperativeServiceItem).viewType.ordinal
    }

    /**
     * Registers the three providers whose itemViewType values are the Top, Center and Bottom
     * ordinals that getItemType returns.
     */
    override fun registerProviders() {
        providerDelegate.registerProvider(TopItemProvider())
        providerDelegate.registerProvider(CenterItemProvider())
        providerDelegate.registerProvider(BottomItemProvider())
    }

    /**
     * Maps deviceType to an icon; several types share one, e.g. 0, 1, 7 and 10 all give the ipc
     * icon, and any unlisted value also falls back to it.
     */
    private fun getDeviceIconRes(deviceType: Int): Int{
        return when (deviceType) {
            0 -> R.drawable.rn_device_ipc
            1 -> R.drawable.rn_device_ipc
            2 -> R.drawable.rn_device_nvr
            3 -> R.drawable.rn_device_alarm_host
            4 -> R.drawable.rn_device_visual_intercom
            5 -> R.drawable.rn_device_accesscontrol
            // 999 is the only non-sequential case and maps to the universal device icon.
            999 -> R.drawable.icon_device_universal
            7 -> R.drawable.rn_device_ipc
            8 -> R.drawable.rn_device_doorbell
            9 -> R.drawable.rn_device_nvr
            10 -> R.drawable.rn_device_ipc
            11 -> R.drawable.rn_device_switch
            else -> R.drawable.rn_device_ipc
        }
    }

    /**
     * Ordinals serve as view type ids on both sides (providers and getItemType), so both stay
     * consistent if the order changes, as long as the enum is the only source.
     */
    enum class ViewType {
        Top,Center,Bottom
    }

    /**
     * Returns text for the first active (status 1) preview policy (type 0) that yields any, or
     * null when policies is null or none qualify.
     */
    private fun getPreviewPolicyText(policies: List<SaasSiteDeviceInfoResp.Policy>?): String?{
        if (policies == null) return null
        var text: String? = null
        for (policy in policies) {
            // type = 0: 预览
            if (policy.type == 0 && policy.status == 1) {
                // 权限信息, -1:永久
                text = if (policy.timeType == -1) {
                    context.getString(R.string.site_device_permission_permanent)
                } else {
                    // A non-permanent policy with no surplusTime yields null, so the loop moves on
                    // to the next matching policy instead of stopping.
                    if (policy.surplusTime.isNotNull()) formatRemainTime(policy.surplusTime) else null
                }
                // Stops at the first matching policy that produced text, e.g. policies [type0 no
                // time, type0 3600000 ms] give "1h0min" from the second.
                if (text != null) break
            }
        }
        return text
    }

    /**
     * Same search as the preview getter for active replay policies (type 3).
     */
    private fun getReplayPolicyText(policies: List<SaasSiteDeviceInfoResp.Policy>?): String?{
        if (policies == null) return null
        var text: String? = null
        for (policy in policies) {
            // type = 3: 回放
            if (policy.type == 3 && policy.status == 1) {
                // 权限信息, -1:永久
                text = if (policy.timeType == -1) {
                    context.getString(R.string.site_device_permission_permanent)
                } else {
                    if (policy.surplusTime.isNotNull()) formatRemainTime(policy.surplusTime) else null
                }
                if (text != null) break
            }
        }
        return text
    }

    /**
     * Same search as the preview getter for active attendance policies (type 4).
     */
    private fun getAttendancePolicyText(policies: List<SaasSiteDeviceInfoResp.Policy>?): String?{
        if (policies == null) return null
        var text: String? = null
        for (policy in policies) {
            // type = 4: 考勤
            if (policy.type == 4 && policy.status == 1) {
                // 权限信息, -1:永久
                text = if (policy.timeType == -1) {
                    context.getString(R.string.site_device_permission_permanent)
                } else {
                    if (policy.surplusTime.isNotNull()) formatRemainTime(policy.surplusTime) else null
                }
                if (text != null) break
            }
        }
        return text
    }

    /**
     * Same search as the preview getter for active third-party attendance policies (type 5).
     */
    private fun getThirdAttendancePolicyText(policies: List<SaasSiteDeviceInfoResp.Policy>?): String?{
        if (policies == null) return null
        var text: String? = null
        for (policy in policies) {
            // type = 5: 第三方考勤
            if (policy.type == 5 && policy.status == 1) {
                // 权限信息, -1:永久
                text = if (policy.timeType == -1) {
                    context.getString(R.string.site_device_permission_permanent)
                } else {
                    if (policy.surplusTime.isNotNull()) formatRemainTime(policy.surplusTime) else null
                }
                if (text != null) break
            }
        }
        return text
    }

    /**
     * Same search as the preview getter for active config policies (type 1); its result decides
     * whether the config row is shown at all.
     */
    private fun getConfigPolicyText(policies: List<SaasSiteDeviceInfoResp.Policy>?): String?{
        if (policies == null) return null
        var text: String? = null
        for (policy in policies) {
            // type = 1: 配置
            if (policy.type == 1 && policy.status == 1) {
                // 权限信息, -1:永久
                text = if (policy.timeType == -1) {
                    context.getString(R.string.site_device_permission_permanent)
                } else {
                    if (policy.surplusTime.isNotNull()) formatRemainTime(policy.surplusTime) else null
                }
                if (text != null) break
            }
        }
        return text
    }

    /**
     * Returns the ext list of the first active config policy, even if that policy yielded no time
     * text; null when policies is null or no active type-1 policy exists.
     */
    private fun getExtPolicies(policies: List<SaasSiteDeviceInfoResp.Policy>?): List<SaasSiteDeviceInfoResp.ExtPolicy>?{
        if (policies == null) return null
        var extList: List<SaasSiteDeviceInfoResp.ExtPolicy>? = null
        for (policy in policies) {
            // type = 1: 配置
            if (policy.type == 1 && policy.status == 1) {
                extList = policy.ext
                break
            }
        }
        return extList
    }

    /**
     * remainTime is in milliseconds and split into whole hours and leftover minutes, truncating
     * seconds; e.g. 5,400,000 gives hour 1 and min 30, so "1h30min", while 1,500,000 gives "25min"
     * and anything under a minute gives "0min".
     */
    private fun formatRemainTime(remainTime: Long): String {
        val hour = remainTime / 3600 / 1000
        // Takes the remainder within the hour first, e.g. 5,400,000 % 3,600,000 = 1,800,000, then
        // divides by 60 and 1000 to get 30 minutes.
        val min = remainTime % 3600000 / 60 / 1000
        return if (hour == 0L) {
            context.getString(R.string.saas_policy_remind_time, String.format("%dmin", min))
        } else
            context.getString(R.string.saas_policy_remind_time, String.format("%dh%dmin", hour, min))
    }

    /**
     * True as soon as any active (status 1) type-2 policy is found; null or empty lists give
     * false.
     */
    private fun hasArcPolicy(policies: List<SaasSiteDeviceInfoResp.Policy>?): Boolean {
        if (policies == null) return false
        for (policy in policies) {
            // type: 2 即插即用；
            if (policy.type == 2 && policy.status == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Fills the expanded config panel with the names of the active ext permissions, one per line.
     */
    private fun showExtPermissions(configContent: TextView, extPolicies: List<SaasSiteDeviceInfoResp.ExtPolicy>) {
        // 过滤出status = 1的扩展权限
        val list = extPolicies.filter { it.status == 1 }
        // Each ext type is turned into a string resource id by ExtPermissionTypeEnum and read
        // through the context's resources.
        val extTypes = list.map { context.resources.getString(ExtPermissionTypeEnum.getPermissionNameRes(it.type)) }
        // Every name is prefixed with a line break and a space, so the text starts with a break,
        // e.g. names A and B give "\r\n A\r\n B"; no active ext entries give an empty panel.
        val contentStr = extTypes.fold("") { acc, item -> "$acc\r\n $item" }
        configContent.text = contentStr
    }

}

/*
 * Binds a site's detail list with one of three row layouts per item: a site header row, middle
 * device rows, and a last device row that also offers load more. getItemType maps each
 * SiteDetailAdapterData to a view type, and the matching registered provider renders it; the
 * Center and Bottom providers run the same steps over their own view IDs. The adapter-level
 * helpers scan a device's NewPolicy list for the first active entry of each service type and turn
 * it into a validity label. User actions go out through the optional listener; with none set, taps
 * are ignored.
 */
package com.hikvision.hikconnect.convergence.page.service.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.HcPolicy
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.NewPolicy
import unnamed.AppUtils
import unnamed.ProviderMultiAdapter
import unnamed.R
import unnamed.SiteDetailAdapterData
import unnamed.ViewIds7

/**
 * dataList is the list passed to the base constructor, kept as a property so the more and
 * load-more callbacks can hand it to the listener.
 */
class SiteDetailListAdapterNew(context: Context, val dataList: ArrayList<SiteDetailAdapterData>) : ProviderMultiAdapter<Any>(dataList) {

    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * receives their clicks; null means clicks are dropped.
     */
    var listener: OnSiteActionListener? = null

    /**
     * Declaration order matters: the ordinals 0, 1, 2 are the view type numbers shared by
     * getItemType and each provider's itemViewType.
     */
    enum class ViewType {
        Top,
        Center,
        Bottom
    }

    /**
     * Casts every item to SiteDetailAdapterData, so any other element type fails here; the ordinal
     * of its location has to follow the same Top, Center, Bottom order as ViewType, or a row is
     * rendered by the wrong provider.
     */
    override fun getItemType(data: Any): Int {
        return (data as SiteDetailAdapterData).location.ordinal
    }

    /**
     * One provider per ViewType; each provider's itemViewType must be distinct and match a value
     * getItemType can return.
     */
    override fun registerProviders() {
        this.providerDelegate.registerProvider(TopProvider())
        this.providerDelegate.registerProvider(CenterProvider())
        this.providerDelegate.registerProvider(BottomProvider())
    }

    inner class TopProvider : BaseItemProvider<Any>() {

        override val layoutId: Int get() {
            return R.layout.site_detail_top_item
        }

        override val itemViewType: Int get() {
            return ViewType.Top.ordinal
        }

        /**
         * Renders the site header: the name, the more button, and three optional entries whose
         * visibility is set in both branches, so a reused row never keeps a previous site's state.
         */
        override fun convert(holder: BaseViewHolder, item0: Any) {
            val item = item0 as SiteDetailAdapterData
            holder.setText(ViewIds7.site_name_tv, item.siteName)
            holder.getView<View>(ViewIds7.site_more_iv)?.setOnClickListener {
                listener?.onMoreClick(item, dataList)
            }

            //ARC服务
            if (item.arcRelation && !item.installerSelf) {
                // The header ARC entry appears only when the site has an ARC relation and
                // installerSelf is false; device rows show their ARC validity section for the
                // opposite installerSelf case.
                holder.setVisible(ViewIds7.arc_service_layout, true)
                holder.getView<View>(ViewIds7.arc_service_layout)?.setOnClickListener {
                    listener?.onArcServiceClick(item.siteId, item.siteName)
                }
            } else {
                holder.setVisible(ViewIds7.arc_service_layout, false)
            }

            //第三方运维服务
            if (item.share) {
                // Shown whenever item.share is true, independent of the ARC entry above.
                holder.setVisible(ViewIds7.partner_service_layout, true)
                holder.getView<View>(ViewIds7.partner_service_layout)?.setOnClickListener {
                    listener?.onPartnerServiceClick(item.siteId, item.siteName)
                }
            } else {
                holder.setVisible(ViewIds7.partner_service_layout, false)
            }

            //检查设备权限：租户和超级管理员显示
            if (item.tenant || item.superInstaller) {
                // Tenants and super installers see the permission check; the listener receives
                // superInstaller and the site's hcPolicys as they are, which may be null.
                holder.setVisible(ViewIds7.check_device_permissions_label, true)
                holder.getView<View>(ViewIds7.check_device_permissions_label)?.setOnClickListener {
                    listener?.onPermissionCheckClick(item.superInstaller, item.hcPolicys)
                }
            } else {
                holder.setVisible(ViewIds7.check_device_permissions_label, false)
            }

        }
    }

    inner class CenterProvider : BaseItemProvider<Any>() {

        override val layoutId: Int get() {
            return R.layout.site_device_center_item
        }

        override val itemViewType: Int get() {
            return ViewType.Center.ordinal
        }

        /**
         * Renders one device row. Each optional section is computed from item.policys through the
         * helpers below and shown only when the helper yields a value; BottomProvider repeats
         * these steps with bottom_ IDs, so changes need to be made in both.
         */
        override fun convert(holder: BaseViewHolder, item0: Any) {
            val item = item0 as SiteDetailAdapterData
            // Icon and name come first; the four service badges below are independent and can
            // appear in any combination.
            holder.setImageResource(ViewIds7.center_item_device_icon_iv, getDeviceIconRes(item.deviceCategory))
            holder.setText(ViewIds7.center_item_site_device_name_tv, item.deviceName)

            holder.setVisible(ViewIds7.center_hosted_service_iv, item.hostedEnable)
            holder.setVisible(ViewIds7.center_health_service_iv, item.healthCheckEnable)
            // The ARC badge only needs an active type 2 policy, while the ARC validity section
            // further down also requires arcRelation and installerSelf.
            holder.setVisible(ViewIds7.center_arc_service_iv, hasArcService(item.policys))
            holder.setVisible(ViewIds7.center_cloud_storage_service_iv, item.cloudStorageEnable)

            //修改设备权限
            holder.setVisible(ViewIds7.center_modify_device_permission_tv, item.isNeedModifyPermission)
            holder.getView<View>(ViewIds7.center_modify_device_permission_tv)?.setOnClickListener {
                // The combined arcRelation && installerSelf flag comes from the bound item; a null
                // company name is passed as an empty string.
                listener?.onModifyPermissionClick(
                    item.siteId,
                    item.deviceSerial,
                    item.superInstaller,
                    item.arcRelation && item.installerSelf,
                    item.policys,
                    item.thirdPartyCompanyName ?: ""
                )
            }

            //设备告警
            val preview = getPreviewText(item.policys)
            // getPreviewText returns null when no active alarm preview policy has a usable period,
            // which hides the whole section.
            if (AppUtils.isNotNull(preview)) {
                holder.setVisible(ViewIds7.center_policy_preview_layout, true)
                holder.setText(ViewIds7.center_policy_preview_textview, preview)
            } else {
                holder.setVisible(ViewIds7.center_policy_preview_layout, false)
            }

            //设备配置
            val config = getConfigText(item.policys)
            // Rows are reused, so the detail text is collapsed and the arrow reset before binding;
            // otherwise a row expanded for one device would open already expanded for another.
            holder.getView<View>(ViewIds7.center_config_content_tv)?.visibility = View.GONE
            holder.getView<View>(ViewIds7.center_iv_configuration_arrow)?.rotation = 0F
            if (AppUtils.isNotNull(config)) {
                holder.setVisible(ViewIds7.center_policy_config_layout, true)
                holder.setText(ViewIds7.center_policy_config_textview, config)

                // The arrow is offered only when the first active type 1 policy has a non-empty
                // ext list; the config label itself can still show without it.
                val policyExtList = findExtPolicies(item.policys)
                if (policyExtList.isNullOrEmpty()){
                    holder.setVisible(ViewIds7.center_iv_configuration_arrow,false)
                }else{
                    holder.setVisible(ViewIds7.center_iv_configuration_arrow,true)
                    val rightIV = holder.getView<View>(ViewIds7.center_iv_configuration_arrow) as ImageView?
                    val contentTV = holder.getView<View>(ViewIds7.center_config_content_tv) as TextView?

                    rightIV?.setOnClickListener {
                        // Toggles on the current visibility, with a 180 degree arrow marking the
                        // expanded state. The detail text is rebuilt on every expand from
                        // item.policys, and the !! relies on the same non-empty ext list seen when
                        // the row was bound.
                        if (contentTV!!.visibility == View.VISIBLE){
                            rightIV.rotation = 0F
                            contentTV.visibility = View.GONE
                        }else {
                            rightIV.rotation = 180F
                            contentTV.visibility = View.VISIBLE
                            // 明细权限
                            val policyExtList = findExtPolicies(item.policys)!!
                            setPermissionText(contentTV, policyExtList)
                        }
                    }
                }
            } else {
                holder.setVisible(ViewIds7.center_policy_config_layout, false)
            }


            //设备录像回放
            val replay = getReplayText(item.policys)
            if (AppUtils.isNotNull(replay)) {
                holder.setVisible(ViewIds7.center_policy_replay_layout, true)
                holder.setText(ViewIds7.center_policy_replay_textview, replay)
            } else {
                holder.setVisible(ViewIds7.center_policy_replay_layout, false)
            }

            //设备云存储(有ARC)
            if (item.arcRelation && item.installerSelf && hasArcService(item.policys)) {
                // Needs an installer's own ARC site plus an active type 2 policy; the text is
                // always the permanent label rather than a remaining time.
                holder.setVisible(ViewIds7.center_policy_arc_layout, true)
                holder.setText(ViewIds7.center_policy_arc_textview, context.getString(R.string.site_device_permission_permanent))
            } else {
                holder.setVisible(ViewIds7.center_policy_arc_layout, false)
            }

            //考勤服务
            val attendance = getAttendanceText(item.policys)
            if (AppUtils.isNotNull(attendance)) {
                holder.setVisible(ViewIds7.center_policy_attendance_layout, true)
                holder.setText(ViewIds7.center_policy_attendance_textview, attendance)
            } else {
                holder.setVisible(ViewIds7.center_policy_attendance_layout, false)
            }

            //第三方考勤
            val thirdAttendance = getThirdAttendanceText(item.policys)
            if (AppUtils.isNotNull(thirdAttendance)) {
                holder.setVisible(ViewIds7.center_third_policy_attendance_layout, true)
                // The label embeds the third-party company name, falling back to an empty string
                // when it is null.
                holder.setText(ViewIds7.center_policy_third_attendance_label, context.getString(R.string.attendance_service_permission_key_new, item.thirdPartyCompanyName ?: ""))
                holder.setText(ViewIds7.center_policy_third_attendance_textview, thirdAttendance)
            } else {
                holder.setVisible(ViewIds7.center_third_policy_attendance_layout, false)
            }
        }
    }

    inner class BottomProvider : BaseItemProvider<Any>() {
        override val layoutId: Int get() {
            return R.layout.site_device_bottom_item
        }

        override val itemViewType: Int get() {
            return ViewType.Bottom.ordinal
        }

        /**
         * Same binding as CenterProvider over bottom_ view IDs, plus the load more entry that only
         * this last row type carries.
         */
        override fun convert(holder: BaseViewHolder, item0: Any) {
            val item = item0 as SiteDetailAdapterData

            holder.setImageResource(ViewIds7.bottom_item_device_icon_iv, getDeviceIconRes(item.deviceCategory))
            holder.setText(ViewIds7.bottom_item_site_device_name_tv, item.deviceName)

            holder.setVisible(ViewIds7.bottom_hosted_service_iv, item.hostedEnable)
            holder.setVisible(ViewIds7.bottom_health_service_iv, item.healthCheckEnable)
            holder.setVisible(ViewIds7.bottom_arc_service_iv, hasArcService(item.policys))
            holder.setVisible(ViewIds7.bottom_cloud_storage_service_iv, item.cloudStorageEnable)

            //修改设备权限
            holder.setVisible(ViewIds7.bottom_modify_device_permission_tv, item.isNeedModifyPermission)
            holder.getView<View>(ViewIds7.bottom_modify_device_permission_tv)?.setOnClickListener {
                listener?.onModifyPermissionClick(
                    item.siteId,
                    item.deviceSerial,
                    item.superInstaller,
                    item.arcRelation && item.installerSelf,
                    item.policys,
                    item.thirdPartyCompanyName ?: ""
                )
            }

            //设备告警
            val preview = getPreviewText(item.policys)
            if (AppUtils.isNotNull(preview)) {
                holder.setVisible(ViewIds7.bottom_policy_preview_layout, true)
                holder.setText(ViewIds7.bottom_policy_preview_textview, preview)
            } else {
                holder.setVisible(ViewIds7.bottom_policy_preview_layout, false)
            }

            //设备配置
            val config = getConfigText(item.policys)
            // Collapsed on each bind for the same reuse reason as in CenterProvider.
            holder.getView<View>(ViewIds7.bottom_config_content_tv)?.visibility = View.GONE
            holder.getView<View>(ViewIds7.bottom_iv_configuration_arrow)?.rotation = 0F
            if (AppUtils.isNotNull(config)) {
                holder.setVisible(ViewIds7.bottom_policy_config_layout, true)
                holder.setText(ViewIds7.bottom_policy_config_textview, config)

                val policyExtList = findExtPolicies(item.policys)
                if (policyExtList.isNullOrEmpty()){
                    holder.setVisible(ViewIds7.bottom_iv_configuration_arrow,false)
                }else{
                    holder.setVisible(ViewIds7.bottom_iv_configuration_arrow,true)
                    val rightIV = holder.getView<View>(ViewIds7.bottom_iv_configuration_arrow) as ImageView?
                    val contentTV = holder.getView<View>(ViewIds7.bottom_config_content_tv) as TextView?

                    rightIV?.setOnClickListener {
                        if (contentTV!!.visibility == View.VISIBLE){
                            rightIV.rotation = 0F
                            contentTV.visibility = View.GONE
                        }else {
                            rightIV.rotation = 180F
                            contentTV.visibility = View.VISIBLE
                            // 明细权限
                            val policyExtList = findExtPolicies(item.policys)!!
                            setPermissionText(contentTV, policyExtList)
                        }
                    }
                }
            } else {
                holder.setVisible(ViewIds7.bottom_policy_config_layout, false)
            }


            //设备录像回放
            val replay = getReplayText(item.policys)
            if (AppUtils.isNotNull(replay)) {
                holder.setVisible(ViewIds7.bottom_policy_replay_layout, true)
                holder.setText(ViewIds7.bottom_policy_replay_textview, replay)
            } else {
                holder.setVisible(ViewIds7.bottom_policy_replay_layout, false)
            }

            //设备云存储(有ARC)
            if (item.arcRelation && item.installerSelf && hasArcService(item.policys)) {
                holder.setVisible(ViewIds7.bottom_policy_arc_layout, true)
                holder.setText(ViewIds7.bottom_policy_arc_textview, context.getString(R.string.site_device_permission_permanent))
            } else {
                holder.setVisible(ViewIds7.bottom_policy_arc_layout, false)
            }

            //考勤服务
            val attendance = getAttendanceText(item.policys)
            if (AppUtils.isNotNull(attendance)) {
                holder.setVisible(ViewIds7.bottom_policy_attendance_layout, true)
                holder.setText(ViewIds7.bottom_policy_attendance_textview, attendance)
            } else {
                holder.setVisible(ViewIds7.bottom_policy_attendance_layout, false)
            }

            //第三方考勤
            val thirdAttendance = getThirdAttendanceText(item.policys)
            if (AppUtils.isNotNull(thirdAttendance)) {
                holder.setVisible(ViewIds7.bottom_third_policy_attendance_layout, true)
                holder.setText(ViewIds7.bottom_policy_third_attendance_label, context.getString(R.string.attendance_service_permission_key_new, item.thirdPartyCompanyName ?: ""))
                holder.setText(ViewIds7.bottom_policy_third_attendance_textview, thirdAttendance)
            } else {
                holder.setVisible(ViewIds7.bottom_third_policy_attendance_layout, false)
            }

            //加载更多
            holder.setVisible(ViewIds7.list_load_more_tv, item.isNeedLoadMore)
            // Visibility follows isNeedLoadMore, but the click handler is attached either way; the
            // listener receives the site ID and the adapter's dataList.
            holder.getView<View>(ViewIds7.list_load_more_tv)?.setOnClickListener {
                listener?.onLoadMoreClick(item.siteId, dataList)
            }
        }
    }

    /**
     * 获取设备图标
     */
    private fun getDeviceIconRes(deviceCategory: Int): Int {
        // Categories 0, 1, 7, 10 and any unlisted value share the IPC icon, 2 and 9 share the NVR
        // icon, and 999 has its own universal icon; category 6, for example, falls to else and
        // shows the IPC icon.
        return when (deviceCategory) {
            0, 1 -> R.drawable.rn_device_ipc
            2 -> R.drawable.rn_device_nvr
            3 -> R.drawable.rn_device_alarm_host
            4 -> R.drawable.rn_device_visual_intercom
            5 -> R.drawable.rn_device_accesscontrol
            999 -> R.drawable.icon_device_universal
            7 -> R.drawable.rn_device_ipc
            8 -> R.drawable.rn_device_doorbell
            9 -> R.drawable.rn_device_nvr
            10 -> R.drawable.rn_device_ipc
            11 -> R.drawable.rn_device_switch
            else -> {
                R.drawable.rn_device_ipc
            }
        }
    }

    //增值服务=============================================================================================

    /**
     * 解析设备告警信息
     * return 设备告警-有效期
     */
    fun getPreviewText(policys: List<NewPolicy>?): String? {
        // Returns the label for the first policy with type 0 and status 1 that has either timeType
        // -1 or a surplusTime accepted by AppUtils.isNotNull. A matching policy with neither is
        // skipped and the scan moves on: with entries [type 0, timeType 5, surplusTime null] and
        // [type 0, surplusTime 3600000], the result is the formatted 1h0min text. A null or empty
        // list gives null.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 0 && policy.status == 1) {
                    // 0-告警预览
                    if (policy.timeType == -1) {
                        // -1-永久 (有效期 (单位 ms))
                        return context.getString(R.string.site_device_permission_permanent)
                    } else if (AppUtils.isNotNull(policy.surplusTime)) {
                        return formatRemainingTime(policy.surplusTime!!)
                    }
                }
            }
        }
        return null
    }

    /**
     * 解析设备配置信息
     * return 设备配置-有效期
     */
    fun getConfigText(policys: List<NewPolicy>?): String? {
        // Same scan as getPreviewText for type 1. It can settle on a later type 1 entry than
        // findExtPolicies, which stops at the first active one.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 1 && policy.status == 1) {
                    // 1-设备配置
                    if (policy.timeType == -1) {
                        // -1-永久 (有效期 (单位 ms))
                        return context.getString(R.string.site_device_permission_permanent)
                    } else if (AppUtils.isNotNull(policy.surplusTime)) {
                        return formatRemainingTime(policy.surplusTime!!)
                    }
                }
            }
        }
        return null
    }

    /**
     * 找设备配置明细权限列表
     */
    fun findExtPolicies(policys: List<NewPolicy>?): List<HcPolicy>? {
        // Returns ext of the first active type 1 policy even when that ext is null, without
        // looking further; callers treat null and empty alike.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 1 && policy.status == 1) {
                    return policy.ext
                }
            }
        }
        return null
    }

    /**
     * 解析设备云存储(有ARC)信息
     * return 是否有设备云存储(有ARC)
     */
    fun hasArcService(policys: List<NewPolicy>?): Boolean {
        // True as soon as any policy has type 2 and status 1; the period fields are not read.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 2 && policy.status == 1) {
                    // 2-设备云存储(有ARC)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 解析设备录像回放信息
     * return 设备录像回放-有效期
     */
    fun getReplayText(policys: List<NewPolicy>?): String? {
        // Same first-match scan as getPreviewText, for type 3; null when nothing qualifies.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 3 && policy.status == 1) {
                    // 3-设备录像回放
                    if (policy.timeType == -1) {
                        // -1-永久 (有效期 (单位 ms))
                        return context.getString(R.string.site_device_permission_permanent)
                    } else if (AppUtils.isNotNull(policy.surplusTime)) {
                        return formatRemainingTime(policy.surplusTime!!)
                    }
                }
            }
        }
        return null
    }

    /**
     * 解析考勤服务信息
     * return 考勤服务-有效期
     */
    fun getAttendanceText(policys: List<NewPolicy>?): String? {
        // Same first-match scan for type 4; null when nothing qualifies.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 4 && policy.status == 1) {
                    // 4-考勤服务
                    if (policy.timeType == -1) {
                        // -1-永久 (有效期 (单位 ms))
                        return context.getString(R.string.site_device_permission_permanent)
                    } else if (AppUtils.isNotNull(policy.surplusTime)) {
                        return formatRemainingTime(policy.surplusTime!!)
                    }
                }
            }
        }
        return null
    }

    /**
     * 解析第三方考勤信息
     * return 第三方考勤-有效期
     */
    fun getThirdAttendanceText(policys: List<NewPolicy>?): String? {
        // Same first-match scan for type 5; its result only decides whether the section shows and
        // fills the value, while the label is built separately from the company name.
        if (policys != null) {
            for (policy in policys) {
                if (policy.type == 5 && policy.status == 1) {
                    // 5-第三方考勤
                    if (policy.timeType == -1) {
                        // -1-永久 (有效期 (单位 ms))
                        return context.getString(R.string.site_device_permission_permanent)
                    } else if (AppUtils.isNotNull(policy.surplusTime)) {
                        return formatRemainingTime(policy.surplusTime!!)
                    }
                }
            }
        }
        return null
    }

    /**
     * 格式化倒计时
     */
    fun formatRemainingTime(milliseconds: Long): String {
        // Whole hours first, then the minutes left over; seconds are dropped. 5400000 ms gives
        // hours 1 and minutes 30, so 1h30min; 1800000 ms gives hours 0 and 30min; 59999 ms gives
        // 0min. The Int divisor 3600000 is widened to Long in the division.
        val hours = milliseconds / (1000 * 60 * 60)
        val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)

        // Zero hours leaves out the hour part; either string is passed as the argument of the
        // saas_policy_remind_time resource.
        return if (hours == 0L) {
            context.getString(R.string.saas_policy_remind_time, "%dmin".format(minutes))
        } else {
            context.getString(R.string.saas_policy_remind_time, "%dh%dmin".format(hours, minutes))
        }
    }

    /**
     * 设置设备配置明细权限列表
     */
    private fun setPermissionText(textView: TextView, policyExtList: List<HcPolicy>) {
        // Only status 1 entries are listed, each turned into a string resource through
        // ExtPermissionTypeEnum.getPermissionNameRes on its type.
        val validPolicys =
            policyExtList.filter { it.status == 1 } // 过滤有效权限
        val permissionNames =
            validPolicys.map { context.resources.getString(ExtPermissionTypeEnum.getPermissionNameRes(it.type!!)) }
        val formattedPermissionNames =
            permissionNames.fold("") { acc, name -> "$acc\r\n ${name}" }
        textView.text = formattedPermissionNames
    }


    //增值服务=============================================================================================

    interface OnSiteActionListener {
        /**
         * Each callback is invoked from a click handler set in a provider's convert; onMoreClick
         * and onLoadMoreClick also receive the adapter's dataList.
         */
        fun onMoreClick(item: SiteDetailAdapterData, dataList: ArrayList<SiteDetailAdapterData>)
        fun onArcServiceClick(siteId: String, siteName: String)
        fun onPartnerServiceClick(siteId: String, siteName: String)
        fun onPermissionCheckClick(superInstaller: Boolean, policys: List<HcPolicy>?)
        fun onLoadMoreClick(siteId: String, dataList: ArrayList<SiteDetailAdapterData>)
        /**
         * arcRelationAndInstallerSelfLeader is the arcRelation && installerSelf value computed by
         * the row, and thirdPartyName is never null because rows substitute an empty string.
         */
        fun onModifyPermissionClick(
            siteId: String,
            deviceSerial: String,
            superInstaller: Boolean,
            arcRelationAndInstallerSelfLeader: Boolean,
            policys: List<NewPolicy>?,
            thirdPartyName: String
        )
    }
}

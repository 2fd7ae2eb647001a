package com.hikvision.hikconnect.log.dclog.event

/**
 * Integer event IDs, grouped by leading digits. 1600xx covers the convergence service tab, its
 * message detail tabs and the share dialog. 1000xx covers home page cards. 2200xx covers the zone
 * panel detail page. Declaration order does not follow numeric order: the home zone panel codes
 * 100044 to 100062 are listed out of sequence, so read the values rather than the position. No two
 * constants here share a value, and nothing but care keeps it that way, so check the whole object
 * before adding one. HOME_SINGLE_AXPRO_ALL_* (100049 to 100052) and HOME_AXPRO_ALL_* (100059 to
 * 100062) carry near-identical descriptions but are separate codes. Because these are const val,
 * callers copy the number in at compile time, so changing a value only reaches callers that are
 * recompiled.
 */
object Events {

    /**
     * 主Tab页 融合服务（Tab）点击事件
     */
    const val MAIN_TAB_PAGE_CONVERGENCE_TAB_CLICK_EVENT = 160034

    /**
     * 融合服务下 我的服务消息（Tab） tab页点击 功能项
     */
    const val CONVERGENCE_TAB_PAGE_SERVICE_MESSAGE_ITEM_CLICK = 160035

    /**
     * 融合服务下 我的服务消息（Tab） tab页声明式 待领用设备 -> 待配网
     */
    const val CONVERGENCE_TAB_PAGE_PENDING_MANAGE_DEVICE_ITEM_CLICK = 160036

    /**
     * 融合服务下 我的服务消息（Tab） tab页代管设备 -> 代管设备
     */
    const val CONVERGENCE_TAB_PAGE_MANAGED_DEVICE_ITEM_CLICK = 160037

    /**
     * 融合服务下 我的服务消息（Tab） tab页考勤打卡 -> 考勤打卡
     */
    const val CONVERGENCE_TAB_PAGE_ATTENDANCE_ITEM_CLICK = 160038

    /**
     * 融合服务消息（article）详情页服务（Tab） -> 功能列表
     */
    const val CONVERGENCE_SERVICE_MESSAGE_PAGE_SERVICE_TAB_CLICK = 160039

    /**
     * 融合服务消息（article）详情页关联连接（Tab） -> 功能列表
     */
    const val CONVERGENCE_SERVICE_MESSAGE_PAGE_LINK_CONNECT_TAB_CLICK = 160040

    /**
     * 融合服务消息（article）详情页异常（Tab） -> 功能列表
     */
    const val CONVERGENCE_SERVICE_MESSAGE_PAGE_EXCEPTION_TAB_CLICK = 160041

    /**
     * 融合服务消息（article）详情页运行日志（Tab） -> 功能列表
     */
    const val CONVERGENCE_SERVICE_MESSAGE_PAGE_LOG_TAB_CLICK = 160042

    /**
     * 设备配置页 融合服务 功能项
     */
    const val DEVICE_SETTING_CONVERGENCE_SERVICE_ITEM_CLICK = 160043

    /**
     * 共享窗体 显示
     */
    const val SHARE_DEVICE_SHARE_DIALOG_SHOW = 160045

    /**
     * 共享窗体页 共享到C 功能项
     */
    const val SHARE_DEVICE_SHARE_DIALOG_SHARE_TO_C_ITEM_CLICK = 160046

    /**
     * 共享窗体页 共享到B 功能项
     */
    const val SHARE_DEVICE_SHARE_DIALOG_SHARE_TO_B_ITEM_CLICK = 160047


/**********************************************************首页**********************************************************/

    /**
     * 首页 单布防仓点击一键报警
     */
    const val HOME_SINGLE_AXPRO_ONE_KEY_ALARM = 100048

    /**
     * 首页 单布防仓点击区域撤防
     */
    const val HOME_SINGLE_AXPRO_AREA_DISARM = 100047

    /**
     * 首页 单布防仓点击区域在家布防
     */
    const val HOME_SINGLE_AXPRO_AREA_STAY = 100045

    /**
     * 首页 单布防仓点击区域外出布防
     */
    const val HOME_SINGLE_AXPRO_AREA_AWAY = 100046

    /**
     * 首页 点击单防区仓主机详情
     */
    const val HOME_SINGLE_AXPRO_DETAIL = 100044

    /**
     * 首页 收起状态下点击分防区布撤防
     */
    const val HOME_AXPRO_COLLAPSE_AREA_ARM_DISARM = 100057

    /**
     * 首页 展开状态下点击分防区布撤防
     */
    const val HOME_AXPRO_EXPAND_AREA_ARM_DISARM = 100056

    /**
     * 首页 收起+点击防区仓主机详情
     */
    const val HOME_AXPRO_COLLAPSE = 100055

    /**
     * 首页 展开+点击防区仓主机详情
     */
    const val HOME_AXPRO_EXPAND = 100054

    /**
     * 首页 防区仓点击详情
     */
    const val HOME_AXPRO_DETAIL = 100053

    /**
     * 首页 点击防区仓全部清警
     */
    const val HOME_SINGLE_AXPRO_ALL_CLEAR_ALARM = 100052

    /**
     * 首页 点击防区仓全部撤防
     */
    const val HOME_SINGLE_AXPRO_ALL_DISARM = 100051

    /**
     * 首页 点击防区仓全部外出布防
     */
    const val HOME_SINGLE_AXPRO_ALL_AWAY = 100050

    /**
     * 首页 点击防区仓全部在家布防
     */
    const val HOME_SINGLE_AXPRO_ALL_STAY = 100049

    /**
     * 首页防区仓点击一键报警
     */
    const val HOME_AXPRO_ONE_KEY_ALARM = 100058

    /**
     * 首页 点击防区仓全部在家布防
     */
    const val HOME_AXPRO_ALL_STAY = 100059

    /**
     * 首页 点击防区仓全部外出布防
     */
    const val HOME_AXPRO_ALL_AWAY = 100060

    /**
     * 首页 点击防区仓全部撤防
     */
    const val HOME_AXPRO_ALL_DISARM = 100061

    /**
     * 首页 点击防区仓全部清除报警
     */
    const val HOME_AXPRO_ALL_CLEAM = 100062

    /**
     * 首页 点击卡片展开
     */
    const val HOME_CARD_EXPAND_CLICK = 100071

    /**
     * 首页 点击卡片收起
     */
    const val HOME_CARD_COLLAPSE_CLICK = 100072

    /**
     * 首页-Home总线版NVR-点击卡片标题
     */
    const val HOME_NVR_TITLE_CLICK = 100073

    /**
     * 首页-Home总线版NVR-点击卡片展开
     */
    const val HOME_NVR_CARD_EXPAND_CLICK = 100074

    /**
     * 首页-Home总线版NVR-点击卡片收起
     */
    const val HOME_NVR_CARD_COLLAPSE_CLICK = 100075

    /**
     * 首页-Home总线版NVR-卡片点击通道展示更多
     */
    const val HOME_NVR_EXPAND_CHANNEL_CLICK = 100076

    /**
     * 首页-Home总线版NVR-卡片点击通道收起更多
     */
    const val HOME_NVR_COLLAPSE_CHANNEL_CLICK = 100077

    /**
     * 首页-NVR-点击直播
     */
    const val HOME_NVR_BOTTOM_LIVE_CLICK = 100078

    /**
     * 首页-NVR-点击通道免打扰
     */
    const val HOME_NVR_BOTTOM_UNDISTURB_CLICK = 100079

    /**
     * 防区仓详情页 一键报警
     */
    const val AXPRO_DETAIL_ONE_KEY_ALARM = 220000

    /**
     * 防区仓详情页 分防区布撤防
     */
    const val AXPRO_DETAIL_AREA_ARM_DISARM = 220001

    /**
     * 防区仓详情页 全部在家布防
     */
    const val AXPRO_DETAIL_ALL_STAY = 220002

    /**
     * 防区仓详情页 全部外出布防
     */
    const val AXPRO_DETAIL_ALL_AWAY = 220003

    /**
     * 防区仓详情页 全部撤防
     */
    const val AXPRO_DETAIL_ALL_DISARM = 220004

    /**
     * 防区仓详情页 全部清除报警
     */
    const val AXPRO_DETAIL_ALL_CLEAR = 220005
}

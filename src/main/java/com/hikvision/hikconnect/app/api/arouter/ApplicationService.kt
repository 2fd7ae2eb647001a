/*
 * Declares the ARouter provider contract that other modules use to read application identity and
 * build facts: package, channel, version, flavor, product, app code, brand, build number and date,
 * plus support, enablement and privacy flags.
 */
package com.hikvision.hikconnect.app.api.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 应用的一些基本信息业务接口类
 **/
interface ApplicationService : IProvider {

    /**
     * Declared nullable, so callers must handle a missing context.
     */
    val context: Context?

    fun isSupported(): Boolean

    fun isEnabled(): Boolean

    /**
     * 应用包名
     */
    fun getPackageName(): String

    /**
     * 获取发布渠道
     */
    val channel: String?

    /**
     * 获取应用版本号
     */
    fun getVersionCode(): Int

    val flavorCode: Int

    /**
     * 产品名称
     */
    fun getProductName(): String?

    /**
     * 获取 app 对应 code
     */
    fun getAppCode(): String?

    /**
     * 品牌名称
     */
    fun getBrandName(): String

    fun getBuildNumber(): Int

    fun getBuildDate(): String?

    fun isPrivacyMode(): Boolean
}

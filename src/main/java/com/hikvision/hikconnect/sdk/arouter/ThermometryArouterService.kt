/*
 * Declares an ARouter provider with two thermometry entry points, each of which needs only a
 * Context.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ThermometryArouterService : IProvider {

    fun thermometryIntent(context: Context)
    fun openThermometry(context: Context)
}

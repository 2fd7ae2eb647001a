/*
 * ARouter provider contract for opening local management pages, a SaaS operation page and an
 * official-user dialog; the two AppCompatActivity methods take a request code so the caller can
 * receive a result.
 */
package com.hikvision.hikconnect.sdk.arouter.localmgt

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

interface LocalMgtService : IProvider {
    fun openLocalMgtPage(context: Activity)

    fun openLocalMgtForResult(context: AppCompatActivity, code: Int)

    fun openSaasOperationPage(
        context: Activity,
        data: SaasOperationResp.Data?
    )

    fun showOfficialUserDialog(activity: AppCompatActivity, requestCode: Int)
}

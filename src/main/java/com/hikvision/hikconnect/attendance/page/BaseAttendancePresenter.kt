package com.hikvision.hikconnect.attendance.page

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi

import unnamed.BaseView
import unnamed.UserManager

/**
 * The attendance pages' presenters: the attendance system's calls, made for the signed-in user, whose
 * session names the user's attendance system (the attendance id the calls carry).
 */
open class BaseAttendancePresenter(view: BaseView) : BasePresenter(view) {

    val saasToken: String get() = UserManager.sessionId ?: ""

    fun attendanceApi(): HikConvergenceApi = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
}

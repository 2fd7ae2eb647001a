/*
 * Presenter for the cloud service page. It keeps the CloudServiceView it was built with and
 * forwards value-added service lists to that view through setValueAddedServices.
 */
package com.hikvision.hikconnect.convergence.page.main

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.convergence.page.model.ValueAddedServiceType
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi

import unnamed.CloudServicePresenterContract
import unnamed.CloudServiceView

class CloudServicePresenter(view: CloudServiceView) : BasePresenter(view), CloudServicePresenterContract {
    private val cloudServiceView: CloudServiceView = view

    /**
     * Retrofit service for HikConvergenceApi, created on first use.
     */
    private val convergenceApi by lazy {
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
    }

    fun showValueAddedServices(list: List<ValueAddedServiceType>) {
        cloudServiceView.setValueAddedServices(list)
    }
}

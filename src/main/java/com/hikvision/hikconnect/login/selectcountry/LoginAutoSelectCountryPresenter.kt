/*
 * Lets an area-selection view block until a latch is released, then narrow the local area list to
 * the telephone code the server returned. awaitDefaultArea holds the subscribing thread until
 * another caller counts mCountDownLatch down; filterAreasByTelephoneCode pairs the response with
 * its matching areas so both travel downstream together.
 */
package com.hikvision.hikconnect.login.selectcountry

import android.content.Context

import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeRespV2
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.sdk.util.AreaUtils

import io.reactivex.ObservableEmitter
import java.util.concurrent.CountDownLatch

import unnamed.LoginAutoSelectCountryContract
import unnamed.AutoSelectCountryView

class LoginAutoSelectCountryPresenter(mView: AutoSelectCountryView) : BasePresenter(mView), LoginAutoSelectCountryContract {
    /**
     * Must be assigned before awaitDefaultArea runs, since reading an unset lateinit property
     * throws.
     */
    lateinit var mCountDownLatch: CountDownLatch
    val view: AutoSelectCountryView

    init {
        this.view = mView
    }

    // blocks until the latch is released, then emits a single Unit
    fun awaitDefaultArea(emitter: ObservableEmitter<Unit>) {
        try {
            mCountDownLatch.await()
        } catch (e: InterruptedException) {
            // On interruption, subscribers get one error and no onNext, never both.
            emitter.onError(e)
            return
        }
        emitter.onNext(Unit)
        emitter.onComplete()
    }

    // keeps only the areas whose telephone code matches the one returned by the server
    fun filterAreasByTelephoneCode(response: DefaultCountryTelephoneCodeRespV2): Pair<DefaultCountryTelephoneCodeRespV2, List<AreaItem>> {
        val countryTelCode = if (response.meta.code == 200 && !response.areaInfo.countryTelCode.isNullOrEmpty())
            response.areaInfo.countryTelCode else ""
        // The view is cast to Context to read the area list, so it must be a Context or this
        // throws.
        val areaList = AreaUtils.getAreaList(view as Context)
                .filter { it.telephoneCode == countryTelCode }
        return Pair(response, areaList)
    }
}

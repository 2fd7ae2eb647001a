package com.hikvision.hikconnect.app

import com.facebook.react.ReactPackage
import com.hikvision.hikconnect.reactnative.HcReactNativePackage
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterfaceDef
import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.PackageUtils
import com.hikvision.hikconnect.sdk.main.MyActivityLifecycleCallbacks
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder
import com.hikvision.hikconnect.hcalarmhostEventBusIndex
import com.hikvision.hikconnect.hcalbumEventBusIndex
import com.hikvision.hikconnect.hcattendanceEventBusIndex
import com.hikvision.hikconnect.hcconvergenceEventBusIndex
import com.hikvision.hikconnect.hcentranceEventBusIndex
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import unnamed.ActivityStack
import unnamed.CrashHandler
import unnamed.DeviceSiteManager
import unnamed.PushAccountHolder
import unnamed.PushMessageReceiver

/** The application: sets up, at start, what the rest of the code relies on. */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // An uncaught exception relaunches the app from its launcher (CrashHandler needs its context first).
        CrashHandler.context = this
        CrashHandler.instance = CrashHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
        initRouter()
        // Keeps the open activities from here on (ActivityStack registers its callbacks when first asked).
        ActivityStack.getInstance()
        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks)
        // The React Native pages run on one host that holds the app's native modules.
        EZReactContextManager.init(this, false, BundlePathInterfaceDef(), listOf<ReactPackage>(HcReactNativePackage()), PubParamsInterfaceDef())
        // The player converts the app's cloud devices and cameras with the converters IHcPlayerInit adds.
        val playerBuilder = PlayerBuilder().also { ARouter.getInstance().navigation(IHcPlayerInit::class.java)?.initPlayer(it) }
        ARouter.getInstance().navigation(IPlayerCommonApi::class.java).initOnApplicationCreate(this, playerBuilder)
        // What the push SDK brings (messages, new tokens) goes to the app's receiver.
        PushAccountHolder.instance.pushClientManager?.receiverListener = PushMessageReceiver(this)
        try {
            // The modules' generated subscriber indexes that the build holds; other subscribers are found by reflection.
            EventBus.builder().addIndex(hcattendanceEventBusIndex()).addIndex(hcconvergenceEventBusIndex())
                .addIndex(hcalbumEventBusIndex()).addIndex(hcentranceEventBusIndex())
                .addIndex(hcalarmhostEventBusIndex())
                .installDefaultEventBus()
        } catch (e: EventBusException) {
            // The bus is made once a process; a host that starts the app again keeps the first.
        }
        // The sites that host the account's devices are looked up each time the device list loads
        // (the manager hears the list loader from its first use on; nothing else starts it).
        DeviceSiteManager.tenantDataList
    }

    /**
     * ARouter's route table is the one arouter-compiler generated for this module ("app") and ARouter's own
     * ("arouterapi"). It is handed to ARouter by class name through its router-map cache, so that no dex file
     * is scanned.
     */
    private fun initRouter() {
        val names = listOf("app", "arouterapi").flatMap { module ->
            listOf(Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS).map {
                Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + it + Consts.SEPARATOR + module
            }
        }.filter { runCatching { Class.forName(it) }.isSuccess }.toSet()
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, names).commit()
        // The map is the one for this version of the app, so ARouter reads it instead of rebuilding it.
        if (PackageUtils.isNewVersion(this)) PackageUtils.updateVersion(this)
        ARouter.init(this)
    }

    companion object {
        @JvmStatic
        var instance: App? = null
            private set
    }
}

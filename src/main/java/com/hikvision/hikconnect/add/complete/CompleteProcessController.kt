package com.hikvision.hikconnect.add.complete

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/**
 * The simple setup steps offered after a device is added. AddDeviceCompleteActivity picks the
 * steps the device needs (by ordinal); a step is started with startProcess.
 */
object CompleteProcessController {

    enum class SimpleSetItem {
        MODIFY_DEVICE,
        VOICE_PROMPT,
        LINK_CHIME,
        LINK_DOORBELL,
        YS_PIRSETTING,
        SITE_GUIDE,
        DEVICE_UPGRADE,
        DEVICE_CONFIG_GUIDE
    }

    /** The steps chosen for the device being added, in order. */
    val simpleSetItems = ArrayList<SimpleSetItem>()

    /**
     * Opens the page of the step for the device. The site guide is the convergence page that puts
     * the device into one of the installer's sites; a step with no page here ends the setup on the
     * main page.
     */
    /** Starts a step from outside the add flow; the page opened doesn't depend on where it is started from. */
    fun launchSimpleSet(item: SimpleSetItem, activity: Activity, deviceInfoExt: DeviceInfoExt, from: Int) =
        startProcess(item, activity, deviceInfoExt)

    /**
     * Ends a step (from is where it was started, as in launchSimpleSet): the next step chosen for
     * the device opens, or the main page when the step was the last or not one of them.
     */
    fun completeSetItem(item: SimpleSetItem, activity: Activity, deviceInfoExt: DeviceInfoExt, from: Int) {
        val index = simpleSetItems.indexOf(item)
        val next = if (index < 0) null else simpleSetItems.getOrNull(index + 1)
        if (next != null) {
            startProcess(next, activity, deviceInfoExt)
        } else {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMainPage(activity, true)
        }
    }

    // The steps' pages end their step under these names.
    fun nextSetItem(item: SimpleSetItem, activity: Activity, deviceInfoExt: DeviceInfoExt, from: Int) =
        completeSetItem(item, activity, deviceInfoExt, from)

    fun nextStep(item: SimpleSetItem, activity: Activity, deviceInfoExt: DeviceInfoExt, from: Int) =
        completeSetItem(item, activity, deviceInfoExt, from)

    fun continueAfterComplete(item: SimpleSetItem, activity: Activity, deviceInfoExt: DeviceInfoExt, from: Int) =
        completeSetItem(item, activity, deviceInfoExt, from)

    fun startProcess(item: SimpleSetItem, activity: Activity, deviceInfoExt: DeviceInfoExt) {
        when (item) {
            SimpleSetItem.MODIFY_DEVICE ->
                activity.startActivity(Intent(activity, ModifyAliasNameActivity::class.java)
                    .putExtra("KEY_DEVICE_ID", deviceInfoExt.deviceSerial))
            SimpleSetItem.DEVICE_UPGRADE ->
                AddDeviceUpgradeActivity.start(activity, deviceInfoExt.deviceSerial, forceUpgrade = false)
            SimpleSetItem.DEVICE_CONFIG_GUIDE ->
                activity.startActivity(Intent(activity, AddCompleteGuideToConfigActivity::class.java)
                    .putExtra("KEY_SERIAL", deviceInfoExt.deviceSerial))
            SimpleSetItem.SITE_GUIDE ->
                ARouter.getInstance().build("/convergence/AddDeviceToSiteGuide")
                    .withString("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceInfoExt.deviceSerial)
                    .navigation(activity)
            else ->
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.goToMainPage(activity, true)
        }
    }
}

package com.hikvision.hikconnect.devicesetting.deviceupgrade.batch

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.LoginDataSource
import unnamed.LoginRepository
import unnamed.R

/** The batch firmware upgrade, opened as the home tab's entrance opens it. */
@RunWith(RobolectricTestRunner::class)
class UpgradeBatchDeviceActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        GrayConfigType.DANGEROUS_DEVICE_UPGRADE.set(0)
        session.signOut()
    }

    /** The sign-in loads the account's gray configs: the one that sends the firmware warning to the batch upgrade. */
    @Test
    fun theSignInTurnsOnTheBatchUpgradeOfTheAccountsGrayConfig() {
        session.cloud.state.findAccount("demo").grayConfigs["dangerous_device_upgrade"] = 1
        LoginDataSource(LoginRepository.getInstance()).runPostLoginTasks(false)
        waitFor { GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get() == 1 }
        assertEquals(1, GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get())
    }

    @Test
    fun devicesWithNewFirmwareAreListedAndUpgraded() {
        val recorder = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "N87654321" }
        // the page offers only the recorder models and versions that the upgrade warning names
        recorder.deviceType = "NVR-8-F"
        recorder.version = "V4.30.216 build 210111"
        recorder.upgradeAvailable = 1
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice("N87654321").local()?.statusInfo?.upgradeAvailable == 1 }

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(DeviceSettingService::class.java).resetDevice(home)
        val page = Robolectric.buildActivity(UpgradeBatchDeviceActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(listOf("Recorder", "Office recorder"), page.adapter!!.dataList.map { it.deviceInfo.deviceName })

        page.findViewById<View>(R.id.tv_batch_device_upgrade_start).performClick()
        waitFor { recorder.upgradeStartedAt != 0L }
        assertTrue(recorder.upgradeStartedAt != 0L)
    }

    /** The home tab's entrance to the batch upgrade counts the devices upgrading: the demo's two recorders on flawed firmware don't yet. */
    @Test
    fun theHomeTabTellsOfNoUpgradeBeforeOneStarts() {
        GrayConfigType.DANGEROUS_DEVICE_UPGRADE.set(1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val home = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup()
        DeviceManager.getListLoader().restart()
        // The list's end (onFinish) sets the entrance, then the firmware warning shows.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(View.GONE, home.get().findViewById<View>(R.id.card_batch_device_upgrade_entrance).visibility)
        home.destroy()
    }
}

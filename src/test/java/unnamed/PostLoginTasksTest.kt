package unnamed

import hik.common.os.deviceconfigwebview.model.DeviceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import java.io.File

/** What a sign-in starts beside the device list (LoginDataSource.runPostLoginTasks). */
@RunWith(RobolectricTestRunner::class)
class PostLoginTasksTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        DeviceConfigManager.deviceTypeSupport.clear()
    }

    @After
    fun signOut() = session.signOut()

    /** The demo keeps flow groups and a body temperature camera: the service tab may show both cards. */
    @Test
    fun theCustomersServicesShowTheirCards() {
        LoginDataSource(LoginRepository.getInstance()).runPostLoginTasks(false)
        waitFor { AppPreferences.isSupportFlowService.get() == true && AppPreferences.isSupportTempService.get() == true }
        assertEquals(listOf(true, true), listOf(AppPreferences.isSupportFlowService.get(), AppPreferences.isSupportTempService.get()))
    }

    /** The device configuration web packs the cloud holds (cameras and recorders) are fetched and unpacked; the others are not supported. */
    @Test
    fun theWebConfigPacksAreFetched() {
        LoginDataSource(LoginRepository.getInstance()).runPostLoginTasks(false)
        val page = { File(DeviceConfigManager.cacheDirPath, "WebConfig/IPC/index.html") }
        waitFor { page().isFile && DeviceConfigManager.deviceTypeSupport[DeviceType.NVR] == true }
        assertEquals("<html><body>Camera settings</body></html>", page().readText())
        assertEquals(listOf(true, true, false),
            listOf(DeviceType.IPC, DeviceType.NVR, DeviceType.AX_HUB).map { DeviceConfigManager.deviceTypeSupport[it] })
    }
}

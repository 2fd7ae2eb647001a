/*
 * Walks a device from the add complete page through renaming and the site guide, and separately
 * checks the rename box's input filter. The first test chains pages: each next activity is built
 * from the intent the previous one started. The new name is read back from the signed-in session's
 * cloud state. The device is the first one DeviceManager returns. signOut clears
 * CompleteProcessController.simpleSetItems before ending the session, so items left by one test
 * are not seen by the next.
 */
package com.hikvision.hikconnect.add.complete

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.convergence.page.AddDeviceToSiteGuideActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.widget.NoEmojiEdtiText
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.waitFor

/** D6: a device just added is renamed in the cloud from the add complete page; after the site guide its upgrade is offered. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceCompleteActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        CompleteProcessController.simpleSetItems.clear()
        session.signOut()
    }

    /**
     * Depth-first walk that gathers every Button under this view, this view included if it is one;
     * other leaf views add nothing.
     */
    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun theAddedDeviceIsRenamedThenOfferedItsUpgrade() {
        val device = DeviceManager.getDevice().first() as DeviceInfoExt
        // The flag is set before any page starts; the flow is expected to end on
        // AddDeviceUpgradeActivity, as asserted last.
        device.deviceInfoEx.needUpgrade = 1
        val intent = Intent(RuntimeEnvironment.getApplication(), AddDeviceCompleteActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", device.deviceSerial)
        val complete = Robolectric.buildActivity(AddDeviceCompleteActivity::class.java, intent).setup().get()
        complete.findViewById<Button>(R.id.complete_btn).performClick()

        // The rename page is built from the intent the complete button started.
        val rename = Robolectric.buildActivity(ModifyAliasNameActivity::class.java, shadowOf(complete).nextStartedActivity).setup().get()
        rename.findViewById<NoEmojiEdtiText>(R.id.et_name).setText("Garage")
        rename.findViewById<Button>(R.id.save_btn).performClick()
        // The next started page is only peeked, so it can still be taken below; the wait keeps the
        // name check from running before the save ends.
        waitFor("the rename ends") { shadowOf(rename).peekNextStartedActivity() != null }
        assertEquals("Garage", session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == device.deviceSerial }.name)

        val guide = Robolectric.buildActivity(AddDeviceToSiteGuideActivity::class.java, shadowOf(rename).nextStartedActivity).setup().get()
        // The skip button is found by its label, and single requires exactly one Button with that
        // text in the guide.
        guide.window.decorView.buttons().single { it.text.toString() == guide.getString(R.string.skip) }.performClick()
        // Skipping shows a popup, and its cancel button is what leads on to the upgrade page.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.cancel_btn).performClick()
        assertEquals(AddDeviceUpgradeActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
    }

    /** A forbidden character typed inside the new name is taken out, and the rest of the name stays as typed. */
    @Test
    fun aForbiddenCharacterTypedInsideTheNameLeavesTheRestOfTheName() {
        val device = DeviceManager.getDevice().first() as DeviceInfoExt
        val intent = Intent(RuntimeEnvironment.getApplication(), ModifyAliasNameActivity::class.java)
            .putExtra("KEY_DEVICE_ID", device.deviceSerial)
        val rename = Robolectric.buildActivity(ModifyAliasNameActivity::class.java, intent).setup().get()
        val name = rename.findViewById<NoEmojiEdtiText>(R.id.et_name)
        name.setText("Garage")
        // Index 3 puts '*' between "Gar" and "age"; only that character may be dropped, so the
        // text must read "Garage" again.
        name.text!!.insert(3, "*")
        assertEquals("Garage", name.text.toString())
    }
}

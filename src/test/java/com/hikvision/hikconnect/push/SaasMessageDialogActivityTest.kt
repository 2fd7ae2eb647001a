package com.hikvision.hikconnect.push

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.page.operatelog.OperateLogActivity
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ActivityStack
import unnamed.R

/** The dialog a SaaS push opens over the current screen. */
@RunWith(RobolectricTestRunner::class)
class SaasMessageDialogActivityTest {

    /** An installer's operation is told in the dialog; going on opens the operation log. */
    @Test
    fun anOperationLogPushShowsItsTextAndOpensTheLog() {
        val message = SaasMessageInfo().apply {
            pushStatus = PushStatus.OPERATE_LOG_TYPE.type
            other = """{"companyName":"Example Installers","deviceSerial":"D12345678","operation":"Live View"}"""
        }
        SaasMessageDialogActivity.start(RuntimeEnvironment.getApplication(), message)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(SaasMessageDialogActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val expected = activity.getString(
            R.string.saas_installer_operation_log, "Example Installers", "D12345678", activity.getString(R.string.preview_channel)
        )
        assertEquals(expected, dialog.findViewById<TextView>(android.R.id.message).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OperateLogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A site's cloud service switched off, on a phone: no dialog is meant for it there, so the page closes at once and leaves the app usable. */
    @Test
    fun aCloudDisabledPushOnAPhoneClosesAtOnce() {
        // The pages of earlier tests are gone: no tabs of a tablet, no attendance statistics.
        ActivityStack.getInstance().activityMap.clear()
        val message = SaasMessageInfo().apply { pushStatus = PushStatus.SITE_CLOUD_DISABLE.type }
        SaasMessageDialogActivity.start(RuntimeEnvironment.getApplication(), message)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(SaasMessageDialogActivity::class.java, started).setup().get()

        assertTrue(activity.isFinishing)
    }
}

/*
 * Page stands for a BaseView and records each waiting-dialog and toast call it gets. Request
 * answers through a lambda, so one class serves both a result and an IOException. Callbacks from
 * asyncRemote arrive through the main looper, so idleUntil drains that looper until the page has
 * seen enough. The panel subscriber on an error Observable reports before subscribe returns. The
 * last test checks DeviceAbilityManager's notify dot against needUpgrade.
 */
package unnamed

import android.os.Looper
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** A panel request's answer (or failure) reaches its page; the play title's notify dot follows a waiting upgrade. */
@RunWith(RobolectricTestRunner::class)
class PanelCallbackAndNotifyTest {

    private class Page : BaseView {
        val events = ArrayList<String>()
        override fun showWaitingDialog() { events.add("wait") }
        override fun dismissWaitingDialog() { events.add("dismiss") }
        override fun showToast(resId: Int) { events.add("toast:$resId") }
    }

    private class Request(val answer: () -> String) : BaseDataRequest<String, IOException>() {
        override fun rawRemote(dataLocal: Any?): Any? = answer()
    }

    /**
     * Polls for up to about fifteen seconds (750 rounds of 20 ms), idling the main looper before
     * each check so posted callbacks run. On timeout it returns quietly and leaves the failure to
     * the assertion.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun answerClosesTheDialogAndAFailureIsToasted() {
        val page = Page()
        // With the second argument true, the callback dismisses the dialog before handing over the
        // result. The failing callback below is built without it and records no dismiss.
        Request { "ok" }.asyncRemote(object : AsyncCallbackBase<String, IOException>(page, true) {
            override fun onSuccess(result: String?, from: From) { page.events.add("result:$result") }
        })
        // Two events are expected here: dismiss, then the result.
        idleUntil { page.events.size == 2 }
        assertEquals(listOf("dismiss", "result:ok"), page.events)

        val failed = Page()
        // The exception thrown in rawRemote reaches the callback as a failure. The empty body
        // keeps the default handling, which toasts the generic failure text.
        Request { throw IOException("offline") }.asyncRemote(object : AsyncCallbackBase<String, IOException>(failed) {})
        idleUntil { failed.events.isNotEmpty() }
        assertEquals(listOf("toast:${R.string.hc_public_operational_fail}"), failed.events)
    }

    @Test
    fun panelObserverHoldsTheDialogUntilItFails() {
        val page = Page()
        Observable.error<String>(IOException("offline")).subscribe(object : AxiomSubscriber<String>(page, true) {
            override fun onNext(t: String) {}
        })
        // No idling is needed: the error Observable signals on subscribe, and the subscriber shows
        // the dialog, dismisses it and toasts, all before subscribe returns.
        assertEquals(listOf("wait", "dismiss", "toast:${R.string.hc_public_operational_fail}"), page.events)
    }

    @Test
    fun notifyDotShowsWhileAnUpgradeWaits() {
        val device = DeviceInfoEx()
        // A new device shows no dot; setting needUpgrade to 1 turns the dot on.
        assertFalse(DeviceAbilityManager.getInstance().shouldShowNotify(device))
        device.needUpgrade = 1
        assertTrue(DeviceAbilityManager.getInstance().shouldShowNotify(device))
        // A null device gets no dot instead of an exception.
        assertFalse(DeviceAbilityManager.getInstance().shouldShowNotify(null))
    }
}

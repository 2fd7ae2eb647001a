package com.hikvision.hikconnect.msg.page

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.convergence.page.thirdpartbind.InstallerAccountInfoActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.zoomgallery.ZoomGallery
import com.hikvision.hikconnect.convergence.page.detail.BatchShareChangedActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.arouter.MsgApiImpl
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsActivity
import com.hikvision.hikconnect.msg.utils.picture.CommonImagePreviewActivity
import com.hikvision.hikconnect.msg.utils.video.PirPlaybackInMsgDetailActivity
import com.hikvision.hikconnect.msg.v2.page.HcMessageFragment
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackActivity
import com.hikvision.hikconnect.push.SaasMessageDialogActivity
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import com.ys.universalimageloader.core.assist.FailReason
import com.ys.universalimageloader.core.listener.ImageLoadingListener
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.AppPreferences
import unnamed.CallingMessageAdapter
import unnamed.EventMessageListAdapter
import unnamed.ExceptionLogAdapter
import unnamed.LinkageRecordAdapter
import unnamed.MessageTabHelper
import unnamed.R
import unnamed.SaasMessageAdapter

/** The messages page's cloud tabs: each shows once the account has something for it, and lists it when chosen. */
@RunWith(RobolectricTestRunner::class)
class MessageTabsTest {
    private lateinit var session: SignedIn
    private lateinit var messages: HcMessageFragment

    private val demo: CloudState.Account get() = session.cloud.state.findAccount("demo")

    @Before
    fun signIn() {
        // Pages that earlier tests left open (Robolectric ends none) would follow this test's tab choice and load
        // the service list beside its own, both into the app's one store of service messages; and a new messages page
        // opens on the tab chosen last, so one left on the service tab would start a load that may end in the next test.
        MessageTabHelper.listeners.clear()
        MessageTabHelper.currentTab = HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB
        // The app's alarm cache, which the alarm list shows at once before its own load answers, starts empty as after a
        // sign-out: an earlier test's alarms (another stand-in's, its pictures unreachable) would be opened instead.
        MsgApiImpl().clearAllMessages()
        session = SignedIn()
        AppPreferences.loginMode.set(1)
    }

    /** Signs out as the app does: the messages page forgets its tabs. */
    @After
    fun signOut() {
        MsgApiImpl().clearAllMessages()
        session.signOut()
    }

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Opens the main screen on its messages tab, chooses the tab of the given kind and returns the list it shows. */
    private fun openTab(tab: HcMessageTabModel, listId: Int): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 2)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get()
        waitFor {
            all(activity.supportFragmentManager.fragments).filterIsInstance<HcMessageFragment>().firstOrNull()
                ?.also { messages = it }?.view != null
        }
        val tabs = messages.requireView().findViewById<TabLayout>(R.id.msg_tab_layout)
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == tab } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == tab }.select()
        var list: View? = null
        waitFor {
            list = messages.childFragmentManager.findFragmentByTag(tab.name)?.view?.findViewById(listId)
            list != null
        }
        return (list as PullToRefreshRecyclerView).refreshableView as RecyclerView
    }

    /** The event tab shows the account's alarms as rows beneath its filter bar, each named by its type (the panel's intrusion too). */
    @Test
    fun theEventTabShowsTheAccountsAlarmsAsRows() {
        val list = openTab(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, R.id.message_list)
        waitFor { list.childCount > 0 }
        assertEquals(demo.alarms.count { it.msgType != 27 }, list.adapter!!.itemCount)
        assertTrue(list.height > list.getChildAt(0).height && list.childCount > 1)
        assertEquals("Intrusion detection", list.getChildAt(1).findViewById<TextView>(R.id.message_type).text.toString())
    }

    /**
     * A tap opens an alarm's row with its picture across the strip; a tap on the picture opens the picture preview with it (M6), even
     * when the picture's gallery lays its page out again before the tap.
     */
    @Test
    fun anOpenAlarmsPictureOpensThePicturePreview() {
        keepPicture(session.cloud.address.trimEnd('/') + "/v3/alarms/A1/picture")
        val list = openTab(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, R.id.message_list)
        val adapter = list.adapter as EventMessageListAdapter
        waitFor { adapter.itemCount > 0 }
        val position = adapter.items.indexOfFirst { it.alarmLogId == "A1" }
        list.scrollToPosition(position)
        val row = { list.findViewHolderForAdapterPosition(position)!!.itemView }
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        row().findViewById<View>(R.id.message_layout).performClick()
        val gallery = { row().findViewById<ZoomGallery>(R.id.zoom_gallery_event_detail) }
        waitFor { gallery().getChildAt(0)?.findViewById<ImageView>(R.id.image)?.drawable is BitmapDrawable }
        assertEquals(gallery().width, gallery().getChildAt(0).findViewById<ImageView>(R.id.image).width)
        gallery().setSelection(0)
        gallery().requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        gallery().performItemClick(gallery().getChildAt(0), 0, 0)
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommonImagePreviewActivity::class.java.name, preview.component?.className)
        assertEquals(session.cloud.address.trimEnd('/') + "/v3/alarms/A1/picture", preview.getStringExtra("com.hikvision.hikconnect.EXTRA_URL"))
    }

    /**
     * Fetches a picture from the stand-in through the app's loader, kept in memory as the alarm's row keeps it, so the row
     * shows it at once; a failed fetch is asked again (on a loaded machine the stand-in may outlast the loader's timeout).
     */
    private fun keepPicture(url: String) {
        val options = DisplayImageOptions.Builder().cacheInMemory(true).build()
        for (attempt in 1..3) {
            var loaded: Boolean? = null
            ImageLoader.getInstance().loadImage(url, options, object : ImageLoadingListener {
                override fun onLoadingStarted(imageUri: String?, view: View?) {}
                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) { loaded = false }
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) { loaded = true }
                override fun onLoadingCancelled(imageUri: String?, view: View?) { loaded = false }
            })
            for (step in 1..8) if (loaded == null) waitFor { loaded != null }
            if (loaded == true) return
        }
    }

    /** An open alarm with a linked clip (the demo's A2) shows a play button on its picture, which opens the clip's page (M6). */
    @Test
    fun anOpenAlarmsPlayButtonOpensItsClip() {
        val list = openTab(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, R.id.message_list)
        val adapter = list.adapter as EventMessageListAdapter
        waitFor { adapter.itemCount > 0 }
        val row = { list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.alarmLogId == "A2" })!!.itemView }
        row().findViewById<View>(R.id.message_layout).performClick()
        val play = { row().findViewById<ZoomGallery>(R.id.zoom_gallery_event_detail).getChildAt(0)?.findViewById<View>(R.id.iv_play) }
        waitFor { play()?.visibility == View.VISIBLE }
        play()!!.performClick()
        val clip = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PirPlaybackInMsgDetailActivity::class.java.name, clip.component?.className)
        val alarm = clip.getParcelableExtra<AlarmLogInfo>("com.hikvision.hikconnect.EXTRA_ALARM")!!
        assertEquals(session.cloud.address.trimEnd('/') + "/v3/alarms/A2/clip", alarm.picUrlGroups.single())
    }

    /** The service tab lists the account's service messages (the demo account's installer's trust and transfer requests). */
    @Test
    fun theServiceTabListsTheAccountsServiceMessages() {
        val list = openTab(HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB, R.id.system_message_lv)
        val adapter = list.adapter as SaasMessageAdapter
        waitFor { adapter.itemCount > 0 }
        assertEquals(listOf("1", "2"), adapter.dataList.map { it.id })
    }

    /** An installer's binding message opens the installer's page with its card (M12; the friend account's two messages). */
    @Test
    fun aBindingMessageOpensTheInstallersPage() {
        openFriendsServiceMessage(PushStatus.BIND_INSTALLER.type)
        val page = Robolectric.buildActivity(InstallerAccountInfoActivity::class.java, SignedIn.nextStarted()).setup().get()
        assertEquals("Example Installers", page.findViewById<TextView>(R.id.company_name).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tv_msg_content).text.contains("installer@example.com"))
        val title = ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "Bind a service provider", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, title.size)
    }

    /** A batch share's message opens the page of the devices and accounts whose sharing changed (M10; the friend account's). */
    @Test
    fun aBatchShareMessageOpensItsChanges() {
        openFriendsServiceMessage(PushStatus.BATCH_SHARE_CHANGED.type)
        val page = Robolectric.buildActivity(BatchShareChangedActivity::class.java, SignedIn.nextStarted()).setup().get()
        assertEquals(listOf("C11223344", "neighbour@example.com", "old@example.com"), page.shareItems.filter { it.type == page.itemType }.map { it.content })
        // The rows below the first label show (a label as high as the list hid them).
        waitFor { page.findViewById<RecyclerView>(R.id.rl_change_batch_info_list).childCount > 1 }
        assertTrue(page.findViewById<RecyclerView>(R.id.rl_change_batch_info_list).childCount > 1)
    }

    /** Taps the service tab's row of the friend account's message of that kind, given to this account. */
    private fun openFriendsServiceMessage(pushStatus: Int) {
        demo.messages.addAll(session.cloud.state.findAccount("friend").messages)
        val list = openTab(HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB, R.id.system_message_lv)
        val adapter = list.adapter as SaasMessageAdapter
        val position = { adapter.dataList.indexOfFirst { it.pushStatus == pushStatus } }
        waitFor { position() >= 0 }
        list.scrollToPosition(position())
        waitFor { list.findViewHolderForAdapterPosition(position()) != null }
        list.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    }

    /** A trust request's push dialog goes on to the messages page, which opens on the services tab once the cloud shows it (M7). */
    @Test
    fun aServicePushsDialogOpensTheServiceTab() {
        val app = RuntimeEnvironment.getApplication()
        SaasMessageDialogActivity.start(app, SaasMessageInfo().apply { pushStatus = PushStatus.TRUST_RESOURCE.type })
        val dialogPage = Robolectric.buildActivity(SaasMessageDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, shadowOf(dialogPage).nextStartedActivity).setup().get()
        val selected = {
            all(activity.supportFragmentManager.fragments).filterIsInstance<HcMessageFragment>().firstOrNull()?.view
                ?.findViewById<TabLayout>(R.id.msg_tab_layout)?.let { it.getTabAt(it.selectedTabPosition)?.tag }
        }
        waitFor { selected() == HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB }
        assertEquals(HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB, selected())
    }

    /** The device exception tab lists the records of the account's devices (the demo camera's). */
    @Test
    fun theExceptionTabListsTheDevicesExceptionRecords() {
        val list = openTab(HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB, R.id.device_exception_log_list)
        val adapter = list.adapter as ExceptionLogAdapter
        waitFor { adapter.itemCount > 0 }
        assertEquals(listOf("C12345678" to 2), adapter.dataList.map { it.deviceSerial to it.eventType })
    }

    /** The linkage tab lists the account's linkage runs (the demo camera's alarm lighting the recorder), their devices by name. */
    @Test
    fun theLinkageTabListsTheAccountsLinkageRecords() {
        val list = openTab(HcMessageTabModel.TYPE_SYSTEM_MESSAGE, R.id.linkage_record_list)
        val adapter = list.adapter as LinkageRecordAdapter
        waitFor { adapter.itemCount > 0 }
        assertEquals(listOf("Front door" to "Recorder"), adapter.dataList.map { it.triggerDeviceName to it.responseDeviceName })
    }

    /**
     * The calls tab shows once the account has a call, and lists them (the demo's calls from the front door and the
     * doorbell); a call's row opens the playback of its linked alarms (P6).
     */
    @Test
    fun theCallTabListsTheAccountsCallsAndARowOpensItsLinkedAlarms() {
        val list = openTab(HcMessageTabModel.TYPE_CALL_MESSAGE_TAB, R.id.message_list)
        val adapter = list.adapter as CallingMessageAdapter
        waitFor { adapter.itemCount > 0 }
        assertEquals(listOf("K1", "K2"), adapter.items.map { it.callingId })
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        val linked = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LinkageMessagePlaybackActivity::class.java.name, linked.component?.className)
        assertEquals(listOf("A1"), linked.getParcelableArrayListExtra<AlarmLogInfo>("com.hikvision.hikconnect.EXTRA_ALARM_LIST")!!.map { it.alarmLogId })
    }

    /** Taps a row of the shown page's menu (opened by the title's more button). */
    private fun tapMenu(index: Int) {
        messages.requireView().findViewById<View>(R.id.iv_hc_message_title_more).performClick()
        val page = messages.childFragmentManager.fragments.single { it.isVisible } as BaseMessageListFragment<*>
        val rows = page.menuPopup!!.contentView.findViewById<RecyclerView>(R.id.lv_scanlist)
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 600, 600)
        rows.getChildAt(index).performClick()
    }

    /**
     * The alarm list's menu: "read all" marks every alarm read at the cloud, "settings" opens the message settings,
     * and "edit" shows the rows' check boxes and the edit bar, whose clear (nothing chosen) deletes every alarm once confirmed.
     */
    @Test
    fun theAlarmMenuReadsAllOpensSettingsAndClearsInEditMode() {
        val list = openTab(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, R.id.message_list)
        tapMenu(0)
        waitFor { demo.alarms.filter { it.msgType == 24 }.all { it.state == 1 } }
        assertEquals(listOf(1, 1, 1), demo.alarms.filter { it.msgType == 24 }.map { it.state })
        // The page's own answer to read all ends an edit mode (EventMessageListFragment.onMessagesDone): wait for it.
        waitFor { ShadowToast.getTextOfLatestToast() == "All messages marked as read" }
        tapMenu(2)
        assertEquals(MessageMainSettingsActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        tapMenu(1)
        // In edit mode a row is scrolled aside to show its check box inside the list's edge.
        waitFor { list.getChildAt(0).findViewById<View>(R.id.message_check).visibility == View.VISIBLE }
        val row = list.getChildAt(0).apply { measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), 0); layout(0, 0, list.width, measuredHeight) }
        val box = row.findViewById<View>(R.id.message_check)
        assertTrue(box.width > 0 && box.left - row.scrollX >= -1 && box.right - row.scrollX <= list.width) // -1: dp rounding
        val clear = messages.requireView().findViewById<TextView>(R.id.hc_message_edit_delete)
        assertEquals("Clear", clear.text.toString())
        clear.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { demo.alarms.none { it.msgType == 24 } }
        assertEquals(listOf("K1", "K2"), demo.alarms.map { it.msgId })
    }

    /** In edit mode an alarm checked and then unchecked again is not among those chosen for deleting once the list is loaded again. */
    @Test
    fun anAlarmUncheckedInEditModeStaysUnchosenWhenTheListIsLoadedAgain() {
        val list = openTab(HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB, R.id.message_list)
        val adapter = list.adapter as EventMessageListAdapter
        waitFor { adapter.itemCount > 0 }
        tapMenu(1)
        waitFor { list.getChildAt(0)?.findViewById<View>(R.id.message_check)?.visibility == View.VISIBLE }
        val row = list.getChildAt(0).findViewById<View>(R.id.message_layout)
        row.performClick()
        row.performClick()
        adapter.refreshData(ArrayList(adapter.items))
        assertEquals(emptyList<String>(), adapter.getSelectedIds())
    }
}

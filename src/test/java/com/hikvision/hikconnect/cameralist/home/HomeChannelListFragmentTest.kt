package com.hikvision.hikconnect.cameralist.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.cameralist.home.card2.container.HomeCard2ViewPagerFragment
import com.hikvision.hikconnect.guideview.GuideView
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.AppPreferences
import unnamed.ChannelItem
import unnamed.ChannelSelectManager
import unnamed.FavoriteItem
import unnamed.HomeGuideHelper
import unnamed.HomePhoneData
import unnamed.HomePhoneManager
import unnamed.LoginDataLoader
import unnamed.R
import unnamed.UserManager

/** The main tab's home tab, as CameraListService hands it out, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeChannelListFragmentTest {
    private lateinit var session: SignedIn
    private var controller: ActivityController<MainTabActivity>? = null

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        controller?.destroy()
        session.signOut()
    }

    private fun openHomeTab(): MainTabActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        return Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
    }

    /** The home tab's card list, laid out here, as the test runner gives the list no height of its own. */
    private fun layOutCards(activity: MainTabActivity): RecyclerView? {
        val home = activity.supportFragmentManager.findFragmentByTag("tab0") as HomeChannelListFragment
        val pager = home.childFragmentManager.fragments.filterIsInstance<HomeCard2ViewPagerFragment>().firstOrNull()
        return pager?.channelListFragment?.pullToRefreshRecyclerView?.refreshableView?.apply {
            measure(0, 0)
            layout(0, 0, 1000, 4000)
        }
    }

    /** The cards the laid-out list shows. */
    private fun cards(activity: MainTabActivity): List<View> = layOutCards(activity)?.children?.toList().orEmpty()

    /** The home tab opened and its list loaded, up to its first guide bubble; and the bubble shown at any moment. */
    private fun openHomeTabToItsFirstBubble(): Pair<MainTabActivity, () -> GuideView?> {
        val activity = openHomeTab()
        val decor = activity.window.decorView as ViewGroup
        val guide = { decor.children.filterIsInstance<GuideView>().firstOrNull() }
        // The sign-in's load of the list (LoginDataLoader) ends once the tab is open.
        LoginDataLoader.load()
        waitFor {
            layOutCards(activity)
            guide() != null
        }
        return activity to guide
    }

    /** The channels (serial, number) of the live view the page opened next. */
    private fun openedChannels(activity: MainTabActivity): List<Pair<String, Int>> {
        var intent: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
            .map { it.deviceSerial to it.channelNo }
    }

    /** Tab 0 shows the card list, with a card for each device the account holds, under its name (once a card: its name row or title). */
    @Test
    fun theHomeTabShowsTheAccountsDevices() {
        val activity = openHomeTab()
        var names = emptyList<String>()
        waitFor {
            names = cards(activity).mapNotNull { row ->
                (row.findViewById<TextView>(R.id.card2_row_name) ?: row.findViewById<TextView>(R.id.device_name_tv))
                    ?.text?.toString()?.takeIf { name -> name.isNotEmpty() }
            }
            "Chime" in names
        }
        assertEquals(listOf("Front door", "Recorder", "Gate station", "Doorbell", "Home panel", "PoE switch", "Wi-Fi router", "Garage",
            "Lobby door", "Office recorder", "Pyronix panel", "Chime"), names)
    }

    /** H1: the friend account's alarm box gets its card (card2_adapter_multidevice_item, with the title views its holder fills) under its name. */
    @Test
    fun theFriendsAlarmBoxGetsItsCard() {
        val ids = session.cloud.state.openSession(session.cloud.state.findAccount("friend"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "B24681357" } }
        val activity = openHomeTab()
        var names = emptyList<String?>()
        waitFor {
            names = cards(activity).map { it.findViewById<TextView>(R.id.device_name_tv)?.text?.toString() }
            "Alarm box" in names
        }
        assertEquals(true, "Alarm box" in names)
    }

    /** A home tab closed after its account signed out hears no more loads: the next sign-in's load reached it with no view. */
    @Test
    fun aHomeTabClosedAfterTheSignOutHearsNoMoreLoads() {
        // A favourite of a loaded channel opens the tab on its favourites page, whose resume posts a co-branding check for 300 ms later.
        DeviceManager.getListLoader().restart()
        waitFor { CameraListUtils.getChannelList().any { it.deviceSerial == "N87654321" } }
        val favourites = ChannelSelectManager.getInstance()
        val favourite = ChannelItem("Night", 0).also { favourites.addFavorite(it) }
        val channel = CameraListUtils.getChannelList().first { it.deviceSerial == "N87654321" }
        favourites.addFavoriteItems(listOf(favourites.createFavoriteItem(favourite.id, channel)))
        openHomeTab()
        UserManager.clearUser()
        controller!!.destroy()
        controller = null
        // The check's time comes after the page has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val ids = session.cloud.state.openSession(session.cloud.state.findAccount("friend"))
        UserManager.updateSession(ids[0], ids[1])
        var finished = false
        val heard = object : DeviceListListener<DeviceInfoExt, CameraInfoExt> { override fun onFinish() { finished = true } }
        DeviceManager.getListLoader().registerListener(heard)
        DeviceManager.getListLoader().restart()
        try { waitFor { finished } } finally { DeviceManager.getListLoader().unregisterListener(heard) }
        assertEquals(true, finished)
    }

    /** H1: a tap on a channel of the unfolded recorder's card opens that channel's live view. */
    @Test
    fun aChannelOfTheUnfoldedRecorderOpensItsLiveView() {
        val activity = openHomeTab()
        val fold = { cards(activity).mapNotNull { it.findViewById<View>(R.id.multi_channel_fold_iv) }.firstOrNull { it.isShown } }
        waitFor { fold() != null }
        fold()!!.performClick()
        var channel: TextView? = null
        waitFor {
            channel = cards(activity).mapNotNull { it.findViewById<TextView>(R.id.base_channel_item1) }.firstOrNull { it.text == "Recorder 2" }
            channel != null
        }
        channel!!.performClick()
        assertEquals(listOf("N87654321" to 2), openedChannels(activity))
    }

    /** H1: a one-channel camera's card (the first commit's CameraListAdapter2) plays its channel from its cover. */
    @Test
    fun aCamerasCardPlaysItsChannel() {
        val activity = openHomeTab()
        var cover: View? = null
        waitFor {
            cover = cards(activity).firstOrNull { it.findViewById<TextView>(R.id.device_name_tv)?.text == "Front door" }?.findViewById(R.id.camera_card_area)
            cover != null
        }
        cover!!.performClick()
        assertEquals(listOf("C12345678" to 1), openedChannels(activity))
    }

    /** H1: the card list's favourites row shows its first favourite's name, and a tap on it plays that favourite. */
    @Test
    fun theFavouritesRowPlaysItsFirstFavourite() {
        val activity = openHomeTab()
        waitFor { layOutCards(activity)?.childCount ?: 0 > 0 }
        val home = activity.supportFragmentManager.findFragmentByTag("tab0") as HomeChannelListFragment
        val cards = home.childFragmentManager.fragments.filterIsInstance<HomeCard2ViewPagerFragment>().first().channelListFragment!!
        val favourite = ChannelItem("Yard", 0).apply { addFavoriteItem(FavoriteItem(1, "N87654321", 1, 0, 0, 2)) }
        val row = HomePhoneManager(cards, activity).run {
            createViewHolder(layOutCards(activity)!!).also { bindViewHolder(HomePhoneData(arrayListOf(favourite)), it) }
        }
        assertEquals("Yard", row.itemView.findViewById<TextView>(R.id.card2_row_name).text.toString())
        row.itemView.performClick()
        assertEquals(listOf("N87654321" to 2), openedChannels(activity))
    }

    /** H1: a favourite made while the home tab is away (the favourites page) shows the favourites tab on its return. */
    @Test
    fun aNewFavouriteShowsTheFavouritesTab() {
        val activity = openHomeTab()
        val tabs = { activity.findViewById<TabLayout>(R.id.camera_list_tab_layout) }
        waitFor { layOutCards(activity)?.childCount ?: 0 > 0 }
        val favourites = ChannelSelectManager.getInstance()
        val favourite = ChannelItem("Night", 0).also { favourites.addFavorite(it) }
        val channel = CameraListUtils.getChannelList().first { it.deviceSerial == "N87654321" }
        favourites.addFavoriteItems(listOf(favourites.createFavoriteItem(favourite.id, channel)))
        controller!!.pause().stop().restart().resume()
        waitFor { tabs().visibility == View.VISIBLE }
        assertEquals(listOf("Favourites", "Devices"), (0 until tabs().tabCount).map {
            tabs().getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.camera_list_tab_layout_tv).text.toString()
        })
    }

    /** H1: a favourite saved from a card's more menu (CameraMoreDialog) shows the favourites tab at once. */
    @Test
    fun aFavouriteAddedFromACardShowsTheFavouritesTab() {
        val activity = openHomeTab()
        val tabs = { activity.findViewById<TabLayout>(R.id.camera_list_tab_layout) }
        waitFor { layOutCards(activity)?.childCount ?: 0 > 0 }
        val favourites = ChannelSelectManager.getInstance()
        val favourite = ChannelItem("Door cam", 0).also { favourites.addFavorite(it) }
        val channel = CameraListUtils.getChannelList().first { it.deviceSerial == "C12345678" }
        favourites.addFavoriteItems(listOf(favourites.createFavoriteItem(favourite.id, channel)))
        val home = activity.supportFragmentManager.findFragmentByTag("tab0") as HomeChannelListFragment
        home.childFragmentManager.fragments.filterIsInstance<HomeCard2ViewPagerFragment>().first().channelListFragment!!.onCollectionChanged()
        waitFor { tabs().visibility == View.VISIBLE }
        assertEquals("Favourites", tabs().getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.camera_list_tab_layout_tv).text.toString())
    }

    /** The demo's recorder, on firmware with a known flaw and an upgrade waiting, gets the firmware warning once the list is loaded. */
    @Test
    fun aDeviceOnFlawedFirmwareGetsTheUpgradeWarning() {
        openHomeTab()
        // The list is loaded again (as a pull on the list does).
        DeviceManager.getListLoader().restart()
        var dialog: AlertDialog? = null
        waitFor { dialog = ShadowAlertDialog.getLatestAlertDialog(); dialog?.isShowing == true }
        val message = dialog?.let { shadowOf(it).message?.toString() }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_upgrade_danger_tips), message)
    }

    /**
     * A first start shows the guide bubbles once the list is loaded: at the first card's more button, then (its
     * button says next) at the fold button of the recorder's channels, whose button ends the guide for good.
     */
    @Test
    fun aFirstStartShowsTheGuideBubbles() {
        val (activity, guide) = openHomeTabToItsFirstBubble()
        val next = guide()?.findViewById<TextView>(R.id.tv_msg_guide_next) ?: throw AssertionError("no bubble at the more button")
        assertEquals(activity.getString(R.string.hc_public_next_button_txt), next.text)
        next.performClick()
        val ok = guide()?.findViewById<TextView>(R.id.tv_pic_switch_guide_next) ?: throw AssertionError("no bubble at the fold button")
        ok.performClick()
        assertNull(guide())
        assertEquals(listOf(true, true), listOf(AppPreferences.homeCardGuideMore.get(), AppPreferences.homeGuideCardPicSwitch.get()))
    }

    /**
     * A guide put off while the tab is hidden (a load of the list ends while the service tab is shown) shows once the
     * home tab is shown again: the fold button's bubble, after the more button's was seen.
     */
    @Test
    fun aGuidePutOffWhileTheTabIsHiddenShowsWhenItIsShownAgain() {
        val (activity, guide) = openHomeTabToItsFirstBubble()
        activity.findViewById<View>(R.id.tab_convergence_layout).performClick()
        val home = activity.supportFragmentManager.findFragmentByTag("tab0") as HomeChannelListFragment
        val cards = home.childFragmentManager.fragments.filterIsInstance<HomeCard2ViewPagerFragment>().first().channelListFragment!!
        LoginDataLoader.load()
        waitFor { cards.guideHelper?.currentGuide != null }
        assertEquals(HomeGuideHelper.PIC_TYPE, cards.guideHelper?.currentGuide?.type)
        assertNull(guide())
        activity.findViewById<View>(R.id.tab_myvstone_layout).performClick()
        waitFor { layOutCards(activity); guide() != null }
        assertNotNull(guide()?.findViewById<View>(R.id.tv_pic_switch_guide_next))
    }

    /** H2: the sound button on a chime's card mutes the chime: the cloud keeps its volume at 0. */
    @Test
    fun aChimesCardMutesIt() {
        val activity = openHomeTab()
        var sound: View? = null
        waitFor {
            val list = layOutCards(activity)?.apply { scrollToPosition(adapter!!.itemCount - 1); layout(0, 0, 1000, 4000) }
            sound = list?.children.orEmpty().mapNotNull { it.findViewById<View>(R.id.iv_device_operate_disturb) }.firstOrNull { it.isShown }
            sound != null
        }
        sound!!.performClick()
        val chime = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "CH1234567" }
        waitFor { synchronized(session.cloud.state) { chime.configs["1:ChimeMusic"] }!!.contains("\"volume\":0") }
        assertEquals(true, synchronized(session.cloud.state) { chime.configs["1:ChimeMusic"] }!!.contains("\"volume\":0"))
    }

    /** The entrance door's card, its door closed, offers what its lock does: to open the door, as the lock's question asks. */
    @Test
    fun anEntranceCardOffersWhatItsLockDoes() {
        val activity = openHomeTab()
        var card: View? = null
        waitFor {
            val list = layOutCards(activity)
            (0 until (list?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list!!.scrollToPosition(position)
                list.layout(0, 0, 1000, 4000)
                list.children.firstOrNull {
                    it.findViewById<TextView>(R.id.device_name_tv)?.text == "Lobby door" && it.findViewById<View>(R.id.entrance_lock_iv)?.isShown == true
                }
            }.also { card = it } != null
        }
        assertEquals("Open door", card!!.findViewById<TextView>(R.id.door_status_tv).text.toString())
        val lock = card!!.findViewById<ImageView>(R.id.entrance_lock_iv)
        assertEquals(R.drawable.ic_common_entrance_open_lock, shadowOf(lock.drawable).createdFromResId)
        lock.performClick()
        val asks = {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == activity.getString(R.string.execute_open_door)
            }
        }
        waitFor(asks)
        assertTrue(asks())
    }

    /** A camera card's no-disturb icon turns its alarm on in the cloud, and then offers to turn it off. */
    @Test
    fun aCamerasNoDisturbIconTurnsItsAlarmOn() {
        val activity = openHomeTab()
        val icon = { cards(activity).mapNotNull { it.findViewById<ImageView>(R.id.disturb_iv) }.firstOrNull { it.isShown } }
        waitFor { icon() != null }
        icon()!!.performClick()
        val camera = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        waitFor { shadowOf(icon()!!.drawable).createdFromResId == R.drawable.ic_common_message_close_disturb }
        assertEquals(1, synchronized(session.cloud.state) { camera.defence })
        assertEquals(R.drawable.ic_common_message_close_disturb, shadowOf(icon()!!.drawable).createdFromResId)
    }

    /** A visitor who holds devices is offered the account upgrade in the banner above the list, beside its button's label. */
    @Test
    fun aVisitorIsOfferedTheUpgradeUnderItsLabel() {
        AppPreferences.loginMode.set(2)
        val activity = openHomeTab()
        var label: TextView? = null
        waitFor {
            label = activity.findViewById<TextView>(R.id.business_upgrade_tv)?.takeIf { it.isShown }
            label != null
        }
        assertEquals("You're signed in as a guest. Register to keep your devices.", activity.findViewById<TextView>(R.id.business_msg_tv).text.toString())
        assertEquals("Upgrade", label?.text?.toString())
    }
}

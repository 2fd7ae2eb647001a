package com.hikvision.hikconnect.msg.v2.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.msg.R
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.page.calling.CallingMessageListFragment
import com.hikvision.hikconnect.msg.page.deviceexp.DeviceExceptionLogListFragment
import com.hikvision.hikconnect.msg.page.event.EventMessageListFragment
import com.hikvision.hikconnect.msg.page.linkage.LinkageRecordListFragment
import com.hikvision.hikconnect.msg.page.pyronix.PyronixMessageListFragment
import com.hikvision.hikconnect.msg.page.service.ServiceMessageListFragment
import unnamed.MessageTabHelper

/**
 * The messages tab of a signed-in account: a strip of the message kinds that have something to
 * show (MessageTabHelper keeps which) over the list page of the chosen kind. Each page is made once
 * and kept; choosing another tab hides it and shows the other. The title's more button opens the
 * shown page's menu (read all, edit, settings); in edit mode the title offers cancel and select
 * all, and the bar below the page deletes or marks read what is selected (all when nothing is).
 */
class HcMessageFragment : BaseFragment(), MessageTabHelper.MessageTabListener,
    BaseMessageListFragment.MessageListCallback {

    private var tabLayout: TabLayout? = null

    private var shownTabs: List<HcMessageTabModel> = emptyList()

    /** The tab asked for as the page opened (the one chosen last, or a push's), chosen once its source shows it. */
    private var askedTab: HcMessageTabModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hc_message_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.msg_tab_layout)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.tag as HcMessageTabModel)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        view.findViewById<View>(R.id.iv_hc_message_title_more).setOnClickListener { shownPage()?.onViewAttached(it) }
        view.findViewById<View>(R.id.iv_hc_message_edit_cancel).setOnClickListener { setLoading(false) }
        view.findViewById<View>(R.id.iv_hc_message_title_edit_select_all).setOnClickListener {
            val page = shownPage() ?: return@setOnClickListener
            if (page.adapter?.isEditMode() == true) page.onPageReset() else page.onPageClear()
            onPageShown()
        }
        view.findViewById<View>(R.id.hc_message_edit_delete).setOnClickListener { shownPage()?.onListStart() }
        view.findViewById<View>(R.id.hc_message_edit_read).setOnClickListener { shownPage()?.onListEnd() }
        MessageTabHelper.listeners.add(this)
        askedTab = MessageTabHelper.currentTab
        onVisibleTabsChanged(MessageTabHelper.getVisibleTabs())
    }

    /** The list page shown, when it is one with a menu and an edit mode. */
    private fun shownPage(): BaseMessageListFragment<*>? =
        childFragmentManager.findFragmentByTag(MessageTabHelper.currentTab.name) as? BaseMessageListFragment<*>

    /** A page's edit item (or a long press) turns edit mode on; an action's end or cancel turns it off. */
    override fun setLoading(isLoading: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.iv_hc_message_edit_cancel).visibility = if (isLoading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_hc_message_title_edit_select_all).visibility = if (isLoading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.hc_message_edit_bar).visibility = if (isLoading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_hc_message_title_more).visibility =
            if (!isLoading && MessageTabHelper.currentTab in MENU_TABS) View.VISIBLE else View.GONE
        shownPage()?.onRefreshState(isLoading)
        onPageShown()
    }

    /** The edit bar names what its buttons do with the rows selected now. */
    override fun onPageShown() {
        val view = view ?: return
        val none = shownPage()?.adapter?.getSelectedIds().isNullOrEmpty()
        view.findViewById<TextView>(R.id.hc_message_edit_delete).setText(if (none) R.string.clear else R.string.delete)
        view.findViewById<TextView>(R.id.hc_message_edit_read).setText(if (none) R.string.make_all_read else R.string.make_read)
    }

    /** A page's counts changed (read, deleted): each tab's source is asked again. */
    override fun onRetry() {
        context?.let { MessageTabHelper.updateMessageTab(it) }
    }

    override fun onResume() {
        super.onResume()
        // The panel messages live on the phone and the others on the cloud: each time the page
        // shows, every tab's source is asked whether it has something.
        context?.let { MessageTabHelper.updateMessageTab(it) }
    }

    override fun onDestroyView() {
        MessageTabHelper.listeners.remove(this)
        shownTabs = emptyList()
        super.onDestroyView()
    }

    override fun onVisibleTabsChanged(visibleTabs: List<HcMessageTabModel>) {
        val layout = tabLayout ?: return
        val tabs = visibleTabs
        if (tabs == shownTabs) {
            return
        }
        shownTabs = tabs
        val asked = askedTab
        val current = listOf(asked, MessageTabHelper.currentTab).firstOrNull { it in tabs } ?: tabs.first()
        layout.removeAllTabs()
        for (tab in tabs) {
            layout.addTab(layout.newTab().setText(tab.titleTextRes).setTag(tab), tab == current)
        }
        askedTab = asked?.takeIf { it !in tabs }
    }

    override fun onEnabledTabsChanged(tabs: List<HcMessageTabModel>) = onVisibleTabsChanged(tabs)

    override fun onRefresh() = onVisibleTabsChanged(MessageTabHelper.getVisibleTabs())

    private fun showPage(tab: HcMessageTabModel) {
        // Another page ends edit mode; the same page chosen again as the tabs are laid out anew keeps it.
        if (tab != MessageTabHelper.currentTab && view?.findViewById<View>(R.id.hc_message_edit_bar)?.visibility == View.VISIBLE) setLoading(false)
        MessageTabHelper.currentTab = tab
        view?.findViewById<View>(R.id.iv_hc_message_title_more)?.visibility = if (tab in MENU_TABS) View.VISIBLE else View.GONE
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.filter { it.tag != tab.name }.forEach { transaction.hide(it) }
        val page = childFragmentManager.findFragmentByTag(tab.name)
        if (page == null) {
            transaction.add(R.id.msg_page_container, createPage(tab), tab.name)
        } else {
            transaction.show(page)
        }
        // At once, so that a second choice in the same pass finds the page and adds no other.
        transaction.commitNowAllowingStateLoss()
    }

    /** The list page of each kind, which tells this page of its edit mode and counts. */
    private fun createPage(tab: HcMessageTabModel): BaseMessageListFragment<*> = when (tab) {
        HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB -> EventMessageListFragment()
        HcMessageTabModel.TYPE_CALL_MESSAGE_TAB -> CallingMessageListFragment()
        HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB -> PyronixMessageListFragment()
        HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB -> ServiceMessageListFragment()
        HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB -> DeviceExceptionLogListFragment()
        HcMessageTabModel.TYPE_SYSTEM_MESSAGE -> LinkageRecordListFragment()
    }.also { it.listener = this }

    private companion object {
        /** The tabs whose pages have the menu (read all, edit, settings). */
        val MENU_TABS = setOf(
            HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB,
            HcMessageTabModel.TYPE_CALL_MESSAGE_TAB,
            HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB
        )
    }
}

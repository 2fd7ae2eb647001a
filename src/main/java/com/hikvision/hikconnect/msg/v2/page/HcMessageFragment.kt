package com.hikvision.hikconnect.msg.v2.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.msg.R
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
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
 * and kept; choosing another tab hides it and shows the other.
 */
class HcMessageFragment : BaseFragment(), MessageTabHelper.MessageTabListener {

    private var tabLayout: TabLayout? = null

    private var shownTabs: List<HcMessageTabModel> = emptyList()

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
        MessageTabHelper.listeners.add(this)
        onVisibleTabsChanged(MessageTabHelper.getVisibleTabs())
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
        val tabs = visibleTabs.filter { createPage(it) != null }
        if (tabs == shownTabs) {
            return
        }
        shownTabs = tabs
        val current = if (tabs.contains(MessageTabHelper.currentTab)) MessageTabHelper.currentTab else tabs.first()
        layout.removeAllTabs()
        for (tab in tabs) {
            layout.addTab(layout.newTab().setText(tab.titleTextRes).setTag(tab), tab == current)
        }
    }

    override fun onEnabledTabsChanged(tabs: List<HcMessageTabModel>) = onVisibleTabsChanged(tabs)

    override fun onRefresh() = onVisibleTabsChanged(MessageTabHelper.getVisibleTabs())

    private fun showPage(tab: HcMessageTabModel) {
        MessageTabHelper.currentTab = tab
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.filter { it.tag != tab.name }.forEach { transaction.hide(it) }
        val page = childFragmentManager.findFragmentByTag(tab.name)
        if (page == null) {
            transaction.add(R.id.msg_page_container, createPage(tab)!!, tab.name)
        } else {
            transaction.show(page)
        }
        transaction.commitAllowingStateLoss()
    }

    /** The list page of each kind. */
    private fun createPage(tab: HcMessageTabModel): Fragment? = when (tab) {
        HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB -> EventMessageListFragment()
        HcMessageTabModel.TYPE_CALL_MESSAGE_TAB -> CallingMessageListFragment()
        HcMessageTabModel.TYPE_PYRONIX_MESSAGE_TAB -> PyronixMessageListFragment()
        HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB -> ServiceMessageListFragment()
        HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB -> DeviceExceptionLogListFragment()
        HcMessageTabModel.TYPE_SYSTEM_MESSAGE -> LinkageRecordListFragment()
    }
}

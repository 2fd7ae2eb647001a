/*
 * Makes the tab record at the selected tab's position the fragment's current one and reloads
 * messages. Selecting the record that is already current does nothing, and unselect and reselect
 * events are ignored.
 */
package unnamed

import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.liveplay.vis.component.message.page.VisMessageListFragment

class MessageTabListener(val fragment: VisMessageListFragment) :
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Records are looked up by tab position, so tab order must match record order; the check
        // compares identity, not equality.
        if (fragment.mCurrentTab === fragment.mTabRecords.valueAt(tab.position)) {
            // ignore duplicated
            return
        }
        fragment.mCurrentTab = fragment.mTabRecords.valueAt(tab.position)
        if (fragment.mCurrentTab.refreshOnSelect) {
            fragment.loadMessages()
        } else {
            fragment.loadMessages()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

}

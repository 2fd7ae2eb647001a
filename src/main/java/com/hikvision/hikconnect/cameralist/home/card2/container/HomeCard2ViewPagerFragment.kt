/*
 * Hosts the card-mode home screen as a ViewPager2 with a device tab and, when favourite devices
 * exist, a collect tab placed first. onViewCreated builds the tab list, wires the pager, the
 * TabLayout mediator and the listeners, then restores the tab saved in BannerConfig.HOME_CARD_TAB;
 * onStop writes selectedTabType back there. refreshTabs rebuilds tabModels on every resume and on
 * refresh requests, and the inner adapter reads that same list, so list changes must be followed
 * by notifyDataSetChanged. onTabVisibilityChanged toggles the tab strip and the parent's title
 * buttons in card mode.
 */
package com.hikvision.hikconnect.cameralist.home.card2.container

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListFragment
import com.hikvision.hikconnect.cameralist.home.collect.HomeCollectionListFragment
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import unnamed.BannerConfig
import unnamed.BaseView
import unnamed.ChannelSelectManager
import unnamed.Logger
import unnamed.HomeCard2PageChangeListener as PageChangeListener
import unnamed.PageListener
import unnamed.R
import unnamed.TabSelectedListener
import unnamed.UserManager

class HomeCard2ViewPagerFragment : BaseFragment(), BaseView, View.OnClickListener, PageListener {
    /**
     * Latest device page built by createFragment; replaced each time the pager asks for a new
     * device page.
     */
    var channelListFragment: HomeCard2ChannelListFragment? = null
    var collectionListFragment: HomeCollectionListFragment? = null
    /**
     * Reset to true in onDestroy, but onResume clears it before checking it, so refreshTabs runs
     * on every resume, the first one included.
     */
    var firstResume = true
    /**
     * Type code of the tab last selected here; null until onViewCreated sets it, and persisted in
     * onStop.
     */
    var selectedTabType: Int? = null
    /**
     * Read by ViewPagerAdapter for item count, ids and view types; it is first assigned in
     * onViewCreated, and any access before that throws.
     */
    lateinit var tabModels: MutableList<HomeCard2TabModel>
    lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Called by TabLayoutMediator for each position; inflates the custom tab layout and sets its
     * title from the model at that index.
     */
    private fun bindTabView(tab: TabLayout.Tab, i: Int) {
        tab.setCustomView(R.layout.view_hc_camera_custom_tab)
        val value = tab.customView?.findViewById<TextView>(R.id.camera_list_tab_layout_tv)
        if (tabModels.isNotEmpty() && value != null) {
            value.setText(tabModels.get(i).titleTextRes)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshTabs() {
        // The list is cleared in place; the device tab is re-added, and the collect tab goes in
        // front only when both the collected-device list and the favourite devices are non-empty,
        // unlike onViewCreated, which checks favourites only.
        if (tabModels.isNotEmpty()) {
            tabModels.clear()
        }

        val selectedCollectDeviceList = CameraListUtils.instance.getCollectDevices()
        this.tabModels.add(HomeCard2TabModel.TYPE_DEVICE_TAB)

        val favoriteDevices = ChannelSelectManager.getInstance().favoriteDevices
        if (selectedCollectDeviceList.isNotEmpty() && favoriteDevices.isNotEmpty()) {
            tabModels.add(0, HomeCard2TabModel.TYPE_COLLECT_TAB)
        }
        // The device tab was just added, so this branch always runs.
        if (tabModels.isNotEmpty()) {
            val adapter: RecyclerView.Adapter<*>? = requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).adapter
            adapter?.notifyDataSetChanged()
            requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout).visibility =
                if (tabModels.contains(HomeCard2TabModel.TYPE_COLLECT_TAB)) View.VISIBLE else View.GONE

            // Re-selection runs only when the stored type is null or is no longer the first tab.
            // Example: with tabs [collect(2), device(1)] and selectedTabType 1, indexOfFirst gives
            // 1 and the pager moves to page 1; with null, no tab matches and the page is left as
            // it is.
            val firstTabType: Int = tabModels[0].type
            if (selectedTabType == null || firstTabType != selectedTabType!!.toInt()) {
                val index: Int = tabModels.indexOfFirst(predicate = { it.type == selectedTabType })
                if (index > -1) {
                    requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).setCurrentItem(index)
                    selectedTabType = tabModels[index].type
                    Logger.d("HomeCard2ViewPagerFragment", "refreshTab:$selectedTabType")
                }
            }
        }
    }

    /**
     * Skipped when the fragment is not attached, since refreshTabs reaches the view through
     * requireView.
     */
    override fun onRefreshRequested() {
        if (!isAdded) {
            return
        }
        refreshTabs()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.camera_list_viewpager_view_fragment, viewGroup, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        firstResume = true
    }

    /**
     * Forwards hidden changes to every child fragment, so the pager pages see when this host is
     * shown or hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        for (fragment in childFragmentManager.fragments) {
            fragment.onHiddenChanged(hidden)
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
        if (!firstResume) {
            refreshTabs()
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves only a non-null type, so while nothing is selected the earlier saved value stays
        // in place.
        selectedTabType?.let { BannerConfig.HOME_CARD_TAB.set(it) }
        Logger.d("HomeCard2ViewPagerFragment", "save tab after:" + BannerConfig.HOME_CARD_TAB.get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial list decides on the collect tab from favourite devices alone; when added,
        // the collect tab sits at index 0 and becomes the default selection below.
        tabModels = mutableListOf<HomeCard2TabModel>(HomeCard2TabModel.TYPE_DEVICE_TAB)

        val favoriteDevices = ChannelSelectManager.getInstance().favoriteDevices
        val isEmpty = favoriteDevices.isNullOrEmpty()
        if (!isEmpty) {
            tabModels.add(0, HomeCard2TabModel.TYPE_COLLECT_TAB)
        }
        selectedTabType = tabModels[0].type
        Logger.d("HomeCard2ViewPagerFragment", "init:$selectedTabType")

        // adapter
        val pageLimit = if (tabModels.size > 0) tabModels.size else 1
        // The limit equals the number of tabs, so every page stays alive offscreen.
        requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).offscreenPageLimit = pageLimit
        // Swiping is disabled; pages change only through tab selection or setCurrentItem.
        requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).isUserInputEnabled = false
        viewPagerAdapter = ViewPagerAdapter(this, this)
        requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).adapter = viewPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).registerOnPageChangeCallback(PageChangeListener(this))
        requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout).addOnTabSelectedListener(TabSelectedListener())
        // The mediator is attached after the adapter has been set, because attach requires the
        // ViewPager2 to already have an adapter.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout), requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager), TabLayoutMediator.TabConfigurationStrategy() { tab, position -> bindTabView(tab, position) }).attach()
        val selectTabType: Int? = BannerConfig.HOME_CARD_TAB.get()
        // Restores the saved tab. Example: with tabs [collect(2), device(1)] and a saved value of
        // 1, index 1 is found and the device page is selected; a saved type that no tab has leaves
        // the selection on index 0.
        if (selectedTabType!!.toInt() != selectTabType) {
            if (tabModels.isNotEmpty()) {
                val index = tabModels.indexOfFirst { it.type == selectTabType }
                if (index > -1) {
                    requireView().findViewById<ViewPager2>(R.id.camera_list_view_pager).setCurrentItem(index)
                    selectedTabType = tabModels.get(index).type
                }
            }
        }
        if (tabModels.contains(HomeCard2TabModel.TYPE_COLLECT_TAB)) {
            requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout).visibility = View.GONE
        }
    }

    override fun onTabVisibilityChanged(visible: Boolean) {
        // The whole method acts only in card home mode.
        if (BannerConfig.HOME_MODE.get() == HomeMode.CARD.tag) {
            Logger.d("HomeCard2ViewPagerFragment", "tab visible:$visible")
            // When a collect tab exists, the strip stays visible either way.
            if (tabModels.contains(HomeCard2TabModel.TYPE_COLLECT_TAB)) {
                requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TabLayout>(R.id.camera_list_tab_layout).visibility = if (visible) View.VISIBLE else View.GONE
            }

            val parentFragment: HomeChannelListFragment? = parentFragment as? HomeChannelListFragment
            if (BannerConfig.HOME_MODE.get() == HomeMode.CARD.tag) {
                // Title buttons are changed only when the parent is a HomeChannelListFragment and
                // Constant.titleButtonsFixed is false.
                if (parentFragment != null && !Constant.titleButtonsFixed) {
                    if (visible) {
                        // The first title button is shown only when the INDEX_LIST_MODE gray
                        // config is 1 and the user's list mode switch is enabled; the other two
                        // are always shown while visible.
                        val isCardYTSwitchOpen: Boolean = (GrayConfigType.INDEX_LIST_MODE.get() as Number).toInt() == 1 && UserManager.instance.isListModeSwitchEnabled()
                        parentFragment.requireView().findViewById<ImageView>(R.id.title_left_one_btn).visibility = if (isCardYTSwitchOpen) View.VISIBLE else View.GONE
                        parentFragment.requireView().findViewById<ImageView>(R.id.title_left_two_btn).visibility = View.VISIBLE
                        parentFragment.requireView().findViewById<ImageView>(R.id.title_left_three_btn).visibility = View.VISIBLE
                        return
                    }
                    // When not visible, all three title buttons are hidden.
                    parentFragment.requireView().findViewById<ImageView>(R.id.title_left_one_btn).visibility = View.GONE
                    parentFragment.requireView().findViewById<ImageView>(R.id.title_left_two_btn).visibility = View.GONE
                    parentFragment.requireView().findViewById<ImageView>(R.id.title_left_three_btn).visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(view: View) {
    }

    /**
     * Stable ids come from each tab's uniqueId, so FragmentStateAdapter can keep or drop pages
     * correctly when the tab list changes.
     */
    inner class ViewPagerAdapter(frag: Fragment, val listener: PageListener) : FragmentStateAdapter(frag.childFragmentManager, frag.lifecycle) {

        override fun getItemId(i: Int): Long {
            return try {
                // An out-of-range index is caught and yields 0, which matches no tab's id.
                tabModels.get(i).uniqueId
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        }

        override fun getItemViewType(i: Int): Int {
            return try {
                // The fallback 0 matches neither tab type, so createFragment builds a plain device
                // page for it.
                tabModels.get(i).type
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        override fun getItemCount(): Int {
            return tabModels.size
        }

        /**
         * Maps an id back to its enum and reports whether that tab is still listed. For example,
         * 0x1002 after the collect tab has been removed returns false, and the pager then discards
         * that page's fragment.
         */
        override fun containsItem(j: Long): Boolean {
            val model = HomeCard2TabModel.values().firstOrNull { it.uniqueId == j } ?: return false
            return tabModels.contains(model)
        }

        override fun createFragment(i: Int): Fragment {
            var item: BaseFragment

            // Device and collect pages get a new instance, which is kept in the field. Only device
            // fragments receive the page callback.
            if (getItemViewType(i) == HomeCard2TabModel.TYPE_DEVICE_TAB.type) {
                item = HomeCard2ChannelListFragment().also { channelListFragment = it; it.pageCallback = listener }
            } else if (getItemViewType(i) == HomeCard2TabModel.TYPE_COLLECT_TAB.type) {
                collectionListFragment = HomeCollectionListFragment()
                item = collectionListFragment!!
            } else {
                // Unknown view types also get a device page with the callback, but that page is
                // not stored in channelListFragment.
                item = HomeCard2ChannelListFragment()
                item.pageCallback = listener
            }

            return item
        }
    }
}

/*
 * Shows a tabbed page of service device lists, with one tab for each service that the launching
 * intent reports as non-empty. onCreate builds parallel titles and fragments lists, hands both to
 * a pager adapter, links the pager to the tab strip and then opens the requested tab. The activity
 * registers with the device list loader for its whole lifetime. Each time loading finishes, it
 * asks the trust, health monitoring and ARC fragments to refresh.
 */
package com.hikvision.hikconnect.convergence.page.service.detail

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import unnamed.CloudStorageDeviceListFragment
import unnamed.Logger2
import unnamed.NoOpPageChangeListener
import unnamed.R
import unnamed.ServicePagerAdapter
import unnamed.ViewIds7

class ServiceDetailTabActivity : BaseActivity(), DeviceListListener<DeviceInfoExt, CameraInfoExt> {

    /**
     * titles and fragments are filled together in onCreate, so the same index names and holds one
     * tab.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service_detail_tab_activity)
        DeviceManager.getListLoader().registerListener(this)
        val titleBar = findViewById<TitleBar>(ViewIds7.title_bar)
        titleBar.addLeftButton(titleBar.backDrawable, 0) { onBackClicked(it) }
        // Tabs are added in a fixed order (trust, health monitoring, ARC, cloud storage), each
        // only when its count extra is non-zero or the cloud list is non-empty; when none apply,
        // the pager has no pages.
        if (intent.getIntExtra("TRUST_DEVICE_NUM", 0) != 0) {
            titles.add(getString(R.string.device_setting_authorize_services))
            fragments.add(TrustDeviceListFragment())
        }

        if(intent.getIntExtra("HEALTH_DEVICE_NUM", 0) != 0){
            titles.add(getString(R.string.saas_health_monitoring_service))
            fragments.add(HealthMonitoringDeviceListFragment())
        }

        if (intent.getIntExtra("ARC_DEVICE_NUM", 0) != 0) {
            titles.add(getString(R.string.site_device_policy_arc))
            fragments.add(ArcDeviceListFragment())
        }

        val cloudStorageList =
            intent.getParcelableArrayListExtra<CloudDeviceChannelItem>("CLOUD_STORAGE_DEVICE_LIST")
        if (!cloudStorageList.isNullOrEmpty()) {
            titles.add(getString(R.string.cloud))
            fragments.add(
                CloudStorageDeviceListFragment(
                    cloudStorageList
                )
            )
        }

        findViewById<TabLayout>(ViewIds7.service_detail_title_tab)?.removeAllTabs()
        val titleSize = titles.size
        if (titleSize > 0) {
            for (i in 0 until titleSize) {
                findViewById<TabLayout>(ViewIds7.service_detail_title_tab)?.addTab(
                    findViewById<TabLayout>(ViewIds7.service_detail_title_tab).newTab()
                        .setText(titles[i])
                )
            }
        }
        findViewById<TabLayout>(ViewIds7.service_detail_title_tab)?.tabMode = TabLayout.MODE_SCROLLABLE
        findViewById<TabLayout>(ViewIds7.service_detail_title_tab)?.tabGravity = TabLayout.GRAVITY_FILL
        // The pager has no adapter yet at this point, so its current item is 0 and this selects
        // the first tab.
        findViewById<TabLayout>(ViewIds7.service_detail_title_tab)?.getTabAt(findViewById<ViewPager>(ViewIds7.srivice_content).currentItem)
            ?.select()

        Logger2.logDebug("ServiceDetailTabActivity", "initViews()")
        val adapter = ServicePagerAdapter(supportFragmentManager)
        adapter.tabTitles = titles
        adapter.fragments = fragments
        // At most four tabs can be added, so keeping three pages on each side alive keeps every
        // fragment's page alive once it has been created.
        findViewById<ViewPager>(ViewIds7.srivice_content).offscreenPageLimit = 3
        findViewById<ViewPager>(ViewIds7.srivice_content).adapter = adapter
        findViewById<ViewPager>(ViewIds7.srivice_content).setOnPageChangeListener(NoOpPageChangeListener())
        findViewById<ViewPager>(ViewIds7.srivice_content).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById(ViewIds7.service_detail_title_tab)
            )
        )
        // setupWithViewPager rebuilds the tab strip from the pager adapter, replacing the tabs
        // added by hand above.
        findViewById<TabLayout>(ViewIds7.service_detail_title_tab)?.setupWithViewPager(
            findViewById<ViewPager>(
                ViewIds7.srivice_content
            )
        )
        // Out-of-range indexes fall back to the first tab; with three tabs, both 5 and -1 give 0.
        val defaultTabIndex = intent.getIntExtra("KEY_TAB_INDEX", 0)
        val currentItem = if (defaultTabIndex < 0 || defaultTabIndex >= fragments.size) {
            0
        } else {
            defaultTabIndex
        }
        findViewById<ViewPager>(ViewIds7.srivice_content).currentItem = currentItem
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate, so the loader stops calling
        // onFinish on a destroyed activity.
        DeviceManager.getListLoader().unregisterListener(this)
    }

    //刷新
    override fun onFinish() {
        super.onFinish()

        // Only these three fragment types are refreshed; the cloud storage fragment is left as it
        // is.
        if (!fragments.isEmpty()) {
            for (i in fragments.indices) {
                if (fragments[i] is TrustDeviceListFragment) {
                    (fragments[i] as TrustDeviceListFragment).refreshDeviceList()
                }
                if (fragments[i] is HealthMonitoringDeviceListFragment) {
                    (fragments[i] as HealthMonitoringDeviceListFragment).refreshDeviceList()
                }
                if (fragments[i] is ArcDeviceListFragment) {
                    (fragments[i] as ArcDeviceListFragment).refreshDeviceList()
                }
            }
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }
}

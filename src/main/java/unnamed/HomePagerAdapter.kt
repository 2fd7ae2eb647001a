/*
 * Serves the panel home's pager three fixed fragments and keeps the presenter's latest data
 * (subsystems, devices, loading flag, check mode, panel state) in its own fields. Each setter
 * stores its part and calls apply, which pushes everything into whichever fragments have views. A
 * view-created hook calls apply again, so data that arrived before a page was built shows once it
 * is. Check mode is held on each SubsysInfo, and the checked ids are read back from that same
 * list.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainContract
import com.hikvision.hikconnect.axiom2.main.BaseMainFragment
import com.hikvision.hikconnect.axiom2.main.DeviceFragment
import com.hikvision.hikconnect.axiom2.main.StatusFragment
import com.hikvision.hikconnect.axiom2.main.SubsysFragment
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * The three pages of the panel home: subsystems, devices and the panel's own state. What the
 * presenter shows is kept here and put on a page as soon as the page's view exists: the
 * subsystems, the panel's devices (DeviceFragment, a row each) and the panel's state.
 */
class HomePagerAdapter(activity: FragmentActivity, private val cardListener: CardItemClickListener) :
    FragmentStateAdapter(activity) {

    /**
     * These are built once and returned by createFragment, so apply can cast by index: 0 is
     * subsystems, 1 is devices and 2 is status.
     */
    val fragments: List<BaseMainFragment> = listOf(SubsysFragment(), DeviceFragment(), StatusFragment())
    private val context: Context = activity

    private var subsysList: MutableList<SubsysInfo>? = null
    private var deviceList: List<DeviceInfo>? = null
    private var loading = false
    private var checkMode = false
    private var hostStatus: AlarmHostStatusResp.HostStatus? = null
    private var battery: BatteryResp? = null
    private var communication: CommuniStatusResp? = null

    init {
        fragments.forEach { it.mainView = activity as? Axiom2MainContract.Axiom2MainView }
        // This is registered without recursion, so only fragments directly under the activity's
        // manager are reported, and only these three pass the membership check.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f in fragments) apply()
            }
        }, false)
    }

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun setSubsysList(list: List<SubsysInfo>, listener: CardItemClickListener) {
        // A new list takes on the current check mode before it is stored.
        list.forEach { it.checkMode = checkMode }
        // A mutable list is kept as the same object, so apply can compare by identity and reuse
        // the adapter when that list comes back.
        subsysList = list as? MutableList<SubsysInfo> ?: list.toMutableList()
        apply()
    }

    fun setDeviceList(list: List<DeviceInfo>) {
        deviceList = list
        apply()
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
        apply()
    }

    fun setHostStatus(status: AlarmHostStatusResp.HostStatus?, batteryResp: BatteryResp?, communiStatusResp: CommuniStatusResp?) {
        hostStatus = status
        battery = batteryResp
        communication = communiStatusResp
        apply()
    }

    /**
     * A subsystem was added under this name: the add dialog starts afresh.
     */
    fun updateName(name: String) {
        fragments[0].refreshData()
    }

    /**
     * Leaving check mode also unchecks every subsystem, so getCheckedSubsysIds is then empty.
     */
    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
        subsysList?.forEach {
            it.checkMode = checkMode
            if (!checkMode) it.isChecked = false
        }
        apply()
    }

    fun getCheckedSubsysIds(): ArrayList<Int> = ArrayList(subsysList.orEmpty().filter { it.isChecked }.map { it.id })

    private fun apply() {
        val subsysFragment = fragments[0] as SubsysFragment
        subsysList?.let { list ->
            subsysFragment.subsysRecyclerView?.let { rv ->
                val adapter = subsysFragment.subsysAdapter
                // A new adapter is built only when none exists or the list object changed;
                // otherwise the same list was changed in place and only needs a redraw.
                if (adapter == null || adapter.list !== list) {
                    subsysFragment.subsysAdapter = SubsystemListAdapter(list, context, cardListener, R.layout.item_subsystem_axiom2_component)
                        .apply { subsysFragment.footerView?.let { addFooterView(it) } }
                    rv.adapter = subsysFragment.subsysAdapter
                } else {
                    adapter.notifyDataSetChanged()
                }
            }
            subsysFragment.selectAllText?.visibility = if (checkMode) View.VISIBLE else View.GONE
        }
        val deviceFragment = fragments[1] as DeviceFragment
        deviceFragment.recyclerView?.let { rv ->
            val adapter = deviceFragment.adapter ?: DeviceListAdapter(deviceFragment).also {
                it.footer = deviceFragment.footerView
                deviceFragment.adapter = it
            }
            if (rv.adapter !== adapter) rv.adapter = adapter
            // With no device list yet, the adapter keeps its rows; the loading flag is set either
            // way.
            deviceList?.let { adapter.setDevices(it) }
            adapter.loading = loading
        }
        val statusFragment = fragments[2] as StatusFragment
        // Status is shown only once the status page has a root view; the page also receives the
        // raw responses.
        if (statusFragment.rootView != null) showStatus(statusFragment)
    }

    private fun showStatus(page: StatusFragment) {
        page.hostStatus = hostStatus
        page.batteryResp = battery
        page.communiStatusResp = communication
        val host = hostStatus
        // Only an explicit false reads as AC off, so a null status reads as on; tamper likewise
        // shows normal unless it is true.
        page.chargeText?.text = context.getString(if (host?.ACConnect == false) R.string.ax2_ac_power_off else R.string.ax2_ac_power_on)
        page.deviceBoxStatusText?.text = context.getString(if (host?.tamperEvident == true) R.string.ax2_tamper_open else R.string.ax2_tamper_normal)
        // For example, a percent of 80 shows as 80%, and a missing battery or percent shows -.
        page.batteryText?.text = battery?.percent?.let { "$it%" } ?: "-"
        communication.let { comm ->
            page.ethernetText?.text = comm?.wired ?: "-"
            page.wifiText?.text = comm?.wifi ?: "-"
            page.wifiSignalText?.text = comm?.wifiSignal?.toString() ?: "-"
            page.mobileNetworkText?.text = comm?.mobile ?: "-"
            page.mobileSignalText?.text = comm?.mobileSignal?.toString() ?: "-"
            page.simCardText?.text = comm?.connectedSIM ?: "-"
            page.wifiNameText?.text = comm?.wifiName ?: "-"
            page.mobileOperatorText?.text = comm?.mobileOperator ?: "-"
            page.simNoText?.text = comm?.simNo ?: "-"
            page.dataText?.text = comm?.data ?: "-"
        }
    }
}

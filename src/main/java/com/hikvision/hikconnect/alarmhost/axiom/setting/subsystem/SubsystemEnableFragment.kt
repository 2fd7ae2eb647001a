/*
 * Loads the subsystem configuration from the panel, shows it as a checked list, and writes one
 * subsystem's enabled flag per tap. Both requests run on the io scheduler, answer on the main
 * thread, and stay in disposables until the view is destroyed. A successful write posts
 * RefreshSubsystemList, which this fragment itself receives and answers with a reload. A failed
 * write also reloads, so the list goes back to the panel's real state.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.model.SubsysStatusInfo
import com.hikvision.hikconnect.axiom2.eventbus.RefreshSubsystemList
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LinkedSubsystemAdapter
import unnamed.R

/**
 * The older alarm panel's subsystems, each checked while it is enabled (LinkedSubsystemAdapter); a tap enables or
 * disables it on the panel, and the list is read again once one changed (RefreshSubsystemList). The panel's
 * serial is the argument "deviceSerial".
 */
class SubsystemEnableFragment : Fragment() {

    private lateinit var listView: RecyclerView
    private val disposables = CompositeDisposable()
    /**
     * Read on each request. With no arguments it throws, and a missing key gives an empty serial.
     */
    private val deviceSerial get() = requireArguments().getString("deviceSerial").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = RecyclerView(inflater.context).apply {
            id = R.id.older_panel_subsystem_enable
            layoutManager = LinearLayoutManager(inflater.context)
        }
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView, so the reload event reaches
        // only a live list.
        EventBus.getDefault().register(this)
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Clearing disposes pending requests, so show and showFailed do not run after the view is
        // gone.
        disposables.clear()
    }

    private fun load() {
        disposables.add(Axiom2HttpUtil.getSubsysConfig(deviceSerial).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ show(it) }, { showFailed() }))
    }

    private fun show(resp: SubsysConfigResp) {
        val configs = resp.List.orEmpty().mapNotNull { it.subSys }
        // Entries without subSys are dropped. An unnamed subsystem gets the format name built from
        // its id, and an enabled flag of null counts as off.
        val subsystems = configs.map { SubsysStatusInfo(it.id, it.name ?: getString(R.string.subsystem_name_format, it.id.toString())) }
        val enabled = configs.filter { it.enabled == true }.mapNotNull { it.id }.toSet()
        listView.adapter = LinkedSubsystemAdapter(requireContext(), subsystems, object : LinkedSubsystemAdapter.SubsystemClickListener {
            // The clicked position goes to setEnabled as the subsystem number, with the opposite
            // of its current state. With enabled {1, 3}, position 1 sends (1, false) and position
            // 2 sends (2, true).
            override fun onItemClick(position: Int) = setEnabled(position, position !in enabled)
        }, enabled)
    }

    private fun showFailed() = Utils.showToast(context, R.string.hc_public_operational_fail)

    private fun setEnabled(id: Int, enabled: Boolean) {
        val item = SubsysConfigItem().apply { subSys = SubsysConfigItem.SubsysConfigInfo().also { it.id = id; it.enabled = enabled } }
        // On success the list is rebuilt through the event. On failure the toast is shown and the
        // list reloads directly, so the check returns to the panel's state.
        disposables.add(Axiom2HttpUtil.setSubsysConfig(deviceSerial, id, item).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ EventBus.getDefault().post(RefreshSubsystemList()) }, { showFailed(); load() }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedRefresh(event: RefreshSubsystemList) = load()
}

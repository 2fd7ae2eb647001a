/*
 * Loads the panel's arm fault list once into items, which the adapter shows. A tap on a row's
 * check box sets that item's selected flag and sends the whole list back. On failure the flag is
 * set back and the row redrawn; on success nothing more happens, since the box already shows the
 * new state.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultCfgResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultItem
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import unnamed.ArmFaultAdapter
import unnamed.R

/**
 * The faults the panel checks before arming (the system options' arm fault row): a row each with its check box; a tap
 * on the box checks or drops the fault at the panel, and the box goes back when the panel refuses.
 */
class ArmFaultActivity : BaseActivity() {
    /**
     * A bare BasePresenter, used only for subscribe and the device id.
     */
    private val presenter by lazy { BasePresenter(this) }
    private val items = ArrayList<ArmFaultItem>()
    private lateinit var adapter: ArmFaultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_arm_fault)
        adapter = ArmFaultAdapter(items)
        // The clicked child is taken as a CompoundButton, and its checked state is sent as the
        // wanted one.
        adapter.setOnItemChildClickListener { _, view, position -> switch(position, (view as CompoundButton).isChecked) }
        content.addView(RecyclerView(this).apply {
            // With an id, the list can save and restore its scroll state.
            id = R.id.rv_arm_fault
            layoutManager = LinearLayoutManager(context)
            adapter = this@ArmFaultActivity.adapter
        })
        setContentView(content)
        showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.getArmFaultCfg(presenter.mDeviceId), object : Axiom2Subscriber<ArmFaultCfgResp>(this) {
            override fun onFinish() = dismissWaitingDialog()
            override fun onNext(t: ArmFaultCfgResp) {
                items.clear()
                // A missing list leaves the page empty.
                items.addAll(t.ArmFaultList.orEmpty())
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun switch(position: Int, checked: Boolean) {
        val item = items[position]
        item.selected = checked
        showWaitingDialog()
        // Every fault is sent each time, with this one already changed.
        presenter.subscribe(Axiom2HttpUtil.setArmFaultCfg(presenter.mDeviceId, ArmFaultCfgResp().apply { ArmFaultList = items }),
            object : Axiom2Subscriber<BaseResponseStatusResp>(this) {
                override fun onFinish() = dismissWaitingDialog()
                override fun onError(e: Throwable) {
                    // Undoes the change both in the item and on screen, so the list matches the
                    // panel again.
                    item.selected = !checked
                    adapter.notifyItemChanged(position)
                    super.onError(e)
                }
                override fun onNext(t: BaseResponseStatusResp) {}
            })
    }
}

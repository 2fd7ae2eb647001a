/*
 * Shows the subsystems in a two-column grid and lets the user select them all or add one by name.
 * The first onCreateView inflates the main layout plus separate header and footer layouts. It
 * wires the footer's add button to the name dialog and the header's select-all label to the
 * adapter's items, then attaches a SubsysScrollListener that is given this fragment. The name
 * dialog is built lazily, kept in inputDialog and reused on later taps until refreshData clears
 * it. A confirmed name is checked against DeviceManager2's subsystem config list before mainView
 * is asked to show the configuration for it.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.InputDialog
import unnamed.R
import unnamed.StaggeredSpacingDecoration
import unnamed.StringResourceIds
import unnamed.SubsysScrollListener
import unnamed.SubsystemListAdapter

class SubsysFragment : BaseMainFragment() {

    var rootView: View? = null

    var subsysRecyclerView: RecyclerView? = null

    var slideInAnimation: Animation? = null

    var slideOutAnimation: Animation? = null

    var subsysAdapter: SubsystemListAdapter? = null

    var addButton: ImageView? = null

    var selectAllText: TextView? = null

    var footerView: View? = null

    private var headerView: View? = null

    /**
     * Select-all state. After each tap, the header label's selected look and every item's
     * isChecked follow it.
     */
    var allSelected: Boolean = false

    private var pendingFlag: Boolean = false

    /**
     * Built once by showAddSubsysDialog and then reused. A null value means the next tap rebuilds
     * it and reads the current length limit.
     */
    private var inputDialog: InputDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and wiring run only on the first call. Later calls return the cached view.
        if (null == rootView) {
            rootView = inflater.inflate(
                R.layout.fragment_subsys_axiom2_axiom2_component, container, false
            )
            // Header and footer are inflated with a null parent, so they get no layout params from
            // any container.
            footerView = inflater.inflate(R.layout.sub_sys_dev_footer_layout_axiom2_component, null)
            headerView =
                inflater.inflate(R.layout.layout_header_subsys_axiom2_component, null)

            subsysRecyclerView =
                rootView?.findViewById(R.id.rv_subsys)
            // activity!! throws if the fragment is not attached when its view is created.
            subsysRecyclerView?.layoutManager =
                GridLayoutManager(activity!!, 2)
            subsysRecyclerView?.addItemDecoration(
                StaggeredSpacingDecoration(
                    activity!!
                )
            )
            addButton =
                footerView?.findViewById(R.id.iv_add)

            addButton?.setOnClickListener {
                showAddSubsysDialog()
            }

            selectAllText =
                headerView?.findViewById(R.id.tv_select_all)

            // Toggles the checked state of every subsystem in the list
            selectAllText?.setOnClickListener {
                // The flag flips first, so starting from false, the first tap checks every item
                // and the second unchecks them all.
                allSelected = !allSelected

                val allChecked = allSelected
                subsysAdapter?.let {
                    // Writes straight into the adapter's data, then a single full refresh redraws
                    // every row.
                    for (item in it.data) {
                        item.isChecked = allChecked
                    }
                    it.notifyDataSetChanged()
                }
                selectAllText?.isSelected = allSelected
            }

            // Animations are loaded only when a context is present. Otherwise both fields stay
            // null.
            context?.let {
                slideOutAnimation = AnimationUtils.loadAnimation(it, R.anim.actionsheet_dialog_out)
                slideInAnimation = AnimationUtils.loadAnimation(it, R.anim.actionsheet_dialog_in)
            }
            subsysRecyclerView?.addOnScrollListener(SubsysScrollListener(this))
        }
        return rootView
    }

    private fun showAddSubsysDialog() {
        if (inputDialog == null) {
            // The capability reply is read from a cache keyed by its class name. A missing entry
            // or missing limit falls back to 32 characters.
            val subsysCapInfo = AreaPictureCache
                .isapiDataCache[SubsysCapResp::class.java.name] as SubsysCapResp?

            val inputLength = subsysCapInfo?.subSysCap?.name?.max ?: 32
            inputDialog = InputDialog(activity!!, object : InputDialog.InputCallback{
                override fun cancel() {

                }

                override fun onConfirm(input: String?) {
                    // Rejects null, empty and whitespace-only input. The untrimmed text is what
                    // gets compared and passed on, so " Home" and "Home" count as different names.
                    if (!input.isNullOrEmpty() && !input.trim().isNullOrEmpty()) {
                        // The first enabled subsystem is the one being configured. With none
                        // enabled, the confirm ends without any message.
                        val defaultConfig: SubsysConfigItem? = DeviceManager2.getInstance().subsysConfigList.find {
                            it?.subSys?.enabled == true
                        }

                        if (null == defaultConfig) {
                            return
                        }

                        // Another config with the same name counts as a clash, but the default
                        // config's own id is excluded. If subsystem 1 is named Home, entering Home
                        // for it passes, while entering a name held by subsystem 2 fails.
                        val sameNameConfig: SubsysConfigItem? =
                            DeviceManager2.getInstance().subsysConfigList.find {
                                (it.subSys?.name == input) && (defaultConfig.subSys?.id != it.subSys?.id)
                            }
                        if (null != sameNameConfig) {
                            showToast(StringResourceIds.kErrorDeviceNameExist)
                            // Reopens the same dialog so the user can try again.
                            showAddSubsysDialog()
                            return
                        }

                        mainView?.showSubSysConfig(input, defaultConfig)
                    } else {
                        showToast(StringResourceIds.kErrorDeviceNameNull)
                        showAddSubsysDialog()
                    }
                }

            })
            inputDialog?.apply {
                setNegativeText(StringResourceIds.hc_public_cancel)
                setPositiveText(StringResourceIds.hc_public_ok)
                builder.setTitle(StringResourceIds.ax2_add_subsystem)
                setMaxLength(inputLength)
                builder.setMessage(StringResourceIds.ax2_device_name_tip)
                setHint(StringResourceIds.hint_input_name)
                create()
            }
        }
        // Each show passes the first enabled subsystem's name, or null when none is enabled.
        inputDialog?.show(DeviceManager2.getInstance().subsysConfigList.find {
            it.subSys?.enabled == true
        }?.subSys?.name)
    }

    /**
     * Dropping the dialog makes the next add tap rebuild it from the cached capability data as it
     * then stands.
     */
    override fun refreshData() {
        inputDialog = null
    }
}

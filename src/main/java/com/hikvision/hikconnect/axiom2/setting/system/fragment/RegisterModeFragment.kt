/*
 * Runs the screen that starts device registration and, where the device supports device types,
 * first loads its register mode capability. Loading starts once the view exists and the fragment
 * is visible to the user, in either order: onViewCreated covers "already visible" and
 * setUserVisibleHint covers "shown later". The request runs on the IO scheduler and its result
 * goes to RegisterModeCapCallback on the main thread. Tapping start opens either the wireless
 * receiver picker with the chosen type or RegisterModActivity. The type picker lists only the
 * entries of deviceTypes that match a RegisterModeDevTypeEnum.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.GroupLayout
import unnamed.BackgroundSchedulers
import unnamed.DeviceManager2
import unnamed.DeviceTypeSelectListener
import unnamed.MainThreadSchedulers
import unnamed.R
import unnamed.RegisterModeCapCallback

class RegisterModeFragment : BaseFragment() {

    val deviceTypes = mutableListOf<String>()

    /**
     * Read once, when the fragment is constructed, so a later change in DeviceManager2 is not seen
     * by this instance.
     */
    val supportsDeviceType = DeviceManager2.getInstance().supportDeviceType

    // Set once the view exists, so a later visibility change may trigger loading
    var viewCreated = false

    /**
     * Built on the first type click with that click's items and reused afterwards, so later
     * changes to deviceTypes do not reach the list.
     */
    var deviceTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    private fun onStartRegisterClick(view: View) {
        // Both conditions must hold: a hidden type row or an unsupported device always falls
        // through to RegisterModActivity.
        if (requireView().findViewById<GroupLayout>(R.id.registerDeviceTypeGl).visibility == View.VISIBLE
            && supportsDeviceType
        ) {
            // Stays null when no String tag has been set on the type text, and the picker is then
            // started without a type.
            var deviceType: String? = null
            requireView().findViewById<TextView>(R.id.registerDeviceTypeTv).also {
                if (it.tag is String) {
                    deviceType = (it.tag as String)
                }
            }
            WirelessReceiverSelectActivity.Launcher.start(
                context,
                2,
                deviceType = deviceType
            )
        } else {
            startActivity(Intent(requireContext(), RegisterModActivity::class.java))
        }
    }

    private fun onDeviceTypeClick(view: View) {
        val items = mutableListOf<ActionSheetListDialog.ItemInfo>()
        for (deviceType in deviceTypes) {
            // Strings with no matching enum entry are skipped, so the dialog can hold fewer items
            // than deviceTypes.
            val enum = RegisterModeDevTypeEnum.values().firstOrNull {
                it.type == deviceType
            } ?: continue
            items.add(ActionSheetListDialog.ItemInfo(getString(enum.devType.nameResId), enum.devType.name))
        }
        // A single item needs no sorting.
        if (items.size > 1) {
            items.sortBy {
                // value holds devType.name as set above, so items sort by their ExtDevType number.
                ExtDevType.valueOf(it.value!!).number
            }
        }
        if (deviceTypeDialog == null) {
            // If the fragment is detached, no dialog is created and nothing is shown.
            if (context == null) return
            deviceTypeDialog =
                ActionSheetListDialog(requireContext(), items, DeviceTypeSelectListener(this, items))
        }
        deviceTypeDialog?.show()
    }

    fun loadRegisterMode() {
        viewCreated = false
        if (supportsDeviceType) {
            showWaitingDialog()
            Axiom2HttpUtil.getRegisterModeCap(DeviceManager2.getInstance().deviceId)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(RegisterModeCapCallback(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_time_table_axiom2_component,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.startRegisterTv).setOnClickListener {
            onStartRegisterClick(it)
        }
        requireView().findViewById<GroupLayout>(R.id.registerDeviceTypeGl).setOnClickListener {
            onDeviceTypeClick(it)
        }
        // With device types supported, start stays disabled until the type text is non-empty;
        // otherwise it is always enabled.
        requireView().findViewById<TextView>(R.id.startRegisterTv).isEnabled = if (supportsDeviceType) {
            val text = requireView().findViewById<TextView>(R.id.registerDeviceTypeTv).text
            text != null && text.isNotEmpty()
        } else
            true

        viewCreated = true
        // If the fragment is not yet visible, setUserVisibleHint starts the load later.
        if (userVisibleHint) {
            loadRegisterMode()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewCreated) {
            loadRegisterMode()
        }
    }
}

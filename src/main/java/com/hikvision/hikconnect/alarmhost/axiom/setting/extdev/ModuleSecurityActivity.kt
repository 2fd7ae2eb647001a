/*
 * Builds the module lock page in code and hands loading and unlocking to its presenter. The
 * presenter answers through showModuleLocks with the parsed locks and through onUnlockSuccess
 * after an unlock. The device serial comes from the intent, or from the cached current device when
 * the intent has none, and it must be set before the presenter is made.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older panel's module security (the settings page's module security row): each keypad and card reader with
 * its lock; a tap on a locked one unlocks it.
 */
class ModuleSecurityActivity : BaseAxiomActivity(), ModuleSecurityContract.View {

    private lateinit var presenter: ModuleSecurityPresenter
    private lateinit var locksLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_module_security))
        // The lock buttons sit in their own column, so showModuleLocks can clear and rebuild them
        // without removing the other views in the root.
        locksLayout = LinearLayout(this).apply { id = R.id.older_panel_module_locks; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(locksLayout)
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        presenter = ModuleSecurityPresenter(this, serial)
        refreshData()
    }

    override fun showModuleLocks(locks: List<Triple<Int, String, Boolean>>) {
        locksLayout.removeAllViews()
        locks.forEach { (id, type, locked) ->
            locksLayout.addView(Button(this).apply {
                text = getString(if (locked) R.string.older_panel_module_locked else R.string.older_panel_module_unlocked, type, id)
                // Only locked modules get an enabled button, so only they can send an unlock; an
                // unlocked row just shows its state.
                isEnabled = locked
                setOnClickListener { presenter.unlock(id, type) }
            })
        }
    }

    /**
     * Marks the result as OK, so the page that opened this one can tell that an unlock succeeded.
     */
    override fun onUnlockSuccess() = setResult(RESULT_OK)

    override fun refreshData() = presenter.loadModuleLocks()
}

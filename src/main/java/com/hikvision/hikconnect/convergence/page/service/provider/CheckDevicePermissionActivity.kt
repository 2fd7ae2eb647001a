/*
 * Shows a read-only list of permission policy strings passed in the launching intent under
 * "policy_list_key", under a title bar with a back button. When the list is missing or empty, the
 * label and the list are hidden instead.
 */
package com.hikvision.hikconnect.convergence.page.service.provider

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.ListTextAdapter
import unnamed.R
import unnamed.ViewIds7

class CheckDevicePermissionActivity : BaseActivity() {
    private var permissionAdapter: ListTextAdapter? = null
    /**
     * Null when the intent has no such extra; it is only read during onCreate.
     */
    private var policyList: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check_permission_layout)
        findViewById<TitleBar>(ViewIds7.titleBar).setTitle(R.string.saas_Permission_illustrate)
        findViewById<TitleBar>(ViewIds7.titleBar).addBackButton()
        policyList = intent?.getStringArrayListExtra("policy_list_key")
        // Null and empty lists take the same branch, so in both cases the screen shows only the
        // title bar.
        if (policyList != null && policyList!!.isNotEmpty()) {
            findViewById<TextView>(ViewIds7.axpro_device_permission_label).visibility= View.VISIBLE
            findViewById<RecyclerView>(ViewIds7.axpro_device_permission_list).visibility= View.VISIBLE
            permissionAdapter = ListTextAdapter(this, policyList!!)
            findViewById<RecyclerView>(ViewIds7.axpro_device_permission_list).layoutManager =
                object : LinearLayoutManager(this) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                }
            findViewById<RecyclerView>(ViewIds7.axpro_device_permission_list).adapter = permissionAdapter
            permissionAdapter?.notifyDataSetChanged()
        } else {
            findViewById<TextView>(ViewIds7.axpro_device_permission_label).visibility= View.GONE
            findViewById<RecyclerView>(ViewIds7.axpro_device_permission_list).visibility= View.GONE
        }

    }
}

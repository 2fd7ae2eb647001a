/*
 * Shows the alarm receiving center linked to one site together with that site's devices, and lets
 * the user copy the center's address or remove the site's ARC authorization. The site id and name
 * arrive as intent extras. A header view with the company details is added above the device rows.
 * Refreshes run through the pull-to-refresh widget. The presenter's loadSiteDevices passes
 * showDevices every device of the site that has an active ARC policy, and this screen cuts that
 * list into pages of five. onDeauthorized broadcasts a RefreshListEvent and closes the screen.
 */
package com.hikvision.hikconnect.convergence.page.service.arc

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.routertemp.api.event.RefreshListEvent
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo
import com.ys.devicemgr.DeviceManager

import org.greenrobot.eventbus.EventBus

import unnamed.ArcCompanyInfoView
import unnamed.ArcCompanyRefreshListener
import unnamed.ArcDeauthorizeCallback
import unnamed.ArcDeviceAdapterData
import unnamed.ArcDeviceAuthorizeListener
import unnamed.R
import unnamed.RefreshLoadingLayoutCreator as ArcLoadingLayoutCreator
import com.bumptech.glide.Glide
import unnamed.AppUtils as NullCheckUtils
import unnamed.SiteDeauthorizeTask
import unnamed.ViewIds7

class ArcCompanyInfoActivity : BaseActivity(), ArcCompanyInfoView {

    /**
     * Both come from intent extras in onCreate. siteId is dereferenced with !! in deauthorizeSite
     * and showDevices, so those paths rely on onCreate having found it non-empty.
     */
    var siteId: String? = null
    var groupName: String? = null
    /**
     * Created on first use. deauthorizeSite reaches the view back through it to show the waiting
     * dialog.
     */
    val presenter: ArcCompanyInfoPresenter by lazy {
        ArcCompanyInfoPresenter(
            this
        )
    }

    var adapter: ArcDeviceListAdapter? = null

    /**
     * This is the list given to the adapter constructor. showDevices refills it and then calls
     * notifyDataSetChanged.
     */
    var items: ArrayList<ArcDeviceAdapterData> = ArrayList()

    var page = 1

    var companyInfoView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arc_company_detail_layout)

        siteId = intent.getStringExtra(ArcCompanyInfoActivity.COMPANY_INFO_ID_KEY)
        groupName = intent.getStringExtra(ArcCompanyInfoActivity.COMPANY_INFO_NAME_KEY)

        // Without a site id nothing below runs. No adapter, listeners or initial refresh are set
        // up, leaving only the bare layout.
        if (siteId.isNullOrEmpty()) return

        findViewById<TitleBar>(ViewIds7.titleBar).setTitle(R.string.saas_service_provider_info)
        findViewById<TitleBar>(ViewIds7.titleBar).addBackButton()
        adapter = ArcDeviceListAdapter(this, items)
        adapter?.initialize()
        // The pull-to-refresh wrapper holds the actual RecyclerView, which receives the layout
        // manager and the adapter.
        val arcDeviceListRefreshRecyclerView =
            findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview).refreshableView as RecyclerView
        arcDeviceListRefreshRecyclerView.layoutManager = LinearLayoutManager(this)
        arcDeviceListRefreshRecyclerView.adapter = adapter
        findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview)?.setLoadingLayoutCreator(ArcLoadingLayoutCreator())
        // Only pulling down from the start of the list triggers a refresh.
        findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview)?.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview)?.setOnRefreshListener(ArcCompanyRefreshListener(this))
        // Inflated without a parent and added as the adapter header, so the company details scroll
        // together with the device rows.
        companyInfoView =
            LayoutInflater.from(this).inflate(R.layout.layout_provider_company_detail, null)
        adapter?.addHeaderView(companyInfoView!!)
        adapter?.listener = ArcDeviceAuthorizeListener(this)

        companyInfoView?.findViewById<ImageView>(ViewIds7.addr_copy_iv)?.setOnClickListener { v -> copyContactAddress(v) }
        findViewById<TextView>(ViewIds7.deauthorize_arc_center_tv).setOnClickListener { v -> showDeauthorizeDialog(v) }


        // Puts the list into its refreshing state as soon as the screen opens.
        findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview).setRefreshing(true)
    }

    /**
     * Copies the text shown in the header's address row to the clipboard with no clip label, then
     * confirms with a toast.
     */
    private fun copyContactAddress(view: View) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val contactAddrText = companyInfoView?.findViewById<TextView>(ViewIds7.contact_addr_content)?.text
        clipboard.setPrimaryClip(ClipData.newPlainText(null, contactAddrText))
        showToast(R.string.copy_success)
    }

    /**
     * Asks the user to confirm removing the ARC authorization of this site.
     */
    private fun showDeauthorizeDialog(v: View) {
        // Cancel only closes the dialog. Confirm runs deauthorizeSite.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.installer_cancel_shared_trust_key))
            .setMessage(getString(R.string.saas_Deauthorize_arc_site_des))
            .setNegativeButton(R.string.hc_public_cancel,
                DialogInterface.OnClickListener { di, i -> onCancelDialogClick(di, i) })
            .setPositiveButton(R.string.hc_btn_ensure,
                DialogInterface.OnClickListener { di, i -> deauthorizeSite(di, i) })
            .create().show()
    }

    private fun onCancelDialogClick(di: DialogInterface, i: Int) {

    }

    /**
     * Shows the waiting dialog first, then runs SiteDeauthorizeTask on the task's own executor
     * with a callback that holds the presenter. The outcome comes back through that callback, not
     * a return value. siteId is non-null here because the button listener is set only after
     * onCreate's empty check.
     */
    private fun deauthorizeSite(di: DialogInterface, i: Int) {
        val presenter = this.presenter
        val siteId = siteId!!
        presenter.arcCompanyInfoView.showWaitingDialog()
        val task = SiteDeauthorizeTask(siteId)
        val callback = ArcDeauthorizeCallback(presenter)
        task.mExecutor.execute(SiteDeauthorizeTask.SiteDeauthorizeRunnable(task, callback))
    }

    /**
     * Called after a successful operation to start a new pull-to-refresh cycle.
     */
    private fun startRefreshing() {
        findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview)?.setRefreshing(true)
    }


    /**
     * A null info hides the whole provider block. Otherwise each contact row (phone, website,
     * email, address) is shown only when its value is non-null and non-empty, so a row filled by
     * an earlier call is hidden again when its value disappears. The logo URL is trimmed before
     * loading, and logo_arc is shown while it loads or if it fails. With no logo URL, the image
     * view is left unchanged.
     */
    override fun showSiteInfo(arcSiteInfo: SiteArcInfo?) {
        if (NullCheckUtils.isNotNull(arcSiteInfo)) {
            findViewById<LinearLayout>(ViewIds7.provider_detail_layout).visibility = View.VISIBLE
            arcSiteInfo!!.companyLogo?.let { logo ->
                Glide.with(this).asBitmap().load(logo.trim()).placeholder(R.drawable.logo_arc)
                    .error(R.drawable.logo_arc).into(findViewById<ImageView>(ViewIds7.provider_company_logo))
            }
            findViewById<TextView>(ViewIds7.provider_company_name).text = arcSiteInfo.companyName
            findViewById<TextView>(ViewIds7.provider_company_key_tv).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds7.provider_company_key_tv).text = getString(R.string.ax2_alarmReceiverCenter)
            findViewById<TextView>(ViewIds7.company_description_tv).visibility = View.GONE
            val phoneList = arcSiteInfo.telephoneList
            if (null == phoneList || phoneList.isEmpty()) {
                findViewById<LinearLayout>(ViewIds7.contact_phone_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(ViewIds7.contact_phone_layout).visibility = View.VISIBLE
                // Several numbers are shown one per line.
                findViewById<TextView>(ViewIds7.contact_phone_content).text = arcSiteInfo.telephoneList.joinToString("\r\n")
            }
            if (null == arcSiteInfo.webAddress || arcSiteInfo.webAddress!!.isEmpty()) {
                findViewById<LinearLayout>(ViewIds7.contact_website_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(ViewIds7.contact_website_layout).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds7.contact_website_content).text = arcSiteInfo.webAddress
            }

            if (null == arcSiteInfo.email || arcSiteInfo.email!!.isEmpty()) {
                findViewById<LinearLayout>(ViewIds7.contact_email_layout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(ViewIds7.contact_email_layout).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds7.contact_email_content).text = arcSiteInfo.email
            }

            if (null == arcSiteInfo.address || arcSiteInfo.address!!.isEmpty()) {
                findViewById<ConstraintLayout>(ViewIds7.contact_addr_layout).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(ViewIds7.contact_addr_layout).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds7.contact_addr_content).text = arcSiteInfo.address
            }
        } else {
            findViewById<LinearLayout>(ViewIds7.provider_detail_layout).visibility = View.GONE
        }
    }

    override fun showDevices(
        deviceEntityList: List<SaasDeviceInfoResp.DataEntity>,
        pageIndex: Int
    ) {
        // Pages hold five devices each and accumulate, so page n shows the first n*5 devices. With
        // 12 devices, page 2 shows 10, and page 3 shows all 12 because 12 < 15. A page whose start
        // is at or past the end yields nothing. For example, page 1 with no devices, or page 4
        // with 12 devices (12 <= 15).
        val deviceEntityPageList = mutableListOf<SaasDeviceInfoResp.DataEntity>()
        if (deviceEntityList.size <= (pageIndex - 1) * 5) {
        } else if (deviceEntityList.size < pageIndex * 5) {
            deviceEntityPageList.addAll(deviceEntityList)
        } else {
            deviceEntityPageList.addAll(deviceEntityList.subList(0, pageIndex * 5))
        }

        val data = mutableListOf<ArcDeviceAdapterData>()
        // A Top marker row with blank device fields heads the list and carries the site id and
        // name.
        data.add(ArcDeviceAdapterData(siteId!!, groupName ?: "", "", "", 0, null, false, ArcDeviceListAdapter.ArcDeviceViewType.Top))
        for ((index, item) in deviceEntityPageList.withIndex()) {
            // The display name is the locally cached device name when one exists, otherwise the
            // serial.
            val deviceInfo =
                DeviceManager.getDevice(item.deviceSerial).local()
            val name = deviceInfo?.deviceInfo?.name ?: item.deviceSerial
            // Only the last row can ask for more, and only when devices were left out: with 12
            // devices, page 2 flags row 10, page 3 flags none. The last row is typed Bottom and
            // all others Center.
            data.add(
                ArcDeviceAdapterData(
                    siteId = siteId!!, siteName = groupName ?: "", deviceSerial = item.deviceSerial,
                    deviceName = name,
                    deviceCategory = item.deviceCategory,
                    policys = item.policys,
                    isNeedLoadMore =
                    index == deviceEntityPageList.size -1 && deviceEntityPageList.size < deviceEntityList.size,
                    location = if (index == deviceEntityPageList.size -1) ArcDeviceListAdapter.ArcDeviceViewType.Bottom else ArcDeviceListAdapter.ArcDeviceViewType.Center
                )
            )
        }
        // If only the Top row exists, there are no devices, so the list is emptied instead of
        // showing the header row alone.
        if (1 == data.size) {
            items.clear()
            adapter?.notifyDataSetChanged()
        } else {
            items.clear()
            items.addAll(data)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * On success the list refreshes again after one second. On failure only a toast is shown.
     */
    override fun onOperationResult(success: Boolean) {
        if (success) {
            Handler().postDelayed({ startRefreshing() }, 1000)
        } else {
            showToast(R.string.hc_public_operational_fail)
        }
    }

    /**
     * Posts RefreshListEvent on the default EventBus so list screens that subscribe can reload,
     * then closes this screen.
     */
    override fun onDeauthorized() {
        EventBus.getDefault().post(RefreshListEvent())
        finish()
    }

    /**
     * Ends the pull-to-refresh indicator started by setRefreshing(true).
     */
    override fun stopRefreshing() {
        findViewById<PullToRefreshRecyclerView>(ViewIds7.arc_device_list_recyclerview)?.onRefreshComplete()
    }

    companion object {
        /**
         * Extra keys that onCreate reads for the site id and the site name.
         */
        private const val COMPANY_INFO_ID_KEY = "group_id_key"
        private const val COMPANY_INFO_NAME_KEY = "group_name_key"
    }
}

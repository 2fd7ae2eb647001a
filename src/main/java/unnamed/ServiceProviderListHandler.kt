/*
 * Renders the service-provider list that CloudServiceFragment receives through this function
 * object. It sets the shared isTrustDeviceShown flag from whether the list is non-empty and
 * toggles the trust promotion card against the "more" button. It then fills the provider section:
 * the section is hidden for an empty list, shows a detail card for exactly one provider, and shows
 * a RecyclerView capped at three items with a load-more link for two or more. Taps are handed to
 * ServiceProviderClicks and ServiceProviderInfoListener.
 */
package unnamed

import com.bumptech.glide.Glide

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment
import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.ys.yslog.YsLog

class ServiceProviderListHandler(
        val fragment: CloudServiceFragment
) : (List<ServiceProviderInfo>) -> Unit {

    override fun invoke(it: List<ServiceProviderInfo>) {
        // Returns before changing anything, including the static flag, while the fragment is not
        // visible.
        if (!fragment.isVisible) return
        // The flag lives on the companion object, so every fragment instance shares it. It is
        // stored before updateTitleVisibility runs.
        CloudServiceFragment.isTrustDeviceShown = it.isNotEmpty()
        with(fragment) {
            updateTitleVisibility()
            if (CloudServiceFragment.isTrustDeviceShown) {
                view?.findViewById<View>(R.id.card_trust_service_promote)?.visibility = View.GONE
                trustMoreButton?.visibility = View.VISIBLE
            } else {
                // The event is logged each time an empty list arrives while the fragment is
                // visible.
                YsLog.log(AppBtnEvent(160060))
                view?.findViewById<View>(R.id.card_trust_service_promote)?.visibility = View.VISIBLE
                trustMoreButton?.visibility = View.GONE
            }

            // Without a root view or this section, the method stops here, after the trust card and
            // button have already been toggled.
            val spStatisticCl = view?.findViewById<View>(R.id.layout_service_provider_statistic_fun)
                ?: return
            val ctx = context
            if (AppUtils.isNull(ctx)) return

            // An empty list hides the whole provider section, and no list or detail setup runs.
            if (it.isEmpty()) {
                spStatisticCl.visibility = View.GONE
                return
            }

            spStatisticCl.visibility = View.VISIBLE
            val spListCl = spStatisticCl.findViewById<View>(R.id.layout_service_provider_list)
            val spDetailLinearLayout = spStatisticCl.findViewById<View>(R.id.layout_single_service_provider_detail_fun)
            val spTitleTv = spStatisticCl.findViewById<TextView>(R.id.service_provider_title_tv)

            // With exactly one provider, the title has no count, and the detail card replaces the
            // list.
            if (it.size == 1) {
                spTitleTv?.text = ctx?.getString(R.string.saas_my_service_provider)
                spListCl?.visibility = View.GONE
                spDetailLinearLayout?.visibility = View.VISIBLE

                val providerInfo = it[0]

                // ctx is asserted non-null here, so a null context at this point would throw.
                val context = ctx!!
                // 1. 获取布局中的各个控件
                val providerTitleLl = spDetailLinearLayout.findViewById<LinearLayout>(R.id.item_provider_title_layout)
                val providerLogoImageView = spDetailLinearLayout.findViewById<ImageView>(R.id.item_provider_logo_imageview)
                val providerNameTextView = spDetailLinearLayout.findViewById<TextView>(R.id.item_provider_name_textview)

                val contactPhoneLl = spDetailLinearLayout.findViewById<LinearLayout>(R.id.contact_phone_layout)
                val contactPhoneContentTv = spDetailLinearLayout.findViewById<TextView>(R.id.contact_phone_content)
                val contactWebsiteLl = spDetailLinearLayout.findViewById<LinearLayout>(R.id.contact_website_layout)
                val contactWebsiteContentTv = spDetailLinearLayout.findViewById<TextView>(R.id.contact_website_content)
                val contactEmailLl = spDetailLinearLayout.findViewById<LinearLayout>(R.id.contact_email_layout)
                val contactEmailContentTv = spDetailLinearLayout.findViewById<TextView>(R.id.contact_email_content)
                val contactAddrLl = spDetailLinearLayout.findViewById<ConstraintLayout>(R.id.contact_addr_layout)
                val contactAddrContentTv = spDetailLinearLayout.findViewById<TextView>(R.id.contact_addr_content)
                val addrCopyOperationIv = spDetailLinearLayout.findViewById<ImageView>(R.id.addr_copy_iv)

                val servedTimesLl = spDetailLinearLayout.findViewById<LinearLayout>(R.id.item_served_times_this_month_layout)
                val servedTimesTv = spDetailLinearLayout.findViewById<TextView>(R.id.item_served_times_this_month_tv)
                val arrowRightIv = spDetailLinearLayout.findViewById<ImageView>(R.id.single_arrow_right)

                // 2. 填充列表项内容到布局
                providerNameTextView.text = providerInfo.name
                // An empty logo string hides the image. Otherwise Glide loads the trimmed URL as a
                // bitmap.
                if (providerInfo.logo.isEmpty()) {
                    providerLogoImageView.visibility = View.GONE
                } else {
                    providerLogoImageView.visibility = View.VISIBLE
                    Glide.with(context)
                        .asBitmap()
                        .load(providerInfo.logo.trim())
                        .into(providerLogoImageView)
                }

                // 服务商联系方式
                if (providerInfo.phone.isEmpty()) {
                    contactPhoneLl.visibility = View.GONE
                } else {
                    contactPhoneLl.visibility = View.VISIBLE
                    contactPhoneContentTv.text = providerInfo.phone
                }
                // Like phone, the website, email and address rows are hidden for an empty string
                // and shown with the text otherwise. Each row is set explicitly both ways because
                // these views persist between calls, and an earlier list may have hidden them.
                if (providerInfo.website.isEmpty()) {
                    contactWebsiteLl.visibility = View.GONE
                } else {
                    contactWebsiteLl.visibility = View.VISIBLE
                    contactWebsiteContentTv.text = providerInfo.website
                }
                if (providerInfo.email.isEmpty()) {
                    contactEmailLl.visibility = View.GONE
                } else {
                    contactEmailLl.visibility = View.VISIBLE
                    contactEmailContentTv.text = providerInfo.email
                }
                if (providerInfo.address.isEmpty()) {
                    contactAddrLl.visibility = View.GONE
                } else {
                    contactAddrLl.visibility = View.VISIBLE
                    contactAddrContentTv.text = providerInfo.address
                }


                // The monthly count is converted to a string and inserted into the resource; for
                // example, 5 becomes "5" in the formatted text.
                servedTimesTv.text = context.getString(R.string.saas_served_times_this_month, providerInfo.serviceStatistic.servedTimesThisMonth.toString())

                // On every call these listeners replace the previous ones. A title tap opens the
                // detail view, a tap on the served count opens chat, and the copy icon copies the
                // address text view's content.
                providerTitleLl.setOnClickListener { v ->
                    ServiceProviderClicks.openDetail(context, providerInfo, v)
                }
                servedTimesLl.setOnClickListener { v ->
                    ServiceProviderClicks.openChat(context, providerInfo, v)
                }
                addrCopyOperationIv.setOnClickListener { v ->
                    ServiceProviderClicks.copyText(context, contactAddrContentTv, v)
                }

            } else {
                // The title gets the count as a suffix; for example, 5 providers produce the title
                // text followed by "(5)".
                spTitleTv?.text = ctx?.getString(R.string.saas_my_service_provider) + "(" + it.size + ")"
                spListCl?.visibility = View.VISIBLE
                spDetailLinearLayout?.visibility = View.GONE

                val context = ctx!!
                val rv = spListCl?.findViewById<RecyclerView>(R.id.rv_service_provider)
                val loadMoreTv = spListCl?.findViewById<TextView>(R.id.list_load_more_tv)
                // Each call builds a new layout manager and adapter, which replace whatever the
                // RecyclerView held before.
                rv?.layoutManager = LinearLayoutManager(context)
                val mAdapter = ServiceProviderAdapter(context)
                // With more than three providers only the first three are shown, and load-more
                // becomes visible. For example, 5 providers show indices 0 to 2, and the other two
                // stay behind load-more.
                if (it.size > 3) {
                    loadMoreTv?.visibility = View.VISIBLE
                    // 超过 3 个时先展示前 3 个
                    mAdapter.setProviders(it.subList(0, 3))
                } else {
                    loadMoreTv?.visibility = View.GONE
                    mAdapter.setProviders(it)
                }
                // The listener gets the full list, not the three-item subset given to the adapter.
                mAdapter.listener = ServiceProviderInfoListener(
                    it,
                    context
                )
                rv?.adapter = mAdapter
                // Load-more passes the adapter and the full list to hideAndRefresh.
                loadMoreTv?.setOnClickListener { v ->
                    ServiceProviderClicks.hideAndRefresh(mAdapter, it, v)
                }
            }
        }
    }
}

/*
 * Click handlers for service provider entries. openDetail serializes the provider to JSON as an
 * intent extra for the detail screen. openChat looks up the message API through ARouter and opens
 * a conversation by provider id and name. copyText copies a TextView's text and confirms with a
 * toast. hideAndRefresh hides the guide view and hands a new provider list to the adapter.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo
import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailActivity
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.ys.yslog.YsLog

object ServiceProviderClicks {

    fun openDetail(context: Context, info: ServiceProviderInfo, it: View) {
        // Logs button event 160066 before the detail screen starts.
        YsLog.log(AppBtnEvent(160066))
        val intent = Intent(context, ServiceProviderDetailActivity::class.java)
        // The detail screen must read this same key and parse this JSON shape; renaming either
        // side breaks the handoff.
        intent.putExtra("EXTRA_PROVIDER_COMPANY_INFO", JsonUtils.toJson(info))
        context.startActivity(intent)
    }

    fun openChat(context: Context, info: ServiceProviderInfo, it: View) {
        // Logs button event 160067 before opening the conversation.
        YsLog.log(AppBtnEvent(160067))
        ARouter.getInstance().navigation(IMsgApi::class.java).openMessageDetail(context,
            info.id, info.name)
    }

    fun copyText(context: Context, textView: TextView, it: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text as currently displayed, with a null label.
        val clip: ClipData = ClipData.newPlainText(null, textView.text)
        clipboard.setPrimaryClip(clip)
        Utils.showToast(context, R.string.copy_success)
    }

    fun hideAndRefresh(adapter: ServiceProviderAdapter, providers: List<ServiceProviderInfo>, guideView: View) {
        guideView.visibility = View.GONE
        adapter.setProviders(providers)
    }
}

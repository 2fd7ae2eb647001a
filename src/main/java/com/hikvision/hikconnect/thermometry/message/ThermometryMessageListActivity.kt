/*
 * Pages temperature alarm records from the cloud into a list. loadMessages sends the shared
 * request object, appends the returned logs to items, and notifies the adapter, which shows one
 * text line per alarm from that same list. The pull view accepts pulls at both ends and hands them
 * to ThermometryRefreshLambda. loadMessages only appends and never clears items. Each load ends by
 * closing the pull indicator and the waiting dialog, after either success or error.
 */
package com.hikvision.hikconnect.thermometry.message

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ThermometryMessageListReq
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R
import unnamed.ThermometryRefreshLambda

/**
 * The body temperature alarms (a thermometry push's page): a pull from the top reloads, from the end loads the next
 * page; a tap shows the alarm's face picture.
 */
class ThermometryMessageListActivity : BaseActivity() {

    /**
     * The adapter's backing list; adapter positions index it directly, and the click handler
     * relies on that.
     */
    val items = ArrayList<ThermometryMessageBean>()
    /**
     * loadMessages sends this same object on every load without changing it.
     */
    val request = ThermometryMessageListReq()
    private lateinit var pullView: PullToRefreshScrollView
    private val adapter = object : BaseQuickAdapter<ThermometryMessageBean, BaseViewHolder>(android.R.layout.simple_list_item_1, items) {
        override fun convert(holder: BaseViewHolder, item: ThermometryMessageBean) {
            holder.getView<TextView>(android.R.id.text1).text =
                context.getString(R.string.thermometry_message_row, item.temperature ?: 0f, item.deviceSerial, item.channelNo ?: 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.temperature_alarm)
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, ImageDetailActivity::class.java).putExtra(ImageDetailActivity.EXTRA_URL, items[position].faceURL))
        }
        pullView = PullToRefreshScrollView(this)
        // BOTH allows pulling from the top and from the bottom.
        pullView.setMode(IPullToRefresh.Mode.BOTH)
        // The list sits inside the scroll view, so the pull view receives the pull gestures.
        pullView.refreshableView.addView(RecyclerView(this).apply { id = R.id.thermometry_message_rv; layoutManager = LinearLayoutManager(context); adapter = this@ThermometryMessageListActivity.adapter })
        pullView.setOnRefreshListener(ThermometryRefreshLambda(this))
        setContentView(pullView)
        // The first load shows the waiting dialog.
        loadMessages(this, true)
    }

    companion object {
        /**
         * The waiting dialog appears only when showLoading is true, but it is dismissed after
         * every load.
         */
        fun loadMessages(activity: ThermometryMessageListActivity, showLoading: Boolean) {
            if (showLoading) activity.showWaitingDialog()
            // doFinally closes both indicators after success or error. On success, null data
            // appends nothing, but the adapter is still notified.
            activity.addDisposable(RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                .getThermometryRecordList(activity.request).toObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally { activity.pullView.onRefreshComplete(); activity.dismissWaitingDialog() }
                .subscribe({ activity.items.addAll(it.data?.logs.orEmpty()); activity.adapter.notifyDataSetChanged() },
                    { activity.showToast(R.string.thermometry_load_fail) }))
        }
    }
}

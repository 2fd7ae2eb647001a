/*
 * Builds two paged message tabs for the door station whose serial the host page holds; each tab
 * keeps its own fetch function, its lines and its next-page cursor. onContentViewCreated creates
 * the tab records, wires the tab bar, the pull-to-refresh list and its scroll listener, then loads
 * the first tab. Every load goes through load: it cancels the previous request, fetches on the io
 * scheduler and applies the result on the main thread. show then ends the pull indicator and
 * redraws the list only if that tab is still current. onPullRefresh and loadMessages read
 * mCurrentTab, so both need onContentViewCreated to have run.
 */
package com.hikvision.hikconnect.liveplay.vis.component.message.page

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.convergence.page.LoadingLayoutCreatorImpl
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.HcAlarmMessageBean
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AlarmLogRemote
import unnamed.CallingRemote
import unnamed.MessageTabListener
import unnamed.PullRefreshListener2
import unnamed.R
import unnamed.VisScrollListener

/**
 * The door station's messages under its window (ComponentKey.VIS_MESSAGE): a tab of its calls and one of its alarms,
 * newest first from the cloud, one line each. A pull at the top loads the tab again, one at the foot its next page.
 * Written from its listeners (MessageTabListener, PullRefreshListener2, VisScrollListener), the only pieces of it in
 * the tree; nothing sets [scrollStateListener].
 */
class VisMessageListFragment : ComponentFragment() {

    /** A tab: its lines, where its next page starts (null: the newest page) and how a page is fetched. */
    class TabRecord(val title: Int, val fetch: (serial: String, next: String?) -> Observable<Pair<List<String>, String?>>) {
        val messageList = ArrayList<String>()
        /**
         * Cursor for the next page: the last call's callingTime on the calls tab, or the response
         * timestamp on the alarms tab while hasNext is true; null means no further page.
         */
        var next: String? = null
        var refreshOnSelect = true
    }

    fun interface ScrollStateListener {
        fun onScrollStateChanged(state: Int)
    }

    var scrollStateListener: ScrollStateListener? = null
    /**
     * Keyed 0 for calls and 1 for alarms; SparseArray keeps valueAt in ascending key order, so the
     * tab bar lists calls first.
     */
    val mTabRecords = SparseArray<TabRecord>()
    /**
     * Set in onContentViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentTab: TabRecord
    /**
     * The single request in flight; each new load disposes it, so only the latest fetch can write
     * into a tab.
     */
    private var loading: Disposable? = null
    private val adapter = LineAdapter()

    /**
     * Null when the host isn't a VisLivePlayFragment or has no device info, and load then does
     * nothing.
     */
    private val deviceSerial: String?
        get() = (getPlayFragment() as? VisLivePlayFragment)?.deviceInfoExt?.deviceSerial

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vis_message_list_page, container, false)

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each call becomes one line of its calling time and device name; a null data list gives
        // an empty page.
        mTabRecords.put(0, TabRecord(R.string.vis_message_calls) { serial, next ->
            RetrofitFactory.getRetrofit().create(CallingRemote::class.java)
                .getCallingList(serial, next, -1, PAGE_SIZE).toObservable()
                .map { resp: CallingListResp ->
                    val calls = resp.data.orEmpty()
                    // The cursor becomes the last call's callingTime, or null when the page is
                    // empty, which ends paging for this tab.
                    Pair(calls.map { "${it.callingTime}  ${it.deviceName.orEmpty()}" }, calls.lastOrNull()?.callingTime)
                }
        })
        mTabRecords.put(1, TabRecord(R.string.vis_message_alarms) { serial, next ->
            RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)
                .getAlarmLogs("24", serial, "", next, PAGE_SIZE, "").toObservable()
                .map { resp: HcAlarmMessageBean ->
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    // A null alarm time formats as the epoch. The timestamp becomes the cursor
                    // only when hasNext is true, so the last page leaves next null.
                    Pair(resp.message.orEmpty().map { "${format.format(Date(it.time ?: 0L))}  ${it.title.orEmpty()}" },
                        if (resp.hasNext == true) resp.timestamp?.toString() else null)
                }
        })
        // valueAt(0) is the lowest key, the calls tab, so it is the tab that opens first.
        mCurrentTab = mTabRecords.valueAt(0)
        val tabs = view.findViewById<TabLayout>(R.id.message_tabs)
        for (i in 0 until mTabRecords.size()) {
            tabs.addTab(tabs.newTab().setText(mTabRecords.valueAt(i).title))
        }
        tabs.addOnTabSelectedListener(MessageTabListener(this))
        val list = view.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
        list.setLoadingLayoutCreator(LoadingLayoutCreatorImpl())
        list.setOnRefreshListener(PullRefreshListener2(this))
        list.refreshableView.layoutManager = LinearLayoutManager(context)
        list.refreshableView.adapter = adapter
        list.refreshableView.addOnScrollListener(VisScrollListener(this))
        loadMessages()
    }

    /** Loads the current tab's newest page in place of its lines. */
    fun loadMessages() = load(mCurrentTab, true)

    /**
     * When first is true, the tab's lines are replaced by its newest page; otherwise the page
     * fetched from tab.next is appended to them.
     */
    private fun load(tab: TabRecord, first: Boolean) {
        val serial = deviceSerial ?: return
        // Cancelling first means that switching tabs mid-request drops the old tab's result rather
        // than letting it arrive late.
        loading?.dispose()
        loading = tab.fetch(serial, if (first) null else tab.next)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (lines, next) ->
                if (first) tab.messageList.clear()
                // For example, a second page of 20 calls after the 20 already shown leaves 40
                // lines, with the cursor at the 40th call's time.
                tab.messageList.addAll(lines)
                tab.next = next
                show(tab)
            }, {
                // On failure the lines and the cursor stay as they were; show still ends the pull
                // indicator.
                show(tab)
                showToast(R.string.load_fail)
            })
    }

    private fun show(tab: TabRecord) {
        // Before the view is created or after it is destroyed there is nothing to update.
        val view = view ?: return
        view.findViewById<PullToRefreshRecyclerView>(R.id.message_list).onRefreshComplete()
        // The indicator ends whichever tab the result is for, but a result for a tab that is no
        // longer current stays only in its record.
        if (tab !== mCurrentTab) return
        // The adapter shares the tab's own list, so later appends to it appear only after another
        // notify.
        adapter.lines = tab.messageList
        adapter.notifyDataSetChanged()
        // The empty text shows only when the current tab has no lines, including after a failed
        // first load.
        view.findViewById<View>(R.id.empty_text).visibility = if (tab.messageList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Dropping the pending request keeps its callback from running after the view is gone.
        loading?.dispose()
        super.onDestroyView()
    }

    class LineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var lines: List<String> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vis_message_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = lines[position]
        }

        override fun getItemCount() = lines.size
    }

    companion object {
        /**
         * Page size sent with both the calls request and the alarms request.
         */
        private const val PAGE_SIZE = 20

        /** A pull at the top (isForward) loads the tab again; one at the foot loads its next page, if it has one. */
        @JvmStatic
        fun onPullRefresh(fragment: VisMessageListFragment, isForward: Boolean) {
            val tab = fragment.mCurrentTab
            // A pull at the foot with no cursor left ends the indicator through show without
            // fetching anything, since the tab has no more pages.
            if (isForward) fragment.loadMessages()
            else if (tab.next != null) fragment.load(tab, false)
            else fragment.show(tab)
        }
    }
}

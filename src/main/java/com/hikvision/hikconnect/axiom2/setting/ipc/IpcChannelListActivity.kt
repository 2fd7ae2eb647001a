/*
 * Lists the panel's event-recording channels in a ListView of check rows backed by channelInfos.
 * The list is fetched once in onCreate, copied into channelInfos, and the adapter is told to
 * redraw before the answer reaches the subscriber. A tap flips that row's isSelected and redraws
 * the list.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ListView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.model.ChannelInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.DeviceManager2
import unnamed.R
import unnamed.ThermalChannelListSubscriber

/**
 * The camera channels the panel records on an event (from the event video page's channels row): a row each, with
 * whether it is picked and its stream (1 main, 2 sub); a tap picks or drops a channel. A camera with a thermal channel
 * has its first two channels picked, on the main and the sub stream ([ThermalChannelListSubscriber]).
 */
class IpcChannelListActivity : BaseActivity() {
    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    val channelInfos = ArrayList<ChannelInfo>()
    var adapter: BaseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_ipc_channel_list)
        val list = ListView(this)
        adapter = object : BaseAdapter() {
            override fun getCount() = channelInfos.size
            override fun getItem(position: Int) = channelInfos[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val channel = channelInfos[position]
                // Reuses a recycled CheckedTextView when one is given; a new one gets 16 dp
                // padding.
                return (convertView as? CheckedTextView ?: CheckedTextView(this@IpcChannelListActivity).apply {
                    val pad = (16 * resources.displayMetrics.density).toInt()
                    setPadding(pad, pad, pad, pad)
                    setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
                }).apply {
                    // A picked channel shows its stream type, or 1 when that is null; an unpicked
                    // channel shows only its name.
                    text = if (channel.isSelected) getString(R.string.ax2_ipc_channel_picked, channel.name, channel.streamType ?: 1) else channel.name
                    isChecked = channel.isSelected
                    // The drawable is set on every bind, because a recycled view still holds the
                    // previous channel's box.
                    setCheckMarkDrawable(if (channel.isSelected) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
                }
            }
        }
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            channelInfos[position].isSelected = !channelInfos[position].isSelected
            adapter?.notifyDataSetChanged()
        }
        // Zero height with weight 1 lets the list take the space left below the title.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(content)
        showWaitingDialog()
        Axiom2HttpUtil.getEventRecordChannels(DeviceManager2.getInstance().deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resp ->
                channelInfos.clear()
                // A missing channel list leaves the rows empty.
                channelInfos.addAll(resp.channelList.orEmpty())
            }
            .doOnNext { adapter?.notifyDataSetChanged() }
            .subscribe(ThermalChannelListSubscriber(this))
    }
}

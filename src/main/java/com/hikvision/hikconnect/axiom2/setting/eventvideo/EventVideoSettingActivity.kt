/*
 * Builds a column of six text rows under a title and fills each row from one of the presenter's
 * show callbacks as the load answers arrive. The row indices are fixed: 0 is the on/off switch, 1
 * the time limits, 2 the set times, 3 the channels, 4 the codec options and 5 the stream. The
 * click listeners in onCreate and the show methods must agree on these indices. Tapping row 0 asks
 * the presenter to flip recording, and tapping row 3 opens the channel list.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.model.ChannelInfo
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import unnamed.EventRecordView
import unnamed.R

/**
 * The event video parameters (settings row 30): whether the panel records its cameras on an event (a tap switches
 * it), how long before and after, the channels and the stream it records.
 */
class EventVideoSettingActivity : BaseActivity(), EventRecordView {
    private val presenter by lazy { EventRecordPresenter(this) }
    /**
     * Padding is 16 dp converted to pixels, e.g. 32 px at a density of 2.0.
     */
    private val rows by lazy { List(6) { TextView(this).apply { val pad = (16 * resources.displayMetrics.density).toInt(); setPadding(pad, pad, pad, pad) } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(SettingTypeEnum.VideoParameter.nameResId)
        rows.forEach { content.addView(it) }
        rows[0].setOnClickListener { presenter.switchRecord() }
        rows[3].setOnClickListener { startActivity(android.content.Intent(this, IpcChannelListActivity::class.java)) }
        setContentView(content)
        // Runs after the rows are in place, since every answer writes into them.
        presenter.load()
    }

    override fun showCapability(capResp: EventRecordCapResp?) {
        // Shows the largest allowed pre- and post-record times, with 0 when the capability or a
        // range is missing.
        rows[1].text = getString(R.string.ax2_event_record_cap, capResp?.preRecordTime?.max ?: 0, capResp?.postRecordTime?.max ?: 0)
    }

    override fun setRecordEnabled(enable: Boolean) {
        rows[0].text = getString(R.string.ax2_event_record, getString(if (enable) R.string.enabled else R.string.disabled))
    }

    override fun showRecordInfo(info: EventRecordInfo?) {
        // A null or missing flag is shown as disabled.
        setRecordEnabled(info?.enabled == true)
        rows[2].text = getString(R.string.ax2_event_record_times, info?.preRecordTime ?: 0, info?.postRecordTime ?: 0)
    }

    override fun showChannels(channels: List<ChannelInfo>?) {
        // A channel with no name leaves an empty slot, e.g. "A, , C".
        rows[3].text = getString(R.string.ax2_event_record_channels, channels.orEmpty().joinToString(", ") { it.name.orEmpty() })
    }

    override fun showStreamingCap(cap: StreamingChannelCap?) {
        rows[4].text = getString(R.string.ax2_event_stream_cap, cap?.video?.videoCodecType?.opt.orEmpty())
    }

    override fun showStreamingChannel(stream: StreamingChannel?) {
        rows[5].text = getString(R.string.ax2_event_stream, stream?.videoCodecType.orEmpty(), stream?.videoResolutionWidth ?: 0,
            stream?.videoResolutionHeight ?: 0, stream?.constantBitRate ?: 0)
    }
}

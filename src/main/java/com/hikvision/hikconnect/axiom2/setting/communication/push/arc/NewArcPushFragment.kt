package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import unnamed.ArcListSubscriber
import unnamed.R

/**
 * The push page's ARC tab: the panel's alarm receiving centres (up to four rows), and for the one tapped the events
 * the panel sends it, each switched on or off and saved together.
 */
class NewArcPushFragment : BaseFragment(), ArcPushContract.View {
    private val presenter by lazy { ArcPushPresenter(this) }
    val arcList = ArrayList<SendArcListResp.SendArcItem>()
    private lateinit var events: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(R.id.ly_arc_1 to R.id.tv_arc_1, R.id.ly_arc_2 to R.id.tv_arc_2, R.id.ly_arc_3 to R.id.tv_arc_3,
            R.id.ly_arc_4 to R.id.tv_arc_4).forEachIndexed { index, (row, label) ->
            content.addView(LinearLayout(context).apply {
                id = row
                visibility = View.GONE
                addView(TextView(context).apply { id = label; setPadding(pad, pad, pad, pad) })
                setOnClickListener { selectArc(index) }
            })
        }
        events = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(events)
        content.addView(Button(context).apply {
            setText(R.string.kSave)
            setOnClickListener { presenter.save() }
        })
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.getSendArcList(presenter.mDeviceId), ArcListSubscriber(this))
    }

    private fun selectArc(index: Int) {
        val rows = listOf(R.id.ly_arc_1, R.id.ly_arc_2, R.id.ly_arc_3, R.id.ly_arc_4)
        rows.forEachIndexed { i, row -> view?.findViewById<View>(row)?.setBackgroundColor(if (i == index) Color.LTGRAY else Color.TRANSPARENT) }
        presenter.showArc(arcList[index])
    }

    override fun updatePushList(list: List<PushItemInfo>) {
        events.removeAllViews()
        list.forEach { item ->
            events.addView(CheckBox(context).apply {
                text = item.pushType?.let { getString(it.resId) }
                isChecked = item.temp
                setOnCheckedChangeListener { _, checked -> item.temp = checked }
            })
        }
    }
}

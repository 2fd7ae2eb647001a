/*
 * Lets the user choose which important sub-events are on and returns that choice to the caller.
 * onCreate builds one row per name in key_all_events, switched on when the same name is in
 * key_selected_events. Tapping a row flips it, and confirm returns the names of rows that are on,
 * under key_selected_events with RESULT_OK.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.cloud

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.PushItemAdapter
import unnamed.R
import com.chad.library.adapter.base.BaseQuickAdapter

class ImportantPushActivity : BaseActivity() {

    private var adapter: PushItemAdapter? = null
    private val items = mutableListOf<PushItemInfo>()

    private fun onConfirmClick(view: View) {
        // Names are returned in row order, which follows key_all_events.
        val selEvents = arrayListOf<String>()
        items.forEach {
            if (it.temp) {
                it.pushType?.let { pushType -> selEvents.add(pushType.name) }
            }
        }
        val intent = Intent()
        intent.putStringArrayListExtra("key_selected_events",selEvents)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    private fun onItemChildClick(clickedAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.ly_content -> {
                // A tap anywhere on the row content flips its state.
                items[position].temp = !items[position].temp
                clickedAdapter?.notifyDataSetChanged()
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_important_push_axiom2_component)

        // If the all-events extra is missing, the list stays empty; if the selected extra is
        // missing, every row starts off.
        val allEvents = intent.getStringArrayListExtra("key_all_events")
        val selEvents = intent.getStringArrayListExtra("key_selected_events")

        allEvents?.forEach {
            items.add(
                PushItemInfo(
                    pushType = PushItemTypeEnum.valueOf(it),
                    temp = selEvents?.contains(it) ?: false,
                    isInternalAlarm = true
                )
            )
        }
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_alarm_tamper_mark)
        findViewById<TitleBar>(R.id.title_bar).showBackButton()
        // Only confirm sets a result; going back leaves RESULT_CANCELED, which the fragment
        // ignores.
        findViewById<TitleBar>(R.id.title_bar).setRightText(R.drawable.title_confirm) {
            onConfirmClick(it)
        }.contentDescription = getString(R.string.hc_public_confirm)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        adapter = PushItemAdapter(this, items).apply {
            init()
            setOnItemChildClickListener { clickedAdapter, view, position ->
                onItemChildClick(clickedAdapter, view, position)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }
}

/*
 * Builds the report page in code: a total line, the chosen conditions and the group filter. When
 * the group list arrives, each group gets a ticked filter row at the same index. From then on,
 * every tick change goes through refresh, which rebuilds the conditions, cancels any report
 * request still running and asks for the chosen groups' counts.
 */
package com.hikvision.hikconnect.flow.control.report

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.flow.control.filter.model.FilterItemInfo
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupModel
import com.hikvision.hikconnect.sdk.app.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.FilterItemAdapter
import unnamed.FlowCApiProvider
import unnamed.PassengerFlowSelectAdapter
import unnamed.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The passenger flow report: today's counts in and out of the chosen groups, the chosen conditions (the day and
 * each group, a group's cross drops it) and the group filter (a tap chooses or drops a group).
 */
class PassengerFlowActivity : BaseActivity() {

    /**
     * groups[i] and filterItems[i] describe the same group, and refresh picks groups by that index
     * pairing.
     */
    private val groups = ArrayList<FlowGroupModel>()
    private val filterItems = ArrayList<FilterItemInfo>()
    private val filterAdapter = FilterItemAdapter(filterItems)
    private val selectAdapter = PassengerFlowSelectAdapter { position -> onDeleteSelection(position) }
    private lateinit var totalText: TextView
    private var reportDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.flow_report_title)
        totalText = TextView(this).apply { id = R.id.flow_report_total_tv }
        filterAdapter.setOnItemClickListener { _, _, position ->
            filterItems[position].checked = !filterItems[position].checked
            refresh()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(totalText)
            addView(RecyclerView(context).apply { id = R.id.flow_selection_rv; layoutManager = LinearLayoutManager(context); adapter = selectAdapter })
            addView(RecyclerView(context).apply { id = R.id.flow_filter_rv; layoutManager = LinearLayoutManager(context); adapter = filterAdapter })
        })
        addDisposable(FlowCApiProvider.instance!!.createFlowCApi().getGroupList().toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                groups.addAll(resp.groups.orEmpty())
                // New rows start ticked, so the first report covers every group.
                groups.forEach { filterItems.add(FilterItemInfo(0, it.groupName, true)) }
                refresh()
            }, { showToast(R.string.flow_load_fail) }))
    }

    private fun onDeleteSelection(position: Int) {
        val selection = selectAdapter.dataList[position]
        // The day condition (type 1) has nothing to untick, so its cross only redraws. For a
        // group, the first filter row with that name is unticked; if two groups share a name, the
        // earlier one is always unticked.
        if (selection.type != 1) filterItems.first { it.name == selection.group }.checked = false
        refresh()
    }

    /** Shows the conditions of the filter and asks for the chosen groups' counts. */
    private fun refresh() {
        filterAdapter.notifyDataSetChanged()
        // Keeps the groups whose filter row at the same index is ticked. Ticks true, false, true
        // keep the first and third.
        val chosen = groups.filterIndexed { index, _ -> filterItems[index].checked }
        val selections = ArrayList<SelectionModel>()
        // The day always leads the conditions, so position 0 of the conditions list is never a
        // group.
        selections.add(SelectionModel(1, time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())))
        chosen.forEach { selections.add(SelectionModel(2, group = it.groupName)) }
        selectAdapter.clearData()
        selectAdapter.addData(selections)
        // Cancels the earlier request so a late answer for an older choice cannot overwrite the
        // total.
        reportDisposable?.dispose()
        // With no group chosen, no request goes out and the total shows 0 in and 0 out.
        if (chosen.isEmpty()) {
            totalText.text = getString(R.string.flow_report_total, 0, 0)
            return
        }
        // The chosen ids go comma-joined in one request; ids a and b send "a,b".
        val disposable = FlowCApiProvider.instance!!.createFlowCApi().getReport(chosen.joinToString(",") { it.groupId }).toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ totalText.text = getString(R.string.flow_report_total, it.enterNum, it.exitNum) }, { showToast(R.string.flow_load_fail) })
        // Kept so the next refresh can cancel it.
        reportDisposable = disposable
        addDisposable(disposable)
    }
}

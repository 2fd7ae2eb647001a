/*
 * Keeps the loaded groups and today's report in two fields and rebuilds the whole row list from
 * both after each answer, including failures. That way the list, the pull-to-refresh and the
 * waiting dialog always settle. Both requests run on the io scheduler, answer on the main thread,
 * and are added to the activity's disposables.
 */
package com.hikvision.hikconnect.flow.control.group.presenter

import com.hikvision.hikconnect.flow.control.group.model.FlowGroupEmptyModel
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupModel
import com.hikvision.hikconnect.flow.control.group.model.FlowGroupReportModel
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.FlowCApiProvider
import unnamed.R

/** Loads the passenger flow groups and today's report from the cloud and hands the rows to the list. */
class FlowGroupListPresenter(private val activity: FlowGroupListActivity) {

    private val groups = ArrayList<FlowGroupModel>()
    private var report: FlowGroupReportModel? = null

    /**
     * Clearing both fields and then showing the rows leaves only the empty row on screen.
     */
    fun resetState() {
        groups.clear()
        report = null
        showRows()
    }

    /** Asks for the groups; a refresh drops the rows shown first. */
    fun loadGroupList(isRefresh: Boolean, showLoading: Boolean) {
        if (isRefresh) groups.clear()
        if (showLoading) activity.showWaitingDialog()
        // On failure the toast is shown and showRows still runs, so the refresh and the waiting
        // dialog end.
        activity.addDisposable(FlowCApiProvider.instance!!.createFlowCApi().getGroupList().toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groups.addAll(it.groups.orEmpty()); showRows() }, { activity.showToast(R.string.flow_load_fail); showRows() }))
    }

    fun loadReport() {
        activity.addDisposable(FlowCApiProvider.instance!!.createFlowCApi().getReport(null).toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ report = FlowGroupReportModel(it.enterNum, it.exitNum); showRows() }, { showRows() }))
    }

    /**
     * The report row comes first once loaded, then the groups, or a single empty row when there
     * are none. For example, a loaded report with no groups gives [report, empty].
     */
    private fun showRows() {
        val rows = ArrayList<Any>()
        report?.let { rows.add(it) }
        if (groups.isEmpty()) rows.add(FlowGroupEmptyModel()) else rows.addAll(groups)
        activity.showRows(rows)
    }
}

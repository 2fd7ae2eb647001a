/*
 * Runs the cloud recording calendar screen's network work and pushes each result into the view:
 * deleting all or some cloud files of a device channel, loading one day's recordings, and loading
 * the days that have recordings. Every callback casts the contract view to
 * CloudVideoCalendarActivity and drives its widgets directly, so this presenter only works with
 * that activity. Successful deletions are also applied to the in-memory RemoteFileSearch caches,
 * so cached searches no longer list removed files. The day list is loaded through an RxJava chain;
 * the other calls run on each request's own executor and report back through an AsyncListener.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.google.common.base.Optional
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.EZDateFormat
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import io.reactivex.Observable
import io.reactivex.ObservableSource

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

import unnamed.CloudFileComparator
import unnamed.CloudFileFetcher
import io.reactivex.functions.Consumer
import unnamed.DeleteAllCloudFilesRequest
import unnamed.DeleteCloudFilesRequest
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function
import unnamed.Logger2
import io.reactivex.ObservableOnSubscribe
import unnamed.VideoDayRequest

class CloudVideoListPresenter(
    val view: CloudVideoListContract.View
) : BasePresenter(view), CloudVideoListContract.Presenter {

    /**
     * Subscription of the day-list query in flight. It is captured in onSubscribe, and
     * getVideoList disposes it before starting a new query so that only the latest search date
     * reaches the view.
     */
    var disposable: Disposable? = null

    /**
     * Deletes every cloud file of one device channel. Both outcomes close the waiting dialog and
     * refresh the activity, but only success, or one of two specific error codes, switches the
     * screen to the all-deleted state.
     */
    override fun deleteAllCloudFile(deviceSerial: String?, channelNo: Int) {
        view.showWaitingDialog()

        val getCloudFileRequest = DeleteAllCloudFilesRequest(deviceSerial, channelNo)
        val listener = object : AsyncListener<List<CloudFile>, YSNetSDKException>() {
            override fun onError(originE: YSNetSDKException?) {
                val e = originE as YSNetSDKException

                view.dismissWaitingDialog()
                // The cast throws ClassCastException unless the contract view really is
                // CloudVideoCalendarActivity; every callback below relies on the same assumption.
                val cst = view as CloudVideoCalendarActivity
                cst.refreshAfterDelete()
                Utils.showToast(cst, e.message)
                val errCode = e.errorCode
                // For either of these two codes the failure is treated as a completed deletion:
                // local() is run on a new request built from the activity's own serial and
                // channel, then the empty state is shown and the data is marked as changed.
                if (errCode == 1300037 || errCode == 1300038) {
                    DeleteAllCloudFilesRequest(cst.deviceInfo.deviceSerial, cst.channelNo).local()
                    cst.onAllCloudFilesDeleted()
                    cst.dataChanged = true
                }
            }

            override fun onResult(data: List<CloudFile>?, from: From) {
                // A null or empty serial, or a negative channel, skips the cache clearing, but the
                // UI below is still updated.
                if (!deviceSerial.isNullOrEmpty() && channelNo >= 0) {
                    // clear the cached cloud files of every search on this device channel
                    RemoteFileSearch.instanceCachePool.values
                        .filter { search -> search.deviceSerial == deviceSerial && search.channelNo == channelNo }
                        .forEach { search -> search.cloudFiles.replaceAll(emptyList()) }
                }

                view.dismissWaitingDialog()
                (view as CloudVideoCalendarActivity).let {
                    it.refreshAfterDelete()
                    it.onAllCloudFilesDeleted()
                    it.dataChanged = true
                }
            }
        }
        getCloudFileRequest.mExecutor.execute(DeleteAllCloudFilesRequest.RequestRunnable(getCloudFileRequest, listener))
    }

    /**
     * Deletes the chosen files, then removes from the cached search of their day only the files
     * the server reports as gone. The user always sees a result: on error the view gets whatever
     * partial list the exception carries.
     */
    override fun deleteCloudFiles(
        deleteFiles: List<CloudFile>,
        deviceSerial: String,
        channelNo: Int
    ) {
        view.showWaitingDialog()
        val req = DeleteCloudFilesRequest(deleteFiles, deviceSerial, channelNo)
        val listener = object : AsyncListener<List<CloudFile>, YSNetSDKException>() {
            override fun onError(originE: YSNetSDKException?) {
                val e = originE as YSNetSDKException
                view.dismissWaitingDialog()
                // The exception may carry a list of files that were deleted before the failure.
                // The safe cast passes it on so the view can drop those files anyway.
                val depList = e.`object`
                if (depList != null && depList is List<*>) {
                    (view as CloudVideoCalendarActivity).onCloudFilesDeleted(depList as? List<CloudFile>)
                }

                (view as CloudVideoCalendarActivity).let {
                    it.refreshAfterDelete()
                }

                Utils.showToast(view as CloudVideoCalendarActivity, e.message)

                val errorCode = e.errorCode
                // For these two codes the current date's list is reloaded instead of being
                // patched, and the data is marked as changed.
                if (errorCode == 1300037 || errorCode == 1300038) {
                    val cst = view as CloudVideoCalendarActivity
                    cst.loadVideoList(cst.dateSelectView.currentDateString)
                    cst.dataChanged = true
                }
                super.onError(e)
            }

            override fun onResult(data: List<CloudFile>, from: From) {
                // data is treated as the files that remain. A requested file is counted as deleted
                // only when no returned file has the same fileSingleId. Example: delete A and B,
                // and the server returns [B]; deleteFileIds becomes [A.fileId].
                val fileList = ArrayList(data)
                val deleteFileIds = mutableListOf<String>()
                deleteFiles.forEach {
                    var has = false
                    for (cf in fileList) {
                        if (it.fileSingleId == cf.fileSingleId) {
                            has = true
                        }
                    }
                    if (!has) {
                        deleteFileIds.add(it.fileId)
                    }
                }

                // The cache is looked up from the first file's serial, channel and start date
                // only, so all files in deleteFiles are expected to belong to the same search.
                deleteFiles[0]?.let { file ->
                    RemoteFileSearch
                        .create(file.deviceSerial, file.channelNo, Date(file.startTime))
                        .let {
                            if (it.hasCloudFiles()) {
                                val cloudFiles = it.cloudFiles.files.toMutableList()
                                // The match here uses fileId, whereas the check above compares
                                // fileSingleId; fileId is the value collected in deleteFileIds.
                                val deleteLocalFiles = cloudFiles.filter { cf ->
                                    var ret = false
                                    deleteFileIds.forEach { id ->
                                        if (cf.fileId == id) {
                                            ret = true
                                        }
                                    }
                                    ret
                                }
                                cloudFiles.removeAll(deleteLocalFiles)
                                // The filtered copy replaces the cached list, so that same
                                // RemoteFileSearch instance no longer offers the removed files.
                                it.cloudFiles.replaceAll(cloudFiles)
                            }
                        }
                }
                view.dismissWaitingDialog()
                val cst = view as CloudVideoCalendarActivity
                // The view receives the whole requested list, not just the ids confirmed as
                // removed.
                cst.onCloudFilesDeleted(deleteFiles)
            }
        }
        req.mExecutor.execute(DeleteCloudFilesRequest.RequestRunnable(req, listener))
    }

    /**
     * Fetches one day's cloud files, keeps those with videoType 2, sorts them, and groups them
     * into hour buckets for the activity. An empty result shows the empty state, and any failure
     * shows a retryable load-failed state.
     */
    override fun getVideoList(deviceSerial: String?, channelNo: Int, searchDate: String?) {
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
        Logger2.d("CloudVideoListPresenter", "searchDate=$searchDate")
        val event = Observable.create(object : ObservableOnSubscribe<Optional<List<CloudFile>>> {
            override fun subscribe(emitter: ObservableEmitter<Optional<List<CloudFile>>>) {
                // If the subscription was disposed before it ran, nothing is fetched or emitted.
                if (!emitter.isDisposed) {
                    try {
                        val cloudFileFetcher =
                            CloudFileFetcher(deviceSerial!!, channelNo, -1, searchDate!!)
                        val cloudFiles = cloudFileFetcher.get()
                        // Optional lets a null fetch result flow on as "absent". The next step
                        // turns it into an empty list, which leads to the empty state.
                        emitter.onNext(Optional.fromNullable(cloudFiles))
                        emitter.onComplete()
                    } catch (e: Throwable) {
                        emitter.onError(e)
                    }
                }
            }
        }).flatMap(Function<Optional<List<CloudFile>>, ObservableSource<List<CloudFile>>> { cloudFiles ->
            val retFiles = ArrayList<CloudFile>()
            if (cloudFiles.isPresent) {
                val files = cloudFiles.get()
                for (file in files) {
                    // Only videoType 2 files are kept. If none match, the observer sees an empty
                    // list.
                    if (file.videoType == 2) {
                        retFiles.add(file)
                    }
                }
            }
            Observable.just<List<CloudFile>>(retFiles)

        }).doOnNext(object : Consumer<List<CloudFile>> {
            override fun accept(cloudFiles: List<CloudFile>) {
                // Sorts the mutable ArrayList from flatMap in place. The hour grouping below
                // merges only neighbouring files, so it depends on this order keeping each hour's
                // files together.
                Collections.sort(cloudFiles, CloudFileComparator())
            }
        })

        val observer = object : Observer<List<CloudFile>> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(cloudFiles: List<CloudFile>) {
                // Empty list: hide the list and the status view, show the empty stub, and set
                // scrollFlags to 0 so the date bar stays fixed.
                if (cloudFiles.isEmpty()) {
                    (view as CloudVideoCalendarActivity).let {
                        it.setHasVideo(false)
                        it.videoListView.onRefreshComplete()
                        it.videoListView.visibility = View.GONE
                        it.statusView.visibility = View.GONE
                        // A ViewStub can be inflated only once. The tag marks that inflation
                        // already happened, so repeated empty results just make it visible again.
                        if (it.emptyViewStub.tag == null) {
                            val view = it.emptyViewStub.inflate()
                            it.emptyViewStub.tag = view
                        }
                        it.emptyViewStub.visibility = View.VISIBLE
                        val lplp = it.dateSelectView.layoutParams
                        if (lplp is AppBarLayout.LayoutParams) {
                            lplp.scrollFlags = 0
                            it.dateSelectView.layoutParams = lplp
                        }
                    }
                } else {
                    // Groups consecutive files by their start hour. Starting with currentHour at
                    // -1 forces a new group at the first file. Example: starts at 09:10, 09:40 and
                    // 10:05 give hour "9" with two files, then hour "10" with one.
                    val calendar = Calendar.getInstance() as Calendar
                    var currentHour = -1
                    val historyCloudFiles = ArrayList<HistoryCloudFile>()
                    val currentList = ArrayList<CloudFile>()

                    for (cloudFile in cloudFiles) {
                        calendar.timeInMillis = cloudFile.startTime
                        Logger2.d("HistoryCloudFile11111111", "currentHour : " + calendar.get(Calendar.HOUR_OF_DAY))
                        if (currentHour == calendar.get(Calendar.HOUR_OF_DAY)) {
                            currentList.add(cloudFile)
                        } else {
                            if (currentList.size > 0) {
                                val historyCloudFile = HistoryCloudFile()
                                historyCloudFile.hour = currentHour.toString()
                                // calendar now holds the start time of the file that opens the
                                // next group, so this date is taken from that file.
                                historyCloudFile.date = EZDateFormat.format("MM/dd", calendar as Calendar)
                                val tempList = ArrayList<CloudFile>()
                                // Copied because currentList is cleared and reused for the next
                                // hour.
                                tempList.addAll(currentList)
                                historyCloudFile.cloudFiles = tempList
                                historyCloudFiles.add(historyCloudFile)
                            }
                            currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                            currentList.clear()
                            currentList.add(cloudFile)
                        }
                    }
                    // Flushes the last open group, which the loop itself never emits. calendar
                    // still holds the final file's time here.
                    if (currentList.size > 0) {
                        val historyCloudFile = HistoryCloudFile()
                        historyCloudFile.hour = currentHour.toString()
                        historyCloudFile.date = EZDateFormat.format("MM/dd", calendar as Calendar)
                        val tempList = ArrayList<CloudFile>()
                        tempList.addAll(currentList)
                        historyCloudFile.cloudFiles = tempList
                        historyCloudFiles.add(historyCloudFile)
                    }
                    (view as CloudVideoCalendarActivity).showHistoryCloudFiles(historyCloudFiles, 0)
                }

            }

            // Any error, whether from the network or the fetch step, stops the pull-to-refresh and
            // shows a load-failed state whose retry action is VideoListErrorAction.
            override fun onError(originE: Throwable) {
                if (originE is YSNetSDKException) {
                    val e = originE as YSNetSDKException
                    val errorCode = e.errorCode
                }
                (view as CloudVideoCalendarActivity).let {
                    it.videoListView.onRefreshComplete()
                    it.statusView.showLoadFailed(VideoListErrorAction(it))
                }
            }

            override fun onComplete() {

            }
        }
        subscribeAsync(event, observer)
    }

    /**
     * Loads the days that have recordings. It either fills the date picker and then loads the
     * current date's list, or shows the empty state.
     */
    override fun hasVideoDays(deviceSerial: String?, channelNo: Int) {
        val req = VideoDayRequest(deviceSerial, channelNo)
        val listener = object : AsyncListener<List<String>, Exception>() {
            override fun onError(e: Exception) {
                // The base handling runs first; then the status view shows a failure with
                // VideoDaysErrorAction as the retry.
                super.onError(e)
                (view as CloudVideoCalendarActivity).let {
                    it.statusView.showLoadFailed(VideoDaysErrorAction(it))
                }
            }

            override fun onResult(dayList: List<String>?, from: From) {
                val cst = view as CloudVideoCalendarActivity
                // Non-empty: store the days in the helper and update the calendar popup only while
                // it is showing. The date bar is made visible again before the current date's list
                // is requested.
                if (dayList != null && dayList.size > 0) {
                    cst.videoSpaceHelper.videoDays = dayList
                    cst.calendarPopupWindow?.let {
                        if (it.popupWindow.isShowing) {
                            it.setVideoDays(dayList)
                        }
                    }
                    //重新显示选择日期控件
                    cst.dateSelectView.visibility = View.VISIBLE
                    cst.dateSelectView.setVideoDayList(dayList)
                    cst.loadVideoList(cst.dateSelectView.currentDateString)
                } else {
                    // Null or empty day list: this is the same empty state that getVideoList uses,
                    // except that the date bar is kept visible here.
                    var lplp = cst.dateSelectView.layoutParams
                    if (lplp is AppBarLayout.LayoutParams) {
                        lplp.scrollFlags = 0
                        cst.dateSelectView.layoutParams = lplp
                    }
                    cst.videoListView.visibility = View.GONE
                    cst.statusView.visibility = View.GONE
                    cst.dateSelectView.visibility = View.VISIBLE
                    if (null == cst.emptyViewStub.tag) {
                        // The inflated view is kept as the tag, so a later empty result does not
                        // inflate the stub a second time.
                        cst.emptyViewStub.tag = cst.emptyViewStub.inflate()
                    }

                    cst.emptyViewStub.visibility = View.VISIBLE
                }
            }
        }
        req.mExecutor.execute(VideoDayRequest.RequestRunnable(req, listener))
    }


}

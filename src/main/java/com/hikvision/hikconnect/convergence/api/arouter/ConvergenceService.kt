package com.hikvision.hikconnect.convergence.api.arouter

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface ConvergenceService : IProvider {
    /**
     * May return null. Completion is reported through the callback as a success flag.
     */
    fun startTask(callback: (success: Boolean) -> Unit): Disposable?
    fun refreshConvergence()
    /**
     * The listener receives the pairing state (null when unknown), and total, offline and abnormal device counts.
     */
    fun setStatusListener(statusListener: (pairStatus: Boolean?, totalCount: Int, offlineCount: Int, abnormalCount: Int) -> Unit)
    fun loadThumbnail(serialNo: String, channelNo: Int): Observable<Bitmap>?
}

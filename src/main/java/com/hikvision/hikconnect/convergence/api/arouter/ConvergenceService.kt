package com.hikvision.hikconnect.convergence.api.arouter

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable as sia

interface ConvergenceService : IProvider {
    /**
     * May return null. Completion is reported through the callback as a success flag.
     */
    fun startTask(callback: (success: Boolean) -> Unit): sia?
    fun refresh()
    /**
     * The listener receives loading state, progress, and success and fail counts.
     */
    fun setStatusListener(statusListener: (isLoading: Boolean, progress: Int, successCount: Int, failCount: Int) -> Unit)
    fun loadThumbnail(serialNo: String, channelNo: Int): Observable<Bitmap>
}

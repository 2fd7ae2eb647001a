package com.hikvision.hikconnect.sdk.common

import android.os.Handler
import android.os.Looper
import com.ys.ezdatasource.BaseDataRequest

/**
 * Work run once in the background: onPreExecute on the main thread, doInBackground on the app's
 * background pool, then onPostExecute with its result on the main thread.
 */
abstract class HikAsyncTask<Params, Progress, Result> {

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg params: Params): Result

    open fun onPostExecute(result: Result) {}

    fun execute(vararg params: Params): HikAsyncTask<Params, Progress, Result> {
        val main = Handler(Looper.getMainLooper())
        onPreExecute()
        BaseDataRequest.EXECUTOR.execute {
            val result = doInBackground(*params)
            main.post { onPostExecute(result) }
        }
        return this
    }
}

/*
 * Declares an ARouter provider that exports the logs selected by a LogsFilterInfo from a
 * BaseActivity. The nested interfaces describe the file events (ready and saved) and export
 * progress or failure, though exportData takes neither of them.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.LogsFilterInfo

interface ExcelExportService : IProvider {
    fun exportData(context: BaseActivity, loginfo: LogsFilterInfo)

    interface FileCallback {
        fun onFileSaved(filePath: String)
        fun onFileReady(fileName: String)
    }

    interface ExportCallback {
        fun onProgress(progress: Int)
        fun onError()
    }

}

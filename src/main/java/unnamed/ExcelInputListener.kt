/*
 * Passes the text confirmed in the edit dialog straight to the export callback's onFileReady.
 */
package unnamed

import com.hikvision.hikconnect.sdk.arouter.ExcelExportService

class ExcelInputListener internal constructor(private val target: ExcelExportService.FileCallback) : CommonEditDialog.InputListener {

    override fun onConfirm(input: String) {
        target.onFileReady(input)
    }
}

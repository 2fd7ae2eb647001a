/*
 * Handles the outcome of an area save stream: each emitted value closes the waiting dialog, makes
 * the display view visible and shows a success toast, while an error closes the dialog and shows a
 * retry toast; completion does nothing.
 */
package unnamed

import android.view.View
import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.area.AreaDrawingPresent
import com.hikvision.hikconnect.devicesetting.area.OldAreaDrawingActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.observers.DefaultObserver

class AreaSaveObserver(
        val present: AreaDrawingPresent) : DefaultObserver<Optional<Any>>() {
    override fun onNext(t: Optional<Any>) {
        present.view.dismissWaitingDialog()
        // Casts the presenter's view, so any view other than OldAreaDrawingActivity throws
        // ClassCastException.
        val self = present.view as OldAreaDrawingActivity
        self.mDisplayView.visibility = View.VISIBLE
        self.showToast(R.string.save_success)
    }

    override fun onError(e: Throwable) {
        val ex = e
        present.view.dismissWaitingDialog()
        if (ex is YSNetSDKException) {
            val exception = ex as YSNetSDKException
            val errorCode: Int = exception.errorCode
        }
        (present.view as OldAreaDrawingActivity).showToast(R.string.save_fail_retry)
    }

    override fun onComplete() {}

}

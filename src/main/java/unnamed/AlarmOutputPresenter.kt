/*
 * Checks in the background that the current device can be reached, then opens its alarm output
 * screen. loadAlarmOutputs starts an AsyncTask only when camera info exists. onPreExecute shows a
 * waiting dialog. doInBackground runs DeviceChecker.check and keeps the last error code if the
 * check fails. onPostExecute runs on the main thread, closes the dialog, and then either launches
 * AlarmOutputActivity, shows a toast that there are no outputs, or shows the error message.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.AsyncTask
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.ui.control.liveview.alarmOutput.AlarmOutputActivity

class AlarmOutputPresenter(livePlayController: PlayerControl) : LivePlayFeature(livePlayController) {


    /**
     * Both task callbacks read getDeviceCameraInfo() with !!, so they need it to be non-null both
     * here and later when they run.
     */
    override fun loadAlarmOutputs(refresh: Boolean) {
        if (getDeviceCameraInfo() == null)
            return
        AlarmOutputTask(getActivity()).execute()
    }

    inner class AlarmOutputTask(private val context: Context) : AsyncTask<Void, Void, Boolean>() {
        /**
         * Stays 0 when the check passes. It is only set on the worker thread and only read in
         * onPostExecute.
         */
        private var errorCode: Int = 0

        public override fun onPreExecute() {
            getView().showWaitingDialog()
        }

        public override fun doInBackground(vararg params: Void): Boolean? {
            val deviceChecker = DeviceChecker.getInstance() as DeviceChecker
            val deviceInfo = getDeviceCameraInfo()!!.deviceInfo as LocalDevice

            val checkRet = deviceChecker.check(deviceInfo)
            if (!checkRet) {
                // The error code is taken right after the failed check on the worker thread, not
                // later in onPostExecute.
                errorCode = ErrorCodeHelper.getInstance().getLastErrorCode()
            }

            return checkRet
        }

        public override fun onPostExecute(result: Boolean?) {
            getView().dismissWaitingDialog()

            val deviceInfo = getDeviceCameraInfo()!!.deviceInfo as LocalDevice
            // doInBackground always returns a non-null Boolean, so the !! here holds.
            if (result!!) {
                if (deviceInfo.alarmOutputCount > 0) {
                    val intent = Intent(context, AlarmOutputActivity::class.java)
                    // The target screen gets the device by its database id under the
                    // "device_db_id" key, not by the object itself.
                    intent.putExtra("device_db_id", deviceInfo.dbId)
                    context.startActivity(intent)
                    // Transition animation depends on the current orientation
                    if (context is Activity) {
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            (context as Activity).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
                        } else {
                            (context as Activity).overridePendingTransition(R.anim.popup_show, R.anim.popup_dismiss)
                        }
                    }
                } else {
                    getView().showToast(R.string.kZeroAlarmOutput)
                }
            } else {
                // For example, a device named "Door" gives a toast of the form "Door: [message]",
                // where the message comes from the error code saved in doInBackground.
                getView().showToast(deviceInfo.name + ": [" + ErrorCodeHelper.getInstance().getErrorMessage(errorCode) + "]")
            }
        }
    }
}

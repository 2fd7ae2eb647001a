package unnamed

import android.app.Activity
import com.hikvision.hikconnect.sdk.localmgt.download.DownloadHelper

/** A page that shows the number of cloud downloads under way; told on its own UI thread when it changes. */
abstract class ActivityTaskCountListener(val activity: Activity?) : DownloadHelper.TaskCountUpdateListener() {
    abstract fun onTaskCountChanged(pendingCount: Int)
}

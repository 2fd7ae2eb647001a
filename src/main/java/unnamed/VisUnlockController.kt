package unnamed

import android.widget.Toast
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * 开锁控制器: the unlock controller of a door station's window. It knows how many doors the
 * channel opens and sends the unlock of one of them through the cloud, as the device list's open
 * door does.
 */
open class VisUnlockController(playController: PlayController) : PlayController3(playController) {

    /**
     * The doors the channel opens: none when the device can't unlock (or the account may not),
     * else the channel's lock count, and one when the channel reports none.
     */
    fun getDoorCount(): Int {
        val item = playController.getPlayDevice() ?: return 0
        if (!item.canUnlock()) {
            return 0
        }
        return Math.max(item.cameraInfoEx?.lockNum ?: 0, 1)
    }

    /** Whether a door can be opened now. */
    fun isOpenable(): Boolean = getDoorCount() > 0

    /** Unlocks the door of the given index (0 the first); a toast tells how it went. */
    fun unlock(index: Int) {
        val item = playController.getPlayDevice() ?: return
        val request = VideoIntercomUnlockRequest(1, item.deviceInfoEx.deviceSerial, item.cameraInfo.channelNo, index)
        val listener = object : AsyncListener<Void, BaseException>() {
            override fun onError(error: BaseException) {
                super.onError(error)
                Toast.makeText(context, R.string.video_intercom_failed_in_unlock, Toast.LENGTH_SHORT).show()
            }

            override fun onResult(result: Void?, from: From) {
                Toast.makeText(context, R.string.video_intercom_unlocked, Toast.LENGTH_SHORT).show()
            }
        }
        request.mExecutor.execute(UnlockGetTask(request, listener))
    }
}

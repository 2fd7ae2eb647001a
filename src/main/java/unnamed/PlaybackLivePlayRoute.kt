/*
 * Extends the sound controller's message handling to queue a variable-stream config task for the
 * playing device. Message 105 queues the task and then runs the default handling. Message 128
 * queues it only for a Long payload of at least 3000 and never reaches the parent. Any other
 * message goes to the parent.
 */
package unnamed

import android.os.Message
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType

class PlaybackLivePlayRoute(playSource: LivePlaySource, playView: PlayView2) :
    LivePlaySoundController(playSource, playView) {
    override fun handleMessage2(target: Int, msg: Message) {
        when(msg.what) {
            105 -> {
                requestVariableStream()
                super.handleMessage2(target, msg)
            }

            128 -> {
                val lcTime = msg.obj
                // A payload of 2999L, or one that is not a Long, queues nothing.
                if (lcTime is Long && lcTime >= 3000L) {
                    requestVariableStream()
                }
            }
            else -> super.handleMessage2(target, msg)
        }
    }

    fun requestVariableStream() {
        val serial = playDevice?.deviceInfo?.deviceSerial
        // A task is queued only when this gray config value equals 1 and the device serial is not
        // null or empty.
        val openGrayAuto = (GrayConfigType.AUTO_SET_VARIABLE_STREAM.get() as Number).toInt() == 1
        if (openGrayAuto && !serial.isNullOrEmpty()) {
            val streamExecutor = BitRateConfigManager.streamExecutor
            val task = BitRateConfigManager.StreamConfigTask(serial)

            // 已在等待或执行中的任务不重复加入
            synchronized(streamExecutor) {
                // The check and addLast hold the same lock on the executor, so concurrent calls of
                // this method cannot both pass the check for the same task.
                if (streamExecutor.pendingTasks.contains(task) || streamExecutor.runningTasks.contains(task)) {
                    LogHelper.warn(streamExecutor.tag, "Duplicate [" + task.deviceSerial + "]")
                    return
                }
                LogHelper.debug(streamExecutor.tag, "Enqueue [" + task.deviceSerial + "]")
                streamExecutor.pendingTasks.addLast(task)
            }
            // The callback is attached and listeners are told after the lock is released and the
            // task is already in pendingTasks.
            task.callbacks.add(ExecutorTaskCallback(streamExecutor, task))
            for (listener in streamExecutor.listeners) {
                listener.onTaskAdded(task)
            }
            // This runs only after the task is queued, its callback is attached and the listeners
            // have been told.
            streamExecutor.scheduleNext()
        }
    }
}

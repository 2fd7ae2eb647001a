/*
 * When the page is opened to recover recent play, pauses the worker chain behind a RecoveryDialog
 * added to the host's child fragment manager. The chain continues from the dialog's dismiss
 * callback, which shows a failure toast if no play sources exist at that moment and then calls
 * processor.proceed with the lists unchanged. Without the recovery flag it proceeds at once.
 */
package com.hikvision.hikconnect.play.mainplay.pageworker

import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import unnamed.PlaybackProcessor2 as PlaybackProcessor
import unnamed.PlaybackProcessor2.PlaybackProcessorListener
import unnamed.R

/**
 * 恢复上次播放时显示一个恢复上次播放的悬浮框
 * 仅在恢复上次播放时生效
 */
class RecoveryPlayWorker: PlaybackProcessorListener {
    override fun process(
        processor: PlaybackProcessor,
        processingDeviceCameras: ArrayList<SimpleDeviceCameraPair>,
        processingPlaySources: ArrayList<PlaySource>,
    ) {
        val isRecoveryRecentLive = processor.fragment.arguments?.getBoolean(
            "com.hikvision.hikconnect.EXTRA_RECOVERY_RECENT_LIVE", false
        ) ?: false
        if(isRecoveryRecentLive) {
            // Runs at most once, after the cancel tap or the dialog's 3-second timer. The source
            // list is checked at that moment, not when the dialog opens.
            val onDismissCallback = {
                if (processingPlaySources.isEmpty()) {
                    processor.fragment.showToast(R.string.recovery_live_fail)
                }
                processor.proceed(processingDeviceCameras, processingPlaySources)
            }
            val recoveryPlayFragment = RecoveryDialog(onDismissCallback)
            val transaction: FragmentTransaction =
                processor.fragment.childFragmentManager.beginTransaction()
            transaction.add(
                recoveryPlayFragment,
                "RecoveryDialog"
            )
            // commit schedules the transaction, so the dialog appears after process has returned.
            transaction.commit()
        } else {
            // With no recovery flag, no dialog is added and the chain moves on immediately.
            processor.proceed(processingDeviceCameras, processingPlaySources)
        }
    }

    override fun name(): String {
        return "RecoveryPlay"
    }
}

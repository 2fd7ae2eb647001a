/*
 * Supplies the record controller and the play views for the linkage-message playback page. The
 * main and secondary record views are each a new LinkageMessagePlaybackRecordPlayView built from
 * the given context, and the controller is a RecordController wrapped around the play controller.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.playback.linkagemessage.component.record.playview.LinkageMessagePlaybackRecordPlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class LinkageMessagePlaybackComponentFactory(fragment: PlayFragment) :
    RecordComponent(fragment) {

    override fun createComponentController(playController: PlayController, isCrossDayPlay: Boolean): ComponentController {
        // The window's recorder, whether or not isCrossDayPlay is set (the name PlaybackComponent
        // stands for the time-bar page's parts).
        return RecordController(playController)
    }

    override fun createRecordPlayView(playView: Context): ComponentPlayView? {
        return LinkageMessagePlaybackRecordPlayView(playView)
    }

    /**
     * This call creates a separate view instance, so the main and secondary views are never the
     * same object.
     */
    override fun createSecondaryRecordPlayView(playView: Context): ComponentPlayView? {
        return LinkageMessagePlaybackRecordPlayView(playView)
    }
}

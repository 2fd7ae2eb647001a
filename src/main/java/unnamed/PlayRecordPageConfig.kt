/*
 * Configures a record playback page: a 5 by 5 grid, a PlaybackCaptureHandler as the controller,
 * and ShareRecordFragment plus LinkageMessagePlaybackRecordPlayView in both landscape and
 * portrait. Play views come from a RecordSharePresenter built with this config.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playback.linkagemessage.component.record.playview.LinkageMessagePlaybackRecordPlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.record.page.ShareRecordFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayRecordPageConfig(recordFragment: PlayFragment) : RecordComponent(recordFragment), PlayPageConfig {
    /**
     * Returns sharePresenter, which is assigned only when this class's own initialisers run, after
     * the RecordComponent constructor has finished.
     */
    override fun getPlayViewFactory(): PlayViewFactoryInterface = sharePresenter
    private val columnCount = 5
    private val rowCount = 5
    private val sharePresenter = RecordSharePresenter(this)
    override fun getColumnCount(): Int {
        return columnCount
    }

    override fun getRowCount(): Int {
        return rowCount
    }

    override fun createController(
        playController: PlayControllerInterface,
        restore: Boolean
    ): ControllerHandler {
        // Each call returns a new PlaybackCaptureHandler wrapping the given controller.
        return PlaybackCaptureHandler(playController)
    }

    override fun createLandscapeComponent(): ComponentAttachable {
        return ShareRecordFragment()
    }

    override fun createLandscapeComponent(context: Context): ComponentPlayView {
        return LinkageMessagePlaybackRecordPlayView(context)
    }


    override fun createPortraitComponent(): ComponentAttachable {
        return ShareRecordFragment()
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView {
        return LinkageMessagePlaybackRecordPlayView(context)
    }
}

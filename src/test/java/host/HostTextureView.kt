package host

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.TextureView
import com.ez.player.EZMediaPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowTextureView

/**
 * The screen's picture of a texture view, where a player shows its stream: TextureView draws only on a hardware
 * canvas, which the host's screenshot is not, so while a stand-in player streams its plain frame (dark grey, the
 * picture its capture saves) shows there; the window's cover hides it while the window itself does not play.
 */
@Implements(TextureView::class)
class HostTextureView : ShadowTextureView() {
    @field:RealObject
    private lateinit var view: TextureView

    @Implementation
    override fun draw(canvas: Canvas) {
        if (EZMediaPlayer.isStreaming()) canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), Paint().apply { color = Color.DKGRAY })
    }
}

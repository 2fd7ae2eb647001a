/*
 * Adds a two-way talk button to the live-view toolbar, built on the capture-button page base
 * class. The button shows only for cameras that support talk and is enabled only while the talk
 * state is ready. Stream start and stop call refreshAll so that state is checked again. A click
 * logs the event and asks the hosting RootFragment for RECORD_AUDIO, passing a
 * TalkPermissionHandler that holds the camera and this button.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.base.page.WindowMode
import com.hikvision.hikconnect.sdk.main.RootFragment

class IntercomToolbarButton(component: LivePlayComponent) :
    AbstractCaptureButtonPage(component), LivePlayListener {
    val liveComponent: LivePlayComponent

    init {
        liveComponent = component
        // Screen aspect ratio for the current orientation
        lazy {
            if (isLandscape()) liveComponent.getFragment().getResources()
                .getDisplayMetrics().widthPixels.toDouble() / liveComponent.getFragment().getResources()
                .getDisplayMetrics().heightPixels.toDouble()
            else liveComponent.getFragment().getResources()
                .getDisplayMetrics().heightPixels.toDouble() / liveComponent.getFragment().getResources()
                .getDisplayMetrics().widthPixels.toDouble()
        }
        // Registers this instance as its own controller with the base page, after liveComponent
        // has been assigned.
        setController(this)
    }

    override fun onPlayPrepared() {}

    override fun onPlayFailed() {}

    override fun onPlayStopped() {}

    override fun onPlayStateChanged(state: Int) {}

    override fun onStreamStart() {
        refreshAll()
    }

    override fun onStreamStop() {
        refreshAll()
    }

    /**
     * Returns the same view id whatever type is passed.
     */
    override fun getButtonId(v: Int): Int {
        return R.id.main_live_intercom_operation_id
    }

    override fun onButtonClick(type: Int, view: View, lk: DeviceCamera?) {
        CommonHelpers.logButtonEvent(view as ImageButton, "button", 110005)
        // Throws ClassCastException if the component's fragment is not a RootFragment.
        val rootFragment = liveComponent.getFragment() as RootFragment
        rootFragment.requestPermission(
            TalkPermissionHandler(lk, this),
            Manifest.permission.RECORD_AUDIO
        )
    }

    override fun createView(ctx: Context, type: Int): View? {
        val button: ImageButton =
            CommonHelpers.newImageButton(ctx, "context", ctx)
        button.setImageResource(R.drawable.live_talk_selector)
        // Removes the default button background so only the selector drawable is drawn.
        button.setBackgroundDrawable(null)
        return button
    }

    override fun bindView(type: Int, view: View, lk: DeviceCamera?, windowMode: WindowMode) {
        val button = view as ImageButton
        // A null camera, or one without talk support, hides the button with GONE. Otherwise the
        // button is visible but stays disabled until talkState is non-null and ready.
        if (lk != null && lk.supportsTalk()) {
            val state = liveComponent.talkState as TalkState?
            button.setEnabled(state != null && state.isReady())
            button.setVisibility(View.VISIBLE)
        } else {
            button.setVisibility(View.GONE)
        }
    }
}

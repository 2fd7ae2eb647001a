/*
 * Shows a two-step, non-cancelable guide for playback download: an animated GIF first, then a
 * still image with a result tip. Sizing depends on orientation. In landscape, both the dialog and
 * the guide block wrap their content, and the guide is a third of the screen width. In portrait,
 * the dialog fills the width and the guide's height follows the screen width. The confirm button
 * drives the steps through guideShown: the first press swaps the views and clears the preference
 * flag, and the second press dismisses.
 */
package com.hikvision.hikconnect.playback.download

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.sdk.app.BaseDialog
import com.hikvision.hikconnect.sdk.widget.GifView
import com.hikvision.hikconnect.utils.Utils
import unnamed.AppPreferences
import unnamed.R

class DownloadTipDialog : BaseDialog() {

    /**
     * Lazy, so dp2px runs on first use in onCreate, once the dialog has a context.
     */
    private val cornerRadius by lazy {
        Utils.dp2px(context, 25f)
    }

    private var guideShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Base_Dialog_HikConnect)
        if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏对话框大小
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The same 25 dp value pads left and right; top and bottom stay 0.
        setDialogMargin(cornerRadius.toInt(),0,cornerRadius.toInt(),0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.download_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.guide_layout).apply {
            val params = layoutParams
            if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏GIF大小比例
                requireView().findViewById<View>(R.id.bottom_margin).visibility = View.INVISIBLE
                // On a 1080 px wide screen, the guide block is 360 px wide.
                params.width = this@DownloadTipDialog.context!!.resources.displayMetrics.widthPixels / 3
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // 竖屏GIF大小比例
                requireView().findViewById<View>(R.id.bottom_margin).visibility = View.GONE
                // Width is left as inflated; height uses integer division on the screen width,
                // e.g. 1080 * 200 / 325 = 664 px.
                params.height = this@DownloadTipDialog.context!!.resources.displayMetrics.widthPixels * 200 / 325
            }
            layoutParams = params
        }

        requireView().findViewById<GifView>(R.id.step_1_view).run {
            setMovieResource(R.raw.download_guide)
        }


        requireView().findViewById<Button>(R.id.confirm_button).setOnClickListener {
            // guideShown is false only before the first press: that press moves to step two, and
            // the next one dismisses.
            if (!guideShown){
                requireView().findViewById<GifView>(R.id.step_1_view).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.step_2_view).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.guide_tip_text).run {
                    setText(R.string.playback_download_result_tip)
                }
                requireView().findViewById<Button>(R.id.confirm_button).run {
                    setText(R.string.i_know)
                }
                // The preference is cleared on the first press, not when the dialog is dismissed.
                AppPreferences.showDownloadGuideTip.set(false)
            } else {
                dismiss()
            }
            // Set after either branch, so every press after the first takes the dismiss path.
            guideShown = true
        }

        // Back presses and outside touches do not close the dialog, so the user leaves it through
        // the confirm button.
        setCancelable(false)
    }


}

/*
 * A text view that shows the load-failed text and, on a tap, hides itself and runs the retry it
 * was given.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import unnamed.R

/** Tells that a load failed; a tap retries it. */
class StatusView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun showLoadFailed(retry: Runnable) {
        setText(R.string.loading_fail_retry)
        visibility = View.VISIBLE
        // Each call replaces the earlier listener, so only the latest retry runs.
        setOnClickListener {
            visibility = View.GONE
            retry.run()
        }
    }
}

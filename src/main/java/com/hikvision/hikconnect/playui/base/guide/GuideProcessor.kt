/*
 * Shows feature guides one at a time for each activity. Callers get a processor from getProcessor
 * and enqueue GuideInfo items, and the processor displays the highest-priority item as an overlay
 * on the activity's decor view. The queue, the displayed guide and its controller are guarded by
 * synchronizing on the processor, and the overlay is built through a main-looper handler.
 * Enqueueing or cancelling posts a delayed runnable that takes the head of the queue. Pressing the
 * guide's button dismisses it and shows the next guide at once, and the activity stays locked to
 * portrait while a guide is shown.
 */
package com.hikvision.hikconnect.playui.base.guide

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.guideview.GuideViewController
import com.hikvision.hikconnect.guideview.configuration.GuideViewConfiguration
import com.hikvision.hikconnect.guideview.util.RectUtil
import java.lang.ref.WeakReference
import unnamed.Logger2
import unnamed.R

/**
 * Guide processor, the coordinator for guide flow.
 *
 */
class GuideProcessor(activityReference: WeakReference<Activity>) {

    companion object {
        /**
         * Holds one processor per live activity; each lookup prunes entries whose activity has
         * been collected.
         */
        private val processors = ArrayList<GuideProcessor>()

        @JvmStatic
        fun getProcessor(activity: Activity): GuideProcessor {
            val released = ArrayList<GuideProcessor>()
            var matched: GuideProcessor? = null
            for (processor in processors) {
                val processorActivity = processor.activityReference.get()
                // the activity is destroyed, the processor should be recycled
                if (processorActivity == null) {
                    released.add(processor)
                }
                // processor is matched
                if (processorActivity == activity) {
                    matched = processor
                }
            }
            if (released.isNotEmpty()) {
                processors.removeAll(released.toSet())
            }
            return matched ?: GuideProcessor(WeakReference(activity)).also(processors::add)
        }

        private val EMPTY: GuideProcessor? = null

        /**
         * Show guide of the [PlayGuide] type in the [GuideInfo]
         *
         * @param guideInfo the info related to the guide.
         */
        private fun GuideProcessor.showGuide(guideInfo: GuideInfo) {
            val activity = this.activityReference.get() ?: return
            guideInfo.run {
                // The guide has already been taken off the queue, so in landscape it is not shown,
                // and displaying is cleared so a later enqueue or cancel can schedule the next
                // guide.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // guide only shown in portrait mode
                    synchronized(this@showGuide) { this@showGuide.displaying = null }
                    return
                }
                GuideViewController().apply {
                    guideViewConfiguration = GuideViewConfiguration().apply {
                        targetBackgroundColor = R.color.black_a60
                        txtTitleColor = R.color.white
                        shape = 1
                        isTargetClickable = true
                        offsetX = 5
                        offsetY = 5
                        offsetW = 5
                        offsetH = 5
                    }
                    val infoView = LayoutInflater.from(activity)
                        .inflate(R.layout.time_bar_playback_guide, null)
                    infoView.findViewById<TextView>(R.id.btn_next).apply {
                        setOnClickListener { onGuideConfirmed(activity, guideInfo, this@showGuide, it) }
                        // The button reads OK when no other guide waits and Next otherwise; the
                        // queue is read when this overlay is built.
                        if (guideQueue.isEmpty()) {
                            setText(R.string.hc_public_ok)
                        } else {
                            setText(R.string.hc_public_next_button_txt)
                        }
                    }
                    infoView.findViewById<TextView>(R.id.title)?.run {
                        text = activity.getString(guideInfo.title)
                    }
                    infoView.findViewById<TextView>(R.id.content)?.run {
                        text = activity.getString(guideInfo.content)
                    }
                    infoView.findViewById<ImageView>(R.id.icon)?.run {
                        setImageResource(guideInfo.icon)
                    }
                    infoView.findViewById<View>(R.id.icon_container)?.run {
                        setBackgroundResource(guideInfo.iconBackgroundColor)
                    }
                    Logger2.logInfo(TAG, "displayGuide guide[$guideInfo] is show.")
                    // An overlay is created or reused only when there is a target view. An
                    // existing guide view is pointed at the new target and gets the new info view,
                    // and it is added to the decor view only if it has no parent yet.
                    targetView?.let { targetView ->
                        if (this.guideView == null) {
                            this.guideView = createGuideView(activity, RectUtil.getViewRect(targetView), infoView)
                        } else {
                            this.guideView?.run {
                                targetRect = RectUtil.getViewRect(targetView)
                                addView(infoView)
                            }
                        }
                        this.guideView?.run {
                            val rootView =
                                activity.window.decorView as ViewGroup?
                            if (rootView != null && this.parent == null ) {
                                rootView.addView(this)
                            }
                        }
                    }
                    // Stored so dismissCurrentGuide can close this overlay.
                    this@showGuide.guideController = this
                    // set the guide to portrait
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        private fun onGuideConfirmed(
            activity: Activity,
            guideInfo: GuideInfo,
            guideProcessor: GuideProcessor,
            view: View?
        ) {
            // Undoes the portrait lock that showGuide set.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            // dismiss current guide and show next which is enqueued
            synchronized(guideProcessor) {
                // The next guide is taken at once here, without the one-second delay the runnable
                // path uses.
                guideProcessor.dismissCurrentGuide()
                // get the first guide with highest priority
                val nextGuide = guideProcessor.guideQueue.removeFirstOrNull()
                if (nextGuide == null) {
                    Logger2.logInfo(
                        guideProcessor.TAG, "showNextGuide next guide is null, no guide should be shown."
                    )
                } else {
                    // show the guide next to the displaying one
                    Logger2.logInfo(
                        guideProcessor.TAG,
                        "showNextGuide displayGuide, next guide >>> $nextGuide."
                    )
                    // Marked as displayed before the post, so an enqueue that arrives in between
                    // does not schedule a second guide.
                    guideProcessor.displaying = nextGuide
                    guideProcessor.handler.post { guideProcessor.showGuide(nextGuide) }
                }
            }
        }
    }

    fun enqueueGuide(guideInfo: GuideInfo) {
        synchronized(this) {
            // remove the guides which shares same type
            removeGuidesOfType(guideInfo.guide)
            Logger2.logDebug(TAG, "enqueue new guide.$guideInfo")
            guideQueue.add(guideInfo)
            guideQueue.run {
                // Sorts by priority with the highest first, so GUIDE_CHANGE_WINDOW_MODE (30) goes
                // ahead of GUIDE_BUTTON_BAR_MORE (25); the sort is stable, so equal priorities
                // keep their arrival order.
                if (size > 1) sortWith { o1: GuideInfo, o2: GuideInfo ->
                    o2.priority.compareTo(o1.priority)
                }
            }
            Logger2.logDebug(TAG, "finish enqueue and current guides >>> ${guideQueue.joinToString()}")
            // remove the runnable first
            handler.removeCallbacks(showNextGuideRunnable)
            if (displaying == null) {
                // delay for 1 second before showing the next guide
                handler.postDelayed(showNextGuideRunnable, 1000)
            } else {
                // we get a guide is showing, do nothing now
                Logger2.logInfo(
                    TAG, "showNextGuide current guide[${guideQueue}] is showing."
                )
            }
        }
    }

    /**
     * Drops the queued guides of this guide's type, and dismisses the one displayed if it is this
     * guide.
     */
    fun cancel(guide: PlayGuide) {
        synchronized(this) {
            removeGuidesOfType(guide)
            // A guide counts as displayed only when it is the same enum constant; once it is
            // dismissed, the next queued guide follows after one second.
            if (displaying?.guide == guide) {
                dismissCurrentGuide()
                handler.removeCallbacks(showNextGuideRunnable)
                handler.postDelayed(showNextGuideRunnable, 1000)
            }
        }
    }

    fun dismissCurrentGuide() {
        // Does nothing when no guide is displayed. State is cleared before onDismiss runs, so the
        // callback sees no current guide; callers in this class hold the processor's lock.
        displaying?.let {
            this@GuideProcessor.guideController?.let { guideViewController ->
                guideViewController.dismiss()
            }
            this@GuideProcessor.displaying = null
            this@GuideProcessor.guideController = null
            it.onDismiss?.invoke()
        }
    }

    val TAG = "GuideProcessor"

    private val guideQueue = ArrayList<GuideInfo>()

    /**
     * Bound to the main looper, so the overlay is built on the UI thread whichever thread
     * enqueues.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Takes the head of the queue only when no guide is displayed; otherwise the next guide comes
     * later, from the confirm button or from cancel.
     */
    private val showNextGuideRunnable = object : Runnable {
        override fun run() {
            synchronized(this@GuideProcessor) {
                // if there is a displaying guide, just ignore.
                if (displaying == null) {
                    // or there is no guide, ignore too
                    val nextGuide = guideQueue.removeFirstOrNull()
                    if (nextGuide == null) {
                        Logger2.logInfo(
                            TAG,
                            "showNextGuide next guide is null, no guide should be shown."
                        )
                    } else {
                        // show the guide next to the displaying one
                        Logger2.logInfo(
                            TAG,
                            "showNextGuide displayGuide, next guide >>> $nextGuide."
                        )
                        displaying = nextGuide
                        handler.post { showGuide(nextGuide) }
                    }
                } else {
                    Logger2.logInfo(
                        TAG,
                        "showNextGuide current guide[$guideQueue] is showing. in handler"
                    )
                }
            }
        }
    }

    /**
     * Remove the guides that have the same [PlayGuide.type] with the
     * one you want to show.
     */
    fun removeGuidesOfType(guide: PlayGuide) {
        // Matches on type, not key, so GUIDE_CARD_UI_MODE and GUIDE_TIME_LINE_UI_MODE (both type
        // 1) remove each other. Its callers in this class hold the processor's lock.
        guideQueue
            .filter { it.typeKey == guide.type.toString() }
            .also {
                Logger2.logDebug(TAG, "remove same type guide.${it.joinToString()}")
            }
            .toSet()
            .let(guideQueue::removeAll)
    }

    /**
     * Controller of the overlay currently shown, or null when there is none.
     */
    private var guideController: GuideViewController? = null

    /**
     * The guide being shown or already posted for showing; null means the next guide may be
     * scheduled.
     */
    private var displaying: GuideInfo? = null

    /**
     * Held weakly so the processor does not keep its activity alive; getProcessor discards the
     * processor once the activity is gone.
     */
    private val activityReference = activityReference

    /**
     * Guide class [PlayGuide] with the guide's info.
     */
    class GuideInfo(
        targetView: View,
        val guide: PlayGuide
    ) {
        /**
         * Copies the resource ids, type key and priority from the PlayGuide; the target view sets
         * where the overlay's highlight goes.
         */
        val targetView: View? = targetView
        val typeKey = guide.type.toString()
        val priority = guide.priority
        val icon = guide.icon
        val iconBackgroundColor = guide.iconBackgroundColor
        val title = guide.title
        val content = guide.content
        /**
         * Set by the caller after construction, and invoked by dismissCurrentGuide after this
         * guide is taken down.
         */
        var onDismiss: (() -> Unit)? = null
        override fun toString(): String {
            // The title is a resource id, so the log shows the key and a number, not the title
            // text.
            return with(StringBuilder()) {
                append("['")
                append(guide.key)
                append("' > '")
                append(guide.title)
                append("']")
            }.toString()
        }
    }
}

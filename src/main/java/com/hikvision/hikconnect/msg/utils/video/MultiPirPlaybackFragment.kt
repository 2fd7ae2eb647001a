/*
 * Plays back the recorded clips of one or two cameras side by side, tracking each camera through
 * SparseArray maps keyed by camera index. resolveFilePaths fills the URL, file and thumbnail paths
 * first, and setupViews binds a SurfaceView to each index. Playback starts only once every bound
 * surface is created. startPlayback2 either plays local files or downloads the missing ones, and
 * the download results come back through refreshStatusViews, which calls startPlayback2 again. The
 * first displayed frame of each port saves a snapshot, and once all snapshots exist
 * onSnapshotReady merges them into one thumbnail on an IO thread.
 */
package com.hikvision.hikconnect.msg.utils.video

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import com.hikvision.hikconnect.msg.api.util.AlarmExpandInfoUtils
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils
import com.hikvision.hikconnect.utils.file.GenerateFilePath

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.io.File
import java.io.IOException

import unnamed.Logger2
import androidx.core.util.keyIterator
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R

/**
 * Pir 回看，支持两个 camera 独立的视频播放状态
 */
class MultiPirPlaybackFragment : PirPlaybackFragment() {
    /**
     * Separate log tag for this subclass, used by the surface callbacks.
     */
    val tag2: String = MultiPirPlaybackFragment::class.java.simpleName
    /**
     * Either 3 when both cameras have media, or the single camera index that has media; it also
     * picks which surface shows the placeholder background.
     */
    var displayMode = 0
    /**
     * Camera keys used in every SparseArray below; left maps to surface_view1 and right to
     * surface_view2.
     */
    val leftIndex = 2
    val rightIndex = 1
    /**
     * Per-camera download states stored in downloadStates. They are distinct numbers, so
     * refreshStatusViews can tell them apart from 0, the SparseIntArray default for a key that was
     * never put.
     */
    val pendingState = 1
    val successState = 10
    val failedState = 100
    /**
     * Local clip path per camera index, for example "base_2.mp4" for the left camera.
     */
    val filePaths = SparseArray<String>()
    /**
     * Player port opened for each camera; releasePlayer frees every entry and empties it.
     */
    val playPorts = SparseIntArray()
    /**
     * True once a camera's clip has reached file end; the play button reappears only when all
     * entries are true.
     */
    val readyFlags = SparseBooleanArray()
    val surfaceViews = SparseArray<SurfaceView>()
    val downloadUrls = SparseArray<String>()
    val downloadStates = SparseIntArray()
    /**
     * Whether each bound surface currently exists; it is reset to false on surfaceDestroyed so a
     * later recreate can restart playback.
     */
    val surfaceReady = SparseBooleanArray()
    /**
     * Owns every Rx subscription so onDestroy can cancel pending downloads and image work
     * together.
     */
    val disposables = CompositeDisposable()
    /**
     * Per-camera snapshot JPEG paths, merged into thumbnailPath and then deleted.
     */
    val picturePaths = SparseArray<String>()

    override val layoutId: Int get() = R.layout.fragment_muliti_pir_playback

    override fun resolveFilePaths() {
        val picUrls = alarmLogInfo?.picUrlGroups
        // Starts from the alarm's reported image type; the group count below can override it.
        displayMode = AlarmExpandInfoUtils.getMultiImageType(alarmLogInfo)
        val fileExtension = if (fileType == 1) ".avi" else ".mp4"
        picUrls?.let {
            if (it.size > 1) {
                // Two or more URL groups: both cameras are used, left takes group 0 and right
                // takes group 1, and any extra groups are ignored.
                displayMode = 3
                // 两个 camera 都有
                filePaths.put(leftIndex, "${fileBaseName}_${leftIndex}$fileExtension")
                filePaths.put(rightIndex, "${fileBaseName}_${rightIndex}$fileExtension")
                downloadUrls.put(leftIndex, it[0])
                downloadUrls.put(rightIndex, it[1])
                readyFlags.put(leftIndex, false)
                readyFlags.put(rightIndex, false)
                picturePaths.put(leftIndex, "${GenerateFilePath.generateThumbnailPath(fileBaseName)}_${leftIndex}.jpeg")
                picturePaths.put(rightIndex, "${GenerateFilePath.generateThumbnailPath(fileBaseName)}_${rightIndex}.jpeg")
            } else if (it.isNotEmpty()) {
                // 只有一个 camera 有
                displayMode = if (displayMode == 3) {
                    leftIndex
                } else {
                    displayMode
                }
                downloadUrls.put(displayMode, it[0])
                filePaths.put(displayMode, "${fileBaseName}_${displayMode}$fileExtension")
                readyFlags.put(displayMode, false)
                picturePaths.put(displayMode, "${GenerateFilePath.generateThumbnailPath(fileBaseName)}_${displayMode}.jpeg")
            }
        }
    }

    override fun setupViews() {
        requireView().findViewById<View>(R.id.ly_multi_video).visibility = View.VISIBLE
        val screenWidth = Utils.getScreenWidth(context)
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (!isLandscape) {
            val lp = requireView().findViewById<SurfaceView>(R.id.surface_view1).layoutParams
            // Each surface takes half the screen width at a 4:3 ratio, for example 1080 px wide
            // gives 540 x 405; landscape keeps the layout sizes.
            lp.height = screenWidth / 2 * 3 / 4
            lp.width = screenWidth / 2
            requireView().findViewById<SurfaceView>(R.id.surface_view1).layoutParams = lp
            val lp2 = requireView().findViewById<SurfaceView>(R.id.surface_view2).layoutParams
            lp2.height = screenWidth / 2 * 3 / 4
            lp2.width = screenWidth / 2
            requireView().findViewById<SurfaceView>(R.id.surface_view2).layoutParams = lp2
        }
        requireView().findViewById<View>(R.id.iv_play)
                .setOnClickListener { onPlayClick(this, it) }

        // The left key binds surface_view1, and any other key binds surface_view2 under
        // rightIndex, so there are at most two surfaces.
        for (i in 0 until downloadUrls.size()) {
            val index = downloadUrls.keyAt(i)
            downloadUrls.valueAt(i)

            if (index == leftIndex) {
                surfaceViews.put(leftIndex, requireView().findViewById(R.id.surface_view1))
            } else {
                surfaceViews.put(rightIndex, requireView().findViewById(R.id.surface_view2))
            }
        }
        requireView().findViewById<View>(R.id.iv_error)
                .setOnClickListener { onRetryClick(this, it) }

        requireView().findViewById<View>(R.id.iv_pir_play_fragment_download)
                .setOnClickListener { onSaveClick(this, it) }

        requireView().findViewById<View>(R.id.iv_back_pir_play_in_msg)
                .setOnClickListener { onBackClick(this, it) }

        for (i in 0 until surfaceViews.size()) {
            val index = surfaceViews.keyAt(i)
            val surfaceView = surfaceViews.valueAt(i)
            // Every bound surface starts as not ready, so playback cannot start before all of them
            // report surfaceCreated.
            surfaceReady.put(index, false)
            surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    surfaceReady.put(index, true)
                    var allSurfaceCreate = true
                    // Scans every tracked surface; startPlayback2 runs only on the callback that
                    // completes the set, and again whenever a destroyed surface is recreated.
                    for (j in 0 until surfaceReady.size()) {
                        val surfaceId = surfaceReady.keyAt(j)
                        surfaceReady.valueAt(j)
                        if (!surfaceReady[surfaceId]) {
                            allSurfaceCreate = false
                        }
                    }
                    if (allSurfaceCreate) {
                        startPlayback2()
                    }
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    Logger2.d(tag2, "surfaceDestroyed")
                    surfaceReady.put(index, false)
                }
            })
        }
        // With only one camera in use, the other surface shows the default capture image instead
        // of staying black.
        if (displayMode == leftIndex) {
            requireView().findViewById<SurfaceView>(R.id.surface_view2)
                    .setBackgroundResource(R.drawable.ax2_pircam_capture_default)
        } else if (displayMode == rightIndex) {
            requireView().findViewById<SurfaceView>(R.id.surface_view1)
                    .setBackgroundResource(R.drawable.ax2_pircam_capture_default)
        }
    }

    override fun releasePlayer() {
        // Closes the file, detaches both callbacks and frees each port before clearing the map, so
        // startPlayback2 can reopen ports without leftovers.
        for (i in 0 until playPorts.size()) {
            val index = playPorts.keyAt(i)
            val value = playPorts.valueAt(i)
            player.closeFile(value)
            player.setDisplayCB(value, null)
            player.setFileEndCB(value, null)
            player.freePort(value)
        }
        playPorts.clear()
    }

    /**
     * Merges only when every camera's snapshot file exists, so the call that arrives before the
     * second snapshot is written does nothing.
     */
    override fun onSnapshotReady() {
        var notifyLiveData = true
        for (i in 0 until picturePaths.size()) {
            val index = picturePaths.keyAt(i)
            val value = picturePaths.valueAt(i)
            val pictureFile = File(value)
            val isChecked = pictureFile.exists()
            if (!isChecked) {
                notifyLiveData = false
            }
        }
        if (notifyLiveData) {
            // Two snapshots are placed side by side; a single one is paired with the placeholder
            // on the side chosen by displayMode.
            val result = if (picturePaths.size() > 1) {
                Observable.fromCallable {
                    return@fromCallable Companion
                            .composeDoublePicture(this)
                }
            } else {
                val mode = displayMode
                Observable.fromCallable {
                    return@fromCallable Companion
                            .composeSinglePicture(this, mode)
                }
            }
            // subscribeOn makes the merge run on the IO scheduler, and observeOn delivers the
            // result on the main thread, where the source JPEGs are deleted if saving worked.
            val disposable = result
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        deletePictureFiles(this, it)
                    }
            disposables.add(disposable)
        }
    }

    /**
     * 开始播放
     */
    fun startPlayback2() {
        // Hides the play button and frees any ports from an earlier run before reopening the
        // clips.
        requireView().findViewById<View>(R.id.iv_play).visibility = View.GONE
        releasePlayer()
        val downloadIndices = mutableListOf<Int>()
        for (i in 0 until filePaths.size()) {
            val index = filePaths.keyAt(i)
            val value = filePaths.valueAt(i)
            // Any camera whose clip is not on disk yet forces the download branch, and nothing
            // plays until every file is present.
            val fileExist = File(value).exists()
            if (!fileExist) {
                downloadIndices.add(index)
            }
        }
        if (downloadIndices.isEmpty()) {
            for (i in 0 until filePaths.size()) {
                val index = filePaths.keyAt(i)
                // The save button is shown only for fileType 2.
                if (fileType == 2) {
                    requireView().findViewById<View>(R.id.iv_pir_play_fragment_download).visibility = View.VISIBLE
                }
                val port = player.port
                playPorts.put(index, port)

                // File end marks this camera done; onPlayFileEnd decides when both are done.
                player.setFileEndCB(port) { id ->
                    onPlayFileEnd(this, index, id)
                }
                player.openFile(port, filePaths[index])
                // Clears the end flag so a replay does not count the previous run as finished.
                readyFlags.put(index, false)
                // The display callback fires per frame, but onFrameDisplayed detaches it after the
                // first frame, so one snapshot is taken per play.
                player.setDisplayCB(port) { nFrameNum, pTemplate, nWidth, nHeight, nStamp, nType, nReserved, nReserved2 ->
                    onFrameDisplayed(this, port, index, nFrameNum, pTemplate, nWidth, nHeight,
                            nStamp, nType, nReserved, nReserved2)

                }
                // A clip that fails to play is deleted, so the next startPlayback2 sees it missing
                // and downloads it again.
                if (!player.play(port, surfaceViews.get(index)?.holder)) {
                    filePaths.get(index)?.let {
                        File(it).delete()
                    }
                }
            }
        } else {
            requireView().findViewById<View>(R.id.progressbar).visibility = View.VISIBLE
            // Only the missing clips are downloaded; refreshStatusViews calls startPlayback2 again
            // once no download is pending or failed.
            for (i in downloadIndices) {
                startDownload(i)
            }
        }
    }

    fun startDownload(index: Int) {
        // Pending is set on the main thread before the download starts, so refreshStatusViews
        // reports pending while the other camera is still downloading.
        downloadStates.put(index, pendingState)
        disposables.add(Observable
                .create<Boolean> {
                    downloadFile(this, index, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    // A successful download emits once, so the state becomes success and the
                    // combined status is recomputed.
                    override fun onNext(t: Boolean) {
                        downloadStates.put(index, successState)
                        refreshStatusViews(this@MultiPirPlaybackFragment)
                    }

                    // Network failures and exceptions thrown inside downloadFile end here, and the
                    // camera is marked failed so onRetryClick can restart it.
                    override fun onError(e: Throwable) {
                        downloadStates.put(index, failedState)
                        refreshStatusViews(this@MultiPirPlaybackFragment)
                    }

                    override fun onComplete() {

                    }
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending downloads and image work before freeing the ports, so no callback
        // touches a released player.
        disposables.dispose()
        releasePlayer()
    }

    companion object {
        /**
         * Builds an image twice the left snapshot's width, for example two 640x480 snapshots give
         * 1280x480, with the right snapshot drawn at x = 640. A file that cannot be decoded or a
         * failed save returns false, because the exception is caught.
         */
        fun composeDoublePicture(fragment: MultiPirPlaybackFragment): Boolean {
            return try {
                val bitmapLeft =
                        BitmapFactory
                                .decodeFile(fragment
                                        .picturePaths[fragment.leftIndex])
                val bitmapRight = BitmapFactory
                        .decodeFile(fragment.picturePaths[fragment.rightIndex])
                val combained = Bitmap.createBitmap(
                        bitmapLeft.width * 2,
                        bitmapLeft.height,
                        bitmapLeft.config
                )
                val canvas = Canvas(combained)
                canvas.drawBitmap(bitmapLeft, 0f, 0f, null)
                canvas.drawBitmap(bitmapRight, 1f * bitmapLeft.width, 0f, null)
                BitmapUtils.saveBitmap(
                        combained,
                        fragment.thumbnailPath
                )
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Draws the one snapshot on its own side and scales the placeholder drawable into the
         * other half through the src and destination rectangles. The left index puts the snapshot
         * at x = 0, and any other index puts it at x = width.
         */
        fun composeSinglePicture(fragment: MultiPirPlaybackFragment, index: Int): Boolean {
            return try {
                val bitmapLeft = BitmapFactory
                        .decodeFile(fragment.picturePaths[index])
                val combained = Bitmap.createBitmap(
                        bitmapLeft.width * 2,
                        bitmapLeft.height,
                        bitmapLeft.config
                )
                val canvas = Canvas(combained)
                val bitmapPlaceHolder = BitmapFactory.decodeResource(
                        fragment.resources,
                        R.drawable.ax2_pircam_capture_default
                )
                val src = Rect(0, 0, bitmapPlaceHolder.width, bitmapPlaceHolder.height)
                val placeHolderRect: Rect
                if (index == fragment.leftIndex) {
                    canvas.drawBitmap(bitmapLeft, 0f, 0f, null)
                    placeHolderRect = Rect(bitmapLeft.width, 0, bitmapLeft.width * 2, bitmapLeft.height)
                } else {
                    canvas.drawBitmap(bitmapLeft, 1f * bitmapLeft.width, 0f, null)
                    placeHolderRect = Rect(0, 0, bitmapLeft.width, bitmapLeft.height)
                }
                canvas.drawBitmap(bitmapPlaceHolder, src, placeHolderRect, null)
                BitmapUtils.saveBitmap(
                        combained,
                        fragment.thumbnailPath
                )
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Runs a blocking request on the IO thread and writes the body to this camera's file path.
         * A non-success response or a null body becomes an error, and exceptions thrown here also
         * reach onError through Observable.create.
         */
        fun downloadFile(fragment: MultiPirPlaybackFragment, index: Int, emitter: ObservableEmitter<Boolean>) {
            val downloadRequest = fragment.playbackApi.downloadPicture(fragment.downloadUrls[index] ?: "").execute()
            if (downloadRequest.isSuccessful) {
                if (downloadRequest.body() == null) {
                    emitter.onError(NullPointerException())
                } else {
                    saveStreamToFile(downloadRequest.body()?.byteStream(), File(fragment.filePaths[index] ?: ""))
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            } else {
                emitter.onError(IOException())
            }
        }

        /**
         * Merges both cameras' states, with pending taking priority over failed. A key that was
         * never put reads 0, so a single camera with state 10 and the other at 0 gives success,
         * while states 10 and 100 give failed. Pending leaves the progress bar as it is.
         */
        fun refreshStatusViews(fragment: MultiPirPlaybackFragment) {
            val left = fragment.downloadStates.get(fragment.leftIndex)
            val right = fragment.downloadStates.get(fragment.rightIndex)
            val state = when {
                left == fragment.pendingState ||
                        right == fragment.pendingState -> fragment.pendingState
                left != fragment.failedState &&
                        right != fragment.failedState -> fragment.successState
                else -> fragment.failedState
            }

            when (state) {
                fragment.successState -> {
                    fragment.requireView().findViewById<View>(R.id.progressbar).visibility = View.GONE
                    fragment.requireView().findViewById<View>(R.id.iv_error).visibility = View.GONE
                    fragment.requireView().findViewById<View>(R.id.iv_play).visibility = View.GONE
                    // Success restarts playback, which checks the files again and plays them all.
                    fragment.startPlayback2()
                }
                fragment.failedState -> {
                    fragment.requireView().findViewById<View>(R.id.progressbar).visibility = View.GONE
                    fragment.requireView().findViewById<View>(R.id.iv_play).visibility = View.GONE
                    fragment.requireView().findViewById<View>(R.id.iv_error).visibility = View.VISIBLE
                }
            }
        }

        fun showPlayButton(fragment: MultiPirPlaybackFragment, canPlay: Boolean) {
            if (canPlay) {
                fragment.requireView().findViewById<View>(R.id.iv_play).visibility = View.VISIBLE
            }
        }

        /**
         * True only when every entry in readyFlags is true; an empty map also gives true.
         */
        fun allFlagsSet(fragment: MultiPirPlaybackFragment): Boolean {
            var allSet = true
            for (j in 0 until fragment.readyFlags.size()) {
                val index = fragment.readyFlags.keyAt(j)
                fragment.readyFlags.valueAt(j)
                if (!fragment.readyFlags[index]) {
                    allSet = false
                }
            }
            return allSet
        }

        /**
         * Marks this camera finished, then checks all flags on IO and shows the play button on the
         * main thread. With two clips the button appears only after the longer one ends.
         */
        fun onPlayFileEnd(fragment: MultiPirPlaybackFragment, index: Int, id: Int) {
            fragment.readyFlags.put(index, true)
            val obs = Observable.fromCallable {
                return@fromCallable allFlagsSet(fragment)
            }
            val disposable = obs
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        showPlayButton(fragment, it)
                    }
            fragment.disposables.add(disposable)
        }

        fun onFrameDisplayed(fragment: MultiPirPlaybackFragment, port: Int, index: Int, nFrameNum: Int, pTemplate: ByteArray?,
                             nWidth: Int, nHeight: Int, nStamp: Int, nType: Int, nReserved: Int, nReserved2: Int) {
            // Detaching the display callback first makes this run once per play. The port used for
            // the snapshot is then looked up again from playPorts by camera index.
            fragment.player.setDisplayCB(port, null)
            val picturePath = fragment.picturePaths[index]
            val port = fragment.playPorts[index]
            fragment.saveSnapshot(picturePath, port)
        }

        /**
         * Deletes the per-camera snapshots only when the merged thumbnail was saved, so a failed
         * merge keeps them on disk.
         */
        fun deletePictureFiles(fragment: MultiPirPlaybackFragment, result: Boolean) {
            if (result) {
                for (i in 0 until fragment.picturePaths.size()) {
                    fragment.picturePaths.keyAt(i)
                    val picturePath = fragment.picturePaths.valueAt(i)
                    val pictureFile = File(picturePath)
                    if (pictureFile.exists()) {
                        pictureFile.delete()
                    }
                }
            }
        }

        /**
         * Resets every end flag before replaying, so the play button waits for both clips to
         * finish again.
         */
        fun onPlayClick(fragment: MultiPirPlaybackFragment, v: View) {
            for (i in fragment.readyFlags.keyIterator()) {
                fragment.readyFlags.put(i, false)
            }
            fragment.requireView().findViewById<View>(R.id.iv_play).visibility = View.GONE
            fragment.startPlayback2()
        }

        /**
         * Restarts only the cameras whose download failed; cameras that already succeeded keep
         * their files.
         */
        fun onRetryClick(fragment: MultiPirPlaybackFragment, v: View) {
            fragment.requireView().findViewById<View>(R.id.iv_error).visibility = View.GONE
            for (i in 0 until fragment.downloadStates.size()) {
                val index = fragment.downloadStates.keyAt(i)
                val value = fragment.downloadStates.valueAt(i)
                if (value == fragment.failedState) {
                    fragment.startDownload(index)
                }
            }
        }

        /**
         * The toast is shown before the loop. Each clip is registered with the media scanner and
         * then opened in playback, using its thumbnail path with the extension swapped, for
         * example "x_2.mp4" becomes the thumbnail path ending in "x_2.jpeg".
         */
        fun onSaveClick(fragment: MultiPirPlaybackFragment, v: View) {
            fragment.showToast(R.string.kSaveSucess)
            for (i in 0 until fragment.filePaths.size()) {
                val index = fragment.filePaths.keyAt(i)
                val filePath = fragment.filePaths.valueAt(i)

                GenerateFilePath.scanMediaFile(
                        fragment.context,
                        File(filePath)
                )
                val replaced =
                        if (fragment.fileType == 1) {
                            GenerateFilePath.generateThumbnailPath(filePath).replace(".avi", ".jpeg")
                        } else {
                            GenerateFilePath.generateThumbnailPath(filePath).replace(".mp4", ".jpeg")
                        }
                // deviceSerial is force-unwrapped, so a null serial throws here.
                fragment.navigateToPlayback(fragment.deviceSerial!!, filePath, replaced, 1)

            }
        }

        /**
         * Dismisses the fragment and also finishes the host activity.
         */
        fun onBackClick(fragment: MultiPirPlaybackFragment, v: View) {
            fragment.dismiss()
            fragment.activity?.finish()
        }
    }
}

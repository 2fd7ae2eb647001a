/*
 * Queries and sets the supplement light state of the current camera through ISAPI requests. It
 * publishes the state by writing cameraInfoEx.supplementLightStatus and calling
 * onSupplementLightChanged on each child component that implements SupplementLightListener. A
 * query runs on registration when the player is prepared, and again after each successful play; a
 * per-camera map keyed "channel@serial" prevents a duplicate query while one is loading. A status
 * of 2 is treated as needing a refresh, and a device status change writes 2 back. Requests run on
 * the io scheduler, deliver on the main thread and are held in one CompositeDisposable that
 * release disposes.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.os.Message
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DefaultObserver

/**
 * ISAPI 补光灯
 */
class SupplementLightController(livePlayController: PlayController) : PlayController3(livePlayController) {

  /**
   * Holds every query and set subscription so release can cancel them together; once disposed, any
   * subscription added later is disposed at once.
   */
  val compositeDisposable = CompositeDisposable()


  // 请求缓存，key 为 channel@serial
  val supplementLightCache  = HashMap<String, Int>()

  /**
   * States stored in supplementLightCache; only LOADING blocks a new query, while LOADED and
   * FAILED allow one.
   */
  val LOADING: Int = 1
  val LOADED: Int = 2
  val FAILED: Int = 3

  /**
   * No messages are handled here; returning false leaves them unconsumed.
   */
  override fun handleMessage(what: Int, msg: Message): Boolean {
    return false
  }

  override fun registerListeners() {
    registerCallback(this)

    registerCallback(object : ButtonBarHost {
      override fun onPlayerStreamChanged() = Unit

      override fun onPlaySuccess() {
        refreshSupplementLight()
      }

      override fun onPlayPause() = Unit

      override fun onCaptureDone() = Unit

      override fun onPlayStop() = Unit

      override fun onPlayResume() = Unit

      override fun onSoundChanged(enabled: Boolean) = Unit

      // Writes status 2 so the next refreshSupplementLight passes its status check and queries
      // again, then lets the listeners redraw.
      override fun onDeviceStatusChanged(status: Int) {
        val cameraInfoEx = getCurrentCamera()?.cameraInfoEx
        cameraInfoEx?.supplementLightStatus  = 2
        components.forEach {
          if (it is SupplementLightListener) {
            it.onSupplementLightChanged()
          }
        }
      }

      override fun onPlayFailed(errorCode: Int, errorMessage: String?) = Unit

      override fun onTalkStart() = Unit

      override fun onPlayStart() = Unit

      override fun onTalkStop() = Unit

      override fun onStreamTypeChanged(type: Int) = Unit

      override fun onVideoSizeChanged(width: Int, height: Int) = Unit

    })

    // Queries right away when the player is already prepared; otherwise the first query waits for
    // onPlaySuccess.
    if (isPrepared()) {
      // 查询补光灯状态
      refreshSupplementLight()
    }
  }

  /**
   * 查询补光灯状态
   */
  fun refreshSupplementLight() {

    // Returns early when no camera is current or the camera does not support the light.
    val cameraInfo = getCurrentCamera() ?: return

    //支持补光灯才查询
    if (!cameraInfo.supportsSupplementLight()) {
      return
    }

    val serial =  cameraInfo.deviceInfo?.deviceSerial
    // The cache key joins channel and serial, e.g. channel 1 and serial ABC give "1@ABC".
    val channel = cameraInfo.cameraInfo?.channelNo!!

    if (serial != null) {
      // 已有状态且不为 2 时不再查询
      if (cameraInfo.cameraInfoEx?.getSupplementLightStatus() != null &&
        cameraInfo.cameraInfoEx?.getSupplementLightStatus() != 2
      ) {
        return
      }

      //正在查询中，则不再重复查询
      val state = supplementLightCache["$channel@$serial"]
      // Only a query in flight blocks; an earlier success or failure for the same key lets a new
      // one start.
      if (state != null && state == LOADING) {
        return
      }

      if (!isPrepared()) {
        return
      }

      //查询状态和 sn、channel 一致
      supplementLightCache["$channel@$serial"] = LOADING

      //补光灯状态网络请求
      val supplementLightRequest = SupplementLightRequest(
        serial!!, channel
      )
      // The key was marked LOADING before this subscribe, so a second call during the request
      // returns early.
      supplementLightRequest.rxGet()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
        .subscribe(object : DefaultObserver<Optional<SupplementLight>>() {
          override fun onNext(t: Optional<SupplementLight>) {
            supplementLightCache["$channel@$serial"] = LOADED
            // An empty result still marks the key LOADED but leaves the status and listeners
            // untouched; a null lightStatus is stored as 0.
            val supplementLight = t.orNull()
            if (supplementLight != null) {
              cameraInfo.cameraInfoEx?.supplementLightStatus =
                supplementLight.lightStatus ?: 0
              // 通知更新
              components.forEach {
                if (it is SupplementLightListener) {
                  it.onSupplementLightChanged()
                }
              }
            }
          }

          override fun onError(e: Throwable) {
            // A failure stores status 0, which is not 2, so later refreshes skip this camera until
            // a device status change writes 2 again.
            supplementLightCache["$channel@$serial"] = FAILED
            cameraInfo.cameraInfoEx?.supplementLightStatus = 0
            // 通知
            components.forEach {
              if (it is SupplementLightListener) {
                it.onSupplementLightChanged()
              }
            }
          }

          override fun onComplete() {}
        })
    }
  }

  /**
   * 设置补光灯
   * @param lightStatus 补光灯状态
   */
  fun setSupplementLight(lightStatus: Int) {
    val cameraInfo = getCurrentCamera()

    val serial =  cameraInfo?.deviceInfo?.deviceSerial

    // Sends only when both serial and channel are known; otherwise nothing happens and no dialog
    // is shown.
    if (serial != null && cameraInfo?.cameraInfo?.channelNo != null) {
      view.showWaitingDialog()
      val supplementLight = SupplementLight()
      supplementLight.lightStatus = lightStatus
      val req = SupplementLightSetRequest(
        cameraInfo?.deviceInfo?.deviceSerial,
        cameraInfo?.cameraInfo?.channelNo!!,
        supplementLight
      )
      req.rxGet()
        .doOnSubscribe { disposable -> compositeDisposable.add(disposable) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(object : DefaultObserver<Optional<Any>>() {
          override fun onNext(t: Optional<Any>) {
            view.dismissWaitingDialog()
            // The local status changes only after the request succeeds, and it takes the requested
            // value rather than one read back from the device.
            cameraInfo?.cameraInfoEx?.supplementLightStatus  = lightStatus
            //  通知更新
            components.forEach {
              if (it is SupplementLightListener) {
                it.onSupplementLightChanged()
              }
            }
          }

          // On failure the stored status stays as it was, and the listeners are not notified.
          override fun onError(e: Throwable) {
            view.dismissWaitingDialog()
            view.showToast(R.string.hc_public_operational_fail)
          }

          override fun onComplete() {}
        })
    }
  }

  /**
   * Disposes pending requests and sets the stored status to null, which refreshSupplementLight
   * treats as unknown.
   */
  override fun release() {
    registerCallback(null)
    compositeDisposable.dispose()
    val cameraInfo = getCurrentCamera()
    cameraInfo?.cameraInfoEx?.supplementLightStatus  = null
  }
}

/*
 * Handles a tap from the live-play window grid. With a source in landscape, the tap toggles the
 * operation bar. With no source, it opens a camera picker listing the devices already playing,
 * unless 256 or more sources are open. The picker is sized and placed by orientation and gets
 * callbacks bound to the tapped position.
 */
package unnamed

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class CameraListToggleLambda(val fragment: MainLivePlayFragment) :
    (PlaySource?, Int) -> Unit {

    override fun invoke(source: PlaySource?, position: Int) {
        // When a source is given in portrait, nothing happens.
        if (source != null) {
            if (fragment.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                val layout = fragment.getPlayLayout()
                // The bar is toggled only when a play layout exists and is focusable.
                if (layout != null && layout.isFocusable) {
                    if (fragment.view?.findViewById<ExtHorizontalScrollView>(R.id.operation_bar_layout)!!.visibility ==
                        View.VISIBLE
                    ) {
                        fragment.hideOperationBarNow()
                    } else {
                        fragment.refreshOperationBar()
                    }
                }
            }
        } else {
            val playInfoInfoList = fragment.playSources
            // The limit of 256 is both the check and the number shown in the toast.
            if (playInfoInfoList.size >= 256) {
                val tip =
                    fragment.getString(
                        R.string.float_live_max_tip,
                        256
                    )
                fragment.showToast(tip)

            } else {
                val devicePairList =
                    ArrayList<SimpleDeviceCameraPair>()
                // Sources whose playInfo is null are skipped, so the list may be shorter than the
                // number of play sources.
                for (playInfoInfo in playInfoInfoList) {
                    if (playInfoInfo.playInfo.isNotNull()) {
                        devicePairList.add((playInfoInfo.playInfo!!).getDevicePair())
                    }
                }
                val params =
                    (fragment.view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)!!
                        .layoutParams as FrameLayout.LayoutParams)
                if (fragment.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                    CommonHelpers.logAppBtnEvent(110042)
                    var isRight = false
                    val value = fragment.windowModeLiveData.value!!
                    // This checks whether the tapped window's column lies in the right half of the
                    // grid. For example, with windowCount 4, row 2 and column 2, position 5 gives
                    // 5 % 4 = 1, then 1 % 2 = 1, which is more than 2 / 2 - 1 = 0, so isRight is
                    // true.
                    if ((position % value.windowCount) % value.row > value.column / 2 - 1) {
                        isRight = true
                    }
                    // The list is placed on the side away from the tapped window, so it does not
                    // cover it.
                    if (isRight) {
                        params.gravity = Gravity.LEFT
                    } else {
                        params.gravity = Gravity.RIGHT
                    }
                    // In landscape the list takes half the play layout's width, or 0 if no layout
                    // exists, and the full content height.
                    params.width = (fragment.getPlayLayout()?.width ?: 0) / 2
                    params.height =
                        fragment.view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.height
                    MainLivePlayFragment.setCameraListFragment(
                        fragment,
                        ARouter.getInstance().navigation(CameraListService::class.java)
                            .createCameraSelectFragment(
                                devicePairList, false,
                                LivePlayCameraCallback(fragment, position),
                                CameraListDismissCallback(fragment)
                            )
                    )
                } else {
                    CommonHelpers.logAppBtnEvent(110040)
                    // In portrait the list covers the whole content area, and true is passed to
                    // the picker instead of false.
                    params.width =
                        fragment.view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.width
                    params.height =
                        fragment.view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.height
                    MainLivePlayFragment.setCameraListFragment(
                        fragment, ARouter.getInstance().navigation(
                            CameraListService::class.java
                        ).createCameraSelectFragment(
                            devicePairList, true,
                            LivePlayCameraCallback(fragment, position),
                            CameraListDismissCallback(fragment)
                        )
                    )
                }
                // This must run after setCameraListFragment, because it reads cameraListFragment
                // with !!.
                fragment.childFragmentManager.beginTransaction().add(
                    R.id.camera_list_layout,
                    fragment.cameraListFragment!!
                ).commit()
                fragment.view?.findViewById<ExtFrameLayout>(R.id.camera_list_layout)!!.visibility =
                    View.VISIBLE
            }
        }
    }
}

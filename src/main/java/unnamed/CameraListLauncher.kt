/*
 * Runs when a play window asks for another camera, and only acts when the item is null. It refuses
 * once 256 cameras are listed. Otherwise it passes the current cameras as pairs to a selection
 * fragment from CameraListService, sizes the camera_list_layout container for the orientation,
 * adds the fragment to it and shows it. In landscape the list takes half the play layout on one
 * side; in portrait it fills the content layout and records which window asked.
 */
package unnamed

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.extlayout.ExtFrameLayout
import com.hikvision.hikconnect.liveplay.base.page.LivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class CameraListLauncher(val fragment: LivePlayFragment) : Function2<DeviceCameraInfo?, Int, Unit> {
    override fun invoke(item: DeviceCameraInfo?, playId: Int) {
        if (item == null) {
            val cameraList = fragment.getCameraInfoList()
            // At 256 or more cameras a tip is shown and no list opens.
            if (cameraList.size >= 256) {
                fragment.showToast(fragment.getString(R.string.float_live_max_tip, 256))
                return
            }
            // 传递给通道列表fragment的数据
            val crossPairs = arrayListOf<SimpleDeviceCameraPair>()
            cameraList.forEach { i -> crossPairs.add(i.simpleDeviceCameraPair) }
            val selectOtherCameraFragment = ARouter.getInstance().navigation(CameraListService::class.java)

            val lp = fragment.view?.findViewById<FrameLayout>(R.id.camera_list_layout)!!.layoutParams as FrameLayout.LayoutParams
            val landscape = fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (landscape) {
                // 横屏模式
                LogUtil.i(110042)
                // Example: windowCount 4, row 2, column 2. playId 3 gives 3 % 4 = 3, 3 % 2 = 1 and
                // 1 > 0, so LEFT. playId 2 gives 0, which is not > 0, so RIGHT.
                if (playId % fragment.getWindowMode().windowCount % fragment.getWindowMode().row > fragment.getWindowMode().column / 2 - 1) {
                    // 根据选中窗口的位置决定列表靠左或靠右
                    lp.gravity = Gravity.LEFT
                } else {
                    lp.gravity = Gravity.RIGHT
                }
                lp.width = fragment.getPlayLayout().width / 2
            } else {
                // 竖屏模式
                LogUtil.i(110040)
                // Only portrait records the window index on the fragment; landscape leaves it
                // unchanged.
                fragment.cameraListWindowIndex = playId
                lp.width = fragment.view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.width
                lp.height = fragment.view?.findViewById<ExtFrameLayout>(R.id.content_layout)!!.height
            }
            // The select listener gets playId, so a chosen camera goes to the window that opened
            // the list.
            fragment.cameraListFragment = selectOtherCameraFragment.createCameraSelectFragment(crossPairs, !landscape, CameraSelectListener(fragment, playId), CameraSelectDismissListener(fragment)
            )
            fragment.childFragmentManager.beginTransaction()
                    .add(R.id.camera_list_layout, fragment.cameraListFragment!!)
                    .commit()
            fragment.view?.findViewById<FrameLayout>(R.id.camera_list_layout)!!.visibility = View.VISIBLE
        }
    }
}

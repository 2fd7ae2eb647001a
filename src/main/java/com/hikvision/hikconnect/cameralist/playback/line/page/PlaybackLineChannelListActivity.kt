/*
 * Hosts the playback channel-selection fragment and hands the user's choice back to the activity
 * that started it. onCreate reads the playback date, the preselected channel list and the
 * isCreatedPlayback flag from the intent. It then places the fragment, passing this activity as
 * both the list listener and the playback callback. The fragment reports selection changes, which
 * update the title count, and a final result. The activity packs that result into the result
 * intent and finishes.
 */
package com.hikvision.hikconnect.cameralist.playback.line.page

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import java.util.ArrayList
import java.util.Calendar
import unnamed.ChannelDevice
import unnamed.R
import unnamed.ViewIds2

@Route(path = "/cameralist/playbackItemListActivity")
class PlaybackLineChannelListActivity : BaseActivity(), BaseChannelListFragment.CameraListListener, CameraListService.PlaybackCallback {
    private var playbackFragment: PlaybackLineChannelListFragment? = null

    override fun onPlaybackResult(checkedCameraList: List<SimpleDeviceCameraPair>, queryDate: Long) {
        val intent = Intent()
        // The cast needs the list to be an ArrayList at runtime, or it throws ClassCastException.
        intent.putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", checkedCameraList as ArrayList<SimpleDeviceCameraPair>)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_START_TIME", queryDate)
        // Callers read the camera list and the start time only after RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCameraListChanged(checkCameraList: List<ChannelDevice>) {
        // Example: three checked channels show the selected text followed by "(3)", and an empty
        // selection restores the default prompt.
        if (checkCameraList.isNotEmpty()) {
            findViewById<TitleBar>(ViewIds2.title_bar).setTitle(getResources().getString(R.string.selected) + "(" + checkCameraList.size + ")")
        } else {
            findViewById<TitleBar>(ViewIds2.title_bar).setTitle(R.string.select_option)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result also goes to the fragment, but only once onCreate has created it.
        playbackFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.camera_list_home_aty)
        findViewById<TitleBar>(ViewIds2.title_bar).setup()
        findViewById<TitleBar>(ViewIds2.title_bar).setTitle(R.string.select_option)

        // A missing date extra becomes null, and isCreatedPlayback defaults to true when absent.
        playbackFragment = PlaybackLineChannelListFragment.newInstance(
                intent.getSerializableExtra("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE") as Calendar?,
                intent.getParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST"),
                intent.getBooleanExtra("isCreatedPlayback", true),
                this,
                this
        )
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Replace removes any fragment already in the container, such as one restored after
        // recreation.
        transaction.replace(ViewIds2.camera_list_layout, playbackFragment!!)
        transaction.commit()
    }
}

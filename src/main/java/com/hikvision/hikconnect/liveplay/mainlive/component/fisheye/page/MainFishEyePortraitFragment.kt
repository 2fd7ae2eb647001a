/*
 * Main live variant of the fisheye portrait panel; both overrides only call the superclass, so its
 * behaviour matches FishEyePortraitFragment.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.page

import android.os.Bundle
import android.view.View

internal class MainFishEyePortraitFragment : FishEyePortraitFragment() {

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Gives the newer custom audio set-up's last step a view that is a single done button; pressing it
 * runs CloseAudioConfigAction for this fragment.
 */
package com.hikvision.hikconnect.audioprocess.v3.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.hikvision.hikconnect.sdk.app.BaseFragment
import unnamed.CloseAudioConfigAction
import unnamed.R

/** The newer custom audio set-up's last step: done closes the page with RESULT_OK. */
class CustomAudioConfigV3Fragment : BaseFragment() {
    /**
     * The button itself is the fragment's root view, with no layout around it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply { setText(R.string.complete_txt); setOnClickListener { CloseAudioConfigAction(this@CustomAudioConfigV3Fragment).invoke() } }
}

/*
 * Shows the intercom controls in the landscape layout and gives the base intercom fragment this
 * layout's talk, push-to-talk, status-text and ring views. Once its content exists, it hides the
 * host play fragment's operation bar at once.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.intercom.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.library.view.RingView
import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.intercom.page.IntercomFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import unnamed.R

class MainIntercomLandscapeFragment : IntercomFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.intercom_landscape_layout, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the host is cast to MainLivePlayFragment. A host of any other
        // non-null type throws ClassCastException, and a null host skips the hide.
        super.onContentViewCreated(view, savedInstanceState)

        (super.getPlayFragment() as MainLivePlayFragment?)?.hideOperationBarNow()
    }

    override fun getPlayFragment(): PlayFragment? {
        return super.getPlayFragment() as MainLivePlayFragment?
    }

    /**
     * Each view getter looks its id up in this fragment's view. All but getRingView throw
     * NullPointerException when the view or id is missing, so call them only while the content
     * view exists.
     */
    override fun getTalkButton(): View {
        return view?.findViewById<View>(R.id.close_button)!!
    }

    override fun getPttButton(): View {
        return view?.findViewById<View>(R.id.control_button)!!
    }

    override fun getTalkStatusText(): TextView {
        return view?.findViewById<TextView>(R.id.intercom_text)!!
    }

    override fun getRingView(): RingView? {
        return view?.findViewById(R.id.intercom_ring)
    }

}

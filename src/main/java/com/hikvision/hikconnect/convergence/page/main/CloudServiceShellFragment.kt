/*
 * Shows one of two child fragments in the saas container, chosen by the SDK login count: the
 * router-supplied home fragment when the count is zero, otherwise a CloudServiceFragment. Each
 * onResume builds one child transaction. The first time, it clears the container and adds the
 * chosen child under its tag. After that, it hides the other child, shows the chosen one and posts
 * a manual onResume call to it. containerView is captured in onViewCreated, which runs before
 * onResume.
 */
package com.hikvision.hikconnect.convergence.page.main

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import unnamed.CommonHelpers
import unnamed.R
import unnamed.ViewIds7

class CloudServiceShellFragment : BaseFragment() {

    private var containerView: ViewGroup? = null

    /**
     * Both children are created once with the shell and reused on every resume, so isAdded
     * reflects earlier transactions.
     */
    private val unloginFragment: Fragment = ARouter.getInstance().navigation(ActivityUtilsService::class.java).getHomeFragment()

    private val cloudFragment: CloudServiceFragment = CloudServiceFragment()

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so posted callbacks
     * run on that thread.
     */
    private val handler: Handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_cloud_service_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        val childFm = childFragmentManager
        val ft = childFm.beginTransaction()

        val loginCount = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getLoginCount()
        // A null count falls through to the cloud branch, so only an explicit zero selects the
        // home fragment.
        if (loginCount != null && loginCount == 0) {
            val tag = "unlogin"
            val fragment = childFm.findFragmentByTag(tag)
            if (fragment == null) {
                // Adding an instance that is already added throws IllegalStateException, so an
                // added instance is only shown.
                if (unloginFragment.isAdded) {
                    ft.show(unloginFragment)
                    ft.commit()
                    // Showing a hidden fragment changes only its visibility and does not call
                    // onResume, so it is called by hand on a later pass of the main loop.
                    handler.post {
                        unloginFragment.onResume()
                    }
                } else {
                    // The container is emptied so that only the new child's view sits in it.
                    containerView?.removeAllViews()
                    ft.add(ViewIds7.saas_container_layout, unloginFragment, tag)
                    ft.commit()
                }
            } else {
                if (cloudFragment.isAdded) {
                    ft.hide(cloudFragment)
                }
                // removeAllViews can leave an existing child's view detached, so it is re-attached
                // before showing.
                fragment.view?.let { if (it.parent == null) containerView?.addView(it) }
                ft.show(fragment)
                ft.commit()
                handler.post {
                    fragment.onResume()
                }
            }
        } else {
            val tag = "cloud"
            val fragment = childFm.findFragmentByTag(tag)
            if (fragment == null) {
                if (cloudFragment.isAdded) {
                    ft.show(cloudFragment)
                    ft.commit()
                    handler.post {
                        cloudFragment.onResume()
                    }
                } else {
                    containerView?.removeAllViews()
                    ft.add(ViewIds7.saas_container_layout, cloudFragment, tag)
                    ft.commit()
                }
            } else {
                if (unloginFragment.isAdded) {
                    ft.hide(unloginFragment)
                }
                fragment.view?.let { if (it.parent == null) containerView?.addView(it) }
                ft.show(fragment)
                ft.commit()
                handler.post {
                    fragment.onResume()
                }
            }
        }

        // This event is logged on every resume, whichever child is shown.
        CommonHelpers.logAppBtnEvent(100081)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerView = view.findViewById(ViewIds7.saas_container_layout)
    }
}

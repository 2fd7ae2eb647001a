/*
 * Routed shell fragment that fills one container with one of two child fragments, chosen by
 * whether any account is logged in. showCurrentFragment runs whenever the shell becomes visible,
 * either when it is resumed while not hidden or when it is unhidden. If the wanted child is
 * already attached, it is shown again and its onResume is posted to the handler. Otherwise the
 * container's views are cleared, the other child is removed, and the wanted child is added under
 * the tag "msg" or "unlogin". Every transaction is committed while allowing state loss, so it also
 * goes through after the instance state has been saved.
 */
package com.hikvision.hikconnect.msg.page

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.msg.R
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.v2.page.HcMessageFragment
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import unnamed.CommonHelpers

@Route(path = "/msg/main")
class HcMessageShellFragment : BaseFragment() {

    private var containerView: ViewGroup? = null

    /**
     * Fetched once through the router when the shell is constructed, and the same instance is
     * reused on every switch.
     */
    private val unloginFragment =
        ARouter.getInstance().navigation(IMsgTempApi::class.java).getMessageListFragment()

    private val msgFragment = HcMessageFragment()

    /**
     * Handler() without a looper binds to the constructing thread's looper, so posted onResume
     * calls run on that thread after the current callback returns.
     */
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_msg_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerView = view.findViewById(R.id.event_container_layout)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showCurrentFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while hidden, because onHiddenChanged does the refresh once the shell is shown.
        if (!isHidden) {
            showCurrentFragment()
        }

        // 统计
        CommonHelpers.logAppBtnEvent(100082)
    }

    private fun showCurrentFragment() {
        val backStackTransaction = childFragmentManager.beginTransaction()
        val loginCount = ARouter
            .getInstance()
            .navigation(HikConnectSDKService::class.java)
            .getLoginCount()
        // Only an exact count of 0 selects the logged-out list. A null count is treated like a
        // logged-in state, as is any other value such as 2.
        if (loginCount == null || loginCount != 0) {
            // 有账号登录后，显示消息列表
            val existFragment = childFragmentManager.findFragmentByTag("msg")
            // The tag lookup can miss while the instance is still attached, so isAdded on the
            // field is checked as a fallback.
            if (existFragment == null) {
                if (msgFragment.isAdded) {
                    backStackTransaction.show(msgFragment)
                    backStackTransaction.commitAllowingStateLoss()
                    // Showing a child that is already attached does not resume it, so onResume is
                    // invoked by hand on the next loop pass to let it refresh.
                    handler.post { msgFragment.onResume() }
                } else {
                    // Clears any leftover views in the container before the new child is added to
                    // it.
                    containerView?.removeAllViews()
                    if (unloginFragment.isAdded) {
                        backStackTransaction.remove(unloginFragment)
                    }
                    backStackTransaction.add(
                        R.id.event_container_layout,
                        msgFragment, "msg")
                    backStackTransaction.commitAllowingStateLoss()
                }
            } else {
                backStackTransaction.show(existFragment)
                backStackTransaction.commitAllowingStateLoss()
                handler.post { existFragment.onResume() }
            }
        } else {
            // 无账号登录，显示公告列表
            val existFragment = childFragmentManager.findFragmentByTag("unlogin")
            if (existFragment == null) {
                if (unloginFragment.isAdded) {
                    backStackTransaction.show(unloginFragment)
                    backStackTransaction.commitAllowingStateLoss()
                    handler.post { unloginFragment.onResume() }
                } else {
                    // Mirrors the logged-in branch: the message child is removed so that only one
                    // child occupies the container.
                    containerView?.removeAllViews()
                    if (msgFragment.isAdded) {
                        backStackTransaction.remove(msgFragment)
                    }
                    backStackTransaction.add(
                        R.id.event_container_layout,
                        unloginFragment, "unlogin")
                    backStackTransaction.commitAllowingStateLoss()
                }
            } else {
                backStackTransaction.show(existFragment)
                backStackTransaction.commitAllowingStateLoss()
                handler.post { existFragment.onResume() }
            }
        }
    }
}

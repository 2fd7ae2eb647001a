package com.hikvision.hikconnect.push.v2

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

/** After the sign-out that a push asked for: the sign-in page, over a cleared stack. */
class RunTaskAction : Runnable {
    override fun run() {
        ARouter.getInstance().build("/account/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }
}

/*
 * Declares an ARouter-provided service that builds an Intent opening a given route with optional
 * parameters.
 */
package hik.common.os.hc.ax2.api

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface Ax2FlutterLauncherService : IProvider {
    fun createLaunchIntent(context: Context, route:String, params: Map<String, Any?>?): Intent
}

/*
 * Declares an ARouter-provided service that closes a page with a result, describes error codes and
 * returns language strings by key.
 */
package hik.common.os.hc.ax2.api

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface Ax2FlutterService : IProvider {
  fun closePage(activity: Activity, result: Map<String, Any>?)
  fun getErrorDes(context: Context, errorCode: Int, subStatusCode: String?): String?
  fun getLanguages(context: Context, keys: List<String>): Map<String, String>
}

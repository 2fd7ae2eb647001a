package unnamed

import android.content.Context

/** Base of the hotspot connect page's presenters: joins the device's hotspot with its verify code. */
abstract class BasePresenter2<V : BaseView2>(view: V) : RxUtils<V>(view) {
    fun attachedView(): V? = view

    /** Joins the hotspot; [apName], when given, is its password in place of one made from [verifyCode]. */
    abstract fun connect(verifyCode: String, context: Context, apName: String?)

    fun connectWithDefaults(verifyCode: String, context: Context) = connect(verifyCode, context, null)

    fun configWifi(verifyCode: String, context: Context, apName: String?) = connect(verifyCode, context, apName)
}

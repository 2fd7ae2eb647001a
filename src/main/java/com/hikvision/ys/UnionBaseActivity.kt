/*
 * Base activity that fixes the setup order for subclasses. onCreate sets the layout from
 * getLayoutId, then calls initPresenter, initView and initData, and onDestroy detaches the
 * presenter's view. It implements BaseView2 with toast helpers and one waiting dialog held in
 * waitingDialog: showWaitingDialog replaces it and dismissWaitingDialog clears it. The permission
 * callbacks are open no-ops, and hasPermissions asks EasyPermissions. Event logging goes through
 * onAppButtonClick.
 */
package com.hikvision.ys

import android.content.Context
import android.os.Bundle
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.utils.Utils
import pub.devrel.easypermissions.EasyPermissions
import unnamed.BaseView2
import unnamed.CommonHelpers
import unnamed.LoadingDialog
import unnamed.R
import unnamed.RxUtils

/**
 * Description : 基类Activity
 */
abstract class UnionBaseActivity<V : BaseView2, P : RxUtils<V>> : BaseActivity(),
    BaseView2 {
    var waitingDialog: LoadingDialog? = null

    var presenter: P? = null

    open fun onAppButtonClick(identityCode: Int) {
        CommonHelpers.logAppBtnEvent(identityCode)
    }


    /**
     * Dismisses the dialog only while the activity is not finishing, but clears the reference in
     * every case, so the next show always builds a new dialog.
     */
    override fun dismissWaitingDialog() {
        waitingDialog?.takeIf {
            isFinishing.not()
        }?.also {
            it.dismiss()
        }
        waitingDialog = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(getLayoutId())
        initPresenter()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when no presenter was created. The field still holds the presenter after
        // detaching.
        presenter?.detachView()
    }

    override fun showToast(content: String) {
        Utils.showToast(this, content)
    }

    override fun showWaitingDialog() {
        showWaitingDialog(null)

    }

    open fun hasPermissions(context: Context, vararg perms: String): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }

    open fun onPermissionsGranted(perms: List<String>) {
    }

    open fun onPermissionsDenied(perms: List<String>) {

    }

    open fun onPermissionsReset() {
    }

    override fun showToast(resId: Int) {
        Utils.showToast(this, resId)

    }

    /** A message whose text takes one number, such as the tries left. */
    fun showToast(format: String, arg: Int) {
        // Formats with the default locale. For example, "%d tries left" with 3 gives "3 tries
        // left", which the String overload then shows.
        showToast(String.format(format, arg))
    }

    // 布局id
    abstract fun getLayoutId(): Int

    // 初始化控件
    abstract fun initView()

    //初始化数据
    open fun initData() {}

    /** Creates the page's presenter, before initView. */
    open fun initPresenter() {}

    open val isNeedRequestPermission: Boolean
        get() = true

    /**
     * Both logEvent and trackEvent forward to onAppButtonClick, so an override of that method
     * changes all three.
     */
    fun logEvent(identityCode: Int) = onAppButtonClick(identityCode)

    fun trackEvent(identityCode: Int) = onAppButtonClick(identityCode)

    override fun showWaitingDialog(text: String?) {
        // Closes any current dialog first, so only one waiting dialog is referenced at a time.
        dismissWaitingDialog()
        waitingDialog =
            LoadingDialog(this, R.style.hc_waiting_dialog)
        waitingDialog!!.apply {
            // Back cannot close it; it must be dismissed from code, such as dismissWaitingDialog.
            setCancelable(false)
            setMessage(text)
            show()
        }
    }
}

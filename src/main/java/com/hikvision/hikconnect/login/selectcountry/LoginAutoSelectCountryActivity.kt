/*
 * Lets the user pick a country or region before login. onCreate locks portrait orientation, wires
 * the views, fetches the default area through a telephone-code request, and may show the launch
 * privacy dialog. The current choice lives in selectedAreaItem, which is set either by
 * showSelectedArea or by onActivityResult from the select-country screen. That choice drives both
 * the label text and whether the finish button is enabled. Finish fetches the domain for the
 * chosen area and saves it through CloudDomainProvider.updateArea. navigateToLoading then resets
 * server addresses, clears the activity stack and routes to the loading screen.
 */
package com.hikvision.hikconnect.login.selectcountry

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.login.CheckSkipSelectCountryDialog
import com.hikvision.hikconnect.account.policy.LaunchPrivacyPolicyDialog
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.biz.BizFactory
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.pre.http.api.GetDomainApi
import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeResp
import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeRespV2
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import com.hikvision.hikconnect.test.platform.HikTestSelectApiActivity
import unnamed.ActivityStack
import unnamed.AppPreferences
import unnamed.AutoSelectCountryView
import unnamed.CountryCodeObserver
import unnamed.CountryCodeRespMapper
import unnamed.CloudDomainProvider
import unnamed.LoginCountrySelectObserver
import unnamed.PrivacyPolicyCallback
import unnamed.R
import unnamed.SkipSelectCountryCallback
import unnamed.ViewIds4
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 自动选择国家/地区页面 */
public class LoginAutoSelectCountryActivity : BaseActivity(), AutoSelectCountryView {

    /** 选择区域 */
    private lateinit var mSelectCountryBtn: LinearLayout
    /** 选择结果的地区名称 */
    private lateinit var mSelectedCountryTv: TextView
    /** 完成按钮 */
    private lateinit var mFinishSelectedBtn: Button
    /** 跳过按钮 */
    private lateinit var mSkipTv: TextView
    /** 调试，选择API domain */
    private lateinit var mSelectApiBtn: Button

    /**
     * Built on first access with this activity as its view. The request chain in onCreate is the
     * first place that touches it.
     */
    private val presenter: LoginAutoSelectCountryPresenter by lazy {
        LoginAutoSelectCountryPresenter(this)
    }

    /** 隐私政策弹窗 */
    private var privacyPolicyDialog: LaunchPrivacyPolicyDialog? = null

    /**
     * Null means nothing is chosen: in that state the label shows the choose prompt and finish
     * stays disabled.
     */
    private var selectedAreaItem: AreaItem? = null

    /**
     * Set by ARouter.inject in onCreate. As a lateinit property, reading it before that throws.
     */
    @Autowired
    public lateinit var mAccountRouterService: IAccountRouterService

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 强制竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_auto_select_country)
        // Must run before any click can reach onSelectCountryClick, which uses
        // mAccountRouterService.
        ARouter.getInstance().inject(this)


        mSelectCountryBtn = findViewById(ViewIds4.select_country)
        mSelectApiBtn = findViewById(ViewIds4.select_api_domain)
        mSelectedCountryTv = findViewById(ViewIds4.tv_selected_country)
        mFinishSelectedBtn = findViewById(ViewIds4.btn_finish_select)
        mSkipTv = findViewById(ViewIds4.tv_skip)

        // Finish stays disabled until an area is known; showSelectedArea and onActivityResult
        // enable it.
        mFinishSelectedBtn.setEnabled(false)
        mSelectedCountryTv.text = resources.getString(R.string.account_area_choose_toast)

        mSelectApiBtn.setOnClickListener { onSelectApiClick() }
        mSelectCountryBtn.setOnClickListener { onSelectCountryClick() }
        mFinishSelectedBtn.setOnClickListener { onFinishSelectClick() }
        mSkipTv.setOnClickListener { onSkipClick() }

        // 获取默认国家区号
        showWaitDialog()

        // The request runs on the io scheduler. CountryCodeRespMapper is applied on the main
        // thread, and the area filtering by telephone code then runs back on io. The result
        // reaches CountryCodeObserver on the main thread through presenter.subscribe.
        // showSelectedArea is where the wait dialog shown above is dismissed.
        RetrofitFactory.getRetrofit()
            .create(GetDomainApi::class.java)
            .countryTelephoneCodeV2
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(CountryCodeRespMapper)
            .observeOn(Schedulers.io())
            .map { areaCodeResp: DefaultCountryTelephoneCodeRespV2 ->
                presenter.filterAreasByTelephoneCode(areaCodeResp)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { presenter.subscribe(it, CountryCodeObserver(presenter)) }

        // The dialog appears only when the stored flag is false; a null flag shows nothing. An
        // existing dialog instance is reused instead of being rebuilt.
        AppPreferences.launchPrivacyDialogShowed.get()?.also {
            if (!it) {
                if (privacyPolicyDialog == null) {
                    privacyPolicyDialog = LaunchPrivacyPolicyDialog().also {
                        val callback = PrivacyPolicyCallback(this)
                        it.callback = callback
                    }
                }
                privacyPolicyDialog?.show(
                    supportFragmentManager,
                    "LaunchPrivacyPolicyDialog"
                )
            }
        }
    }

    override fun onCountryCodeLoaded(
        countryCode: DefaultCountryTelephoneCodeResp?,
        msg: String?
    ) {
    }

    /** 调试：选择 API 域名 */
    private fun onSelectApiClick() {
        startActivity(Intent(this, HikTestSelectApiActivity::class.java))
    }

    private fun onSelectCountryClick() {
        selectedAreaItem?.also {
            // Passes the current area's id to the select screen, or null when nothing is chosen.
            mAccountRouterService.startSelectCountry(this, it.id)
        } ?: run {
            mAccountRouterService.startSelectCountry(this, null)
        }
    }

    /** 点击"完成"，获取所选地区的域名 */
    private fun onFinishSelectClick() {
        // Does nothing while no area is chosen, which matches the finish button being disabled.
        selectedAreaItem?.also {
            presenter.view.showWaitingDialog()
            // The domain for the area id is fetched on io, and the map step stores it together
            // with the area through CloudDomainProvider.updateArea. LoginCountrySelectObserver
            // receives the result on the main thread.
            BizFactory.create(IGetDomainBiz::class.java)
                .getDomain(it.id)
                .map { domain -> CloudDomainProvider.updateArea(it, domain) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let { observable ->
                    val observer = LoginCountrySelectObserver(presenter)
                    presenter.subscribe(observable, observer)
                }
        }
    }

    /** 选择跳过地区选择 */
    private fun onSkipClick() {
        // A new dialog is built on each click, and its callback holds this activity.
        CheckSkipSelectCountryDialog().also {
            it.skipCallback = SkipSelectCountryCallback(this)
            it.show(supportFragmentManager, "CheckSkipSelectCountryDialog")
        }
    }

    override fun navigateToLoading() {
        // Server addresses are reset and the tracked activity stack is cleared before routing to
        // "/main/loading".
        ServerAddressManager.reset()
        ActivityStack.getInstance().clear()
        ARouter.getInstance().build("/main/loading")
            .navigation(this)
    }

    override fun showSelectedArea(areaItem: AreaItem?) {
        // The wait dialog is dismissed whether or not an area arrived. Both branches keep
        // selectedAreaItem, the label and the finish button in step.
        dismissWaitDialog()
        areaItem?.also {
            selectedAreaItem = it
            mSelectedCountryTv.text = it.name
            mFinishSelectedBtn.setEnabled(true)
        } ?: run {
            selectedAreaItem = null
            mSelectedCountryTv.text = resources.getString(R.string.account_area_choose_toast)
            mFinishSelectedBtn.setEnabled(false)
        }
    }

    override fun showAreaError(e: Int) {
        // The two listed codes map to fixed messages. Any other code, such as 500, shows the retry
        // message with the code passed along.
        when (e) {
            99991 -> showToast(R.string.account_area_failed_network)
            99999 -> showToast(R.string.account_area_failed_server)
            else -> showToast(R.string.account_area_failed_retry, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is ignored completely, so the earlier selection and label stay as
        // they are.
        if (data == null) {
            return
        }
        // Only this request code with RESULT_OK is handled; every other result leaves the state
        // unchanged.
        if (requestCode == 0x1008) {
            if (resultCode == Activity.RESULT_OK) {
                var areaItem: AreaItem? = null
                try {
                    // If the extra is missing or the cast fails, areaItem stays null and the
                    // branch below clears the selection.
                    areaItem = data.getSerializableExtra("key_current_areaitem")
                            as AreaItem?
                } catch (e: Exception) {
                }
                // Applies the same state update as showSelectedArea, but does not dismiss the wait
                // dialog.
                if (areaItem != null) {
                    selectedAreaItem = areaItem
                    mSelectedCountryTv.text = areaItem.name
                    mFinishSelectedBtn.setEnabled(true)
                } else {
                    selectedAreaItem = null
                    mSelectedCountryTv.text = resources.getString(R.string.account_area_choose_toast)
                    mFinishSelectedBtn.setEnabled(false)
                }
            }
        }
    }
}

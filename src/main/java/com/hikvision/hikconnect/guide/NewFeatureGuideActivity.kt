/*
 * Runs the new-feature guide: a ViewPager of inflated pages over a background drawn beneath the
 * status bar, with buttons leading to login, registration or country selection. onCreate inflates
 * four layouts, takes buttons from the second and fourth, gives the pager the first two pages, and
 * wires each button to a companion handler. The experience button marks the guide as seen and,
 * after 750 ms through the activity's Handler, runs an area check that chooses between country
 * selection and the main page; onDestroy removes that pending runnable.
 */
package com.hikvision.hikconnect.guide

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.area.HCAreaControl
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryActivity
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.widget.BottomLineTextView
import com.hikvision.hikconnect.util.ActivityUtils
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.GuidePagerAdapter
import unnamed.R
import unnamed.ViewIds4

@Route(path = "/main/new/guide")
class NewFeatureGuideActivity : BaseActivity() {

    var viewPager: ViewPager? = null
    var ll: LinearLayout? = null
    var pages: ArrayList<View>? = null
    var experienceButton: Button? = null
    var loginButton: Button? = null
    var registerButton: Button? = null
    var guestLoginView: BottomLineTextView? = null
    var guestLoginHelpButton: ImageButton? = null

    /**
     * Created with the activity on the main thread, so it posts to the main looper; with
     * pendingRunnable it lets onDestroy cancel the delayed step.
     */
    val handler = Handler()
    var pendingRunnable: Runnable? = null

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)

        setContentView(R.layout.new_feature_guide_activity)

        // 以状态栏高度作为顶部内边距
        val resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android")
        // With LAYOUT_FULLSCREEN the window draws under the status bar, so the system
        // status_bar_height becomes top padding to keep content below it.
        val statusBarHeight = resources.getDimensionPixelSize(resourceId)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.setBackgroundResource(R.drawable.image_guide_page_bg)
        window.decorView.setPadding(0, statusBarHeight, 0, 0)

        /**
         * 找到ViewPager与要显示的View
         */
        viewPager = findViewById(ViewIds4.in_viewpager)
        ll = findViewById(ViewIds4.in_ll)
        pages = ArrayList()
        val layoutInflater = LayoutInflater.from(this)

        val view1 = layoutInflater.inflate(R.layout.we_indicator1, null)
        val view2 = layoutInflater.inflate(R.layout.we_indicator2_new, null)
        val view3 = layoutInflater.inflate(R.layout.we_indicator3, null)
        val view4 = layoutInflater.inflate(R.layout.we_indicator4, null)

        experienceButton = view2.findViewById<View>(ViewIds4.experience_immediately_btn) as Button
        loginButton = view4.findViewById<View>(ViewIds4.login_button) as Button
        registerButton = view4.findViewById<View>(ViewIds4.register_button) as Button
        guestLoginView = view4.findViewById<View>(ViewIds4.guest_login) as BottomLineTextView
        guestLoginHelpButton = view4.findViewById<View>(ViewIds4.guest_login_help) as ImageButton

        // The adapter receives pages in list order: view1 first, then view2.
        pages?.add(view1)
        pages?.add(view2)

        viewPager!!.adapter = GuidePagerAdapter(pages)

        experienceButton!!.setOnClickListener {
            onExperienceClicked(this, it)
        }

        loginButton!!.setOnClickListener {
            onLoginClicked(this, it)
        }

        registerButton!!.setOnClickListener {
            onRegisterClicked(this, it)
        }

        // 点击 游客模式
        guestLoginView!!.setOnClickListener {
            onGuestLoginClicked(it)
        }

        // 点击 疑问
        guestLoginHelpButton!!.setOnClickListener {
            onGuestHelpClicked(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending runnable stops proceedToCountrySelect from starting an activity or
        // calling finish after this activity is destroyed within the 750 ms delay.
        if (pendingRunnable != null && handler != null) {
            handler!!.removeCallbacks(pendingRunnable!!)
        }
    }

    companion object{

        fun onRegisterClicked(activity: NewFeatureGuideActivity,view: View) {
            // Opens registration through the account router service, then finishes the guide so
            // Back does not return to it.
            ARouter.getInstance().navigation(IAccountRouterService::class.java).goToRegister(activity, null, null, false, true, -1)
            activity.finish()
        }

        fun onGuestHelpClicked(view: View) {
            // Builds the tourist login help address from the current server URL and opens the
            // common web page with cangoBack true and an empty postData.
            ARouter.getInstance().build("/main/common/web").withString("url",
                    AppContext.instance.getServerUrl()+"/views/terms/devicehelp/touristLogin.html").withBoolean("cangoBack",
                    true).withString("postData", "").navigation()
        }

        fun onExperienceClicked(activity: NewFeatureGuideActivity,view: View) {
            // 记录已看过新功能引导
            AppPreferences.appNewFeatureGuide.set(true)

            if (activity.handler != null) {
                val runnable = Runnable {
                    proceedToCountrySelect(activity)
                }
                // Kept on the activity so onDestroy can remove it from the handler.
                activity.pendingRunnable = runnable
                activity.handler!!.postDelayed(runnable, 750)
            }
        }

        fun proceedToCountrySelect(activity: NewFeatureGuideActivity)
        {
            // When checkArea returns true, navigation waits for the callback: granted true opens
            // country selection and finishes, false leaves this screen open; when it returns
            // false, the branch below goes to the main page instead.
            val flag = HCAreaControl().checkArea(activity) { granted ->
                if (granted) {
                    activity.startActivity(Intent(activity, LoginAutoSelectCountryActivity::class.java))
                    activity.finish()
                }
            }
            if (!flag) {
                ActivityUtils.goToMainPage(activity, false)
                activity.finish()
            }
        }

        fun onLoginClicked(activity: NewFeatureGuideActivity,view: View) {
            // CLEAR_TOP reuses a login activity already in the task and closes those above it; the
            // guide then finishes itself.
            ARouter.getInstance().build("/account/login").withFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            ).navigation(activity)
			activity.finish()
        }

        fun onGuestLoginClicked(view: View) {
        }
    }
}

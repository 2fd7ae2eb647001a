/*
 * Shows the user experience plan consent screen and then moves on to the home tab. onCreate fills
 * the title, subtitle and content from string resources with the app name, makes the trailing
 * data-use title clickable, wires the agree and skip buttons, and loads a logo image from a local
 * file when one exists. Both buttons store the choice in PreferenceKeys.userExperiencePlan, switch
 * YsLog on or off, then navigate to the home tab with the flags and extras this activity was
 * started with, and finish it.
 */
package com.hikvision.hikconnect.guide

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.ys.yslog.YsLog
import java.io.File
import unnamed.AppContext
import unnamed.AppManager
import com.bumptech.glide.Glide
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.UserExperiencePlanSpan
import unnamed.ViewIds4

@Route(path = "/main/guide")
class GuideActivity : AppCompatActivity() {

    /**
     * Launch flags forwarded to the home tab; -1 only until onCreate reads the intent, where a
     * missing extra gives 0.
     */
    var flags = -1

    /**
     * The whole extras bundle of the starting intent, passed on as is to the home tab.
     */
    var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)

        setContentView(R.layout.guide_activity)

        ARouter.getInstance().inject(this)

        flags = intent.getIntExtra("POSTCARD_ACTIVITY_FLFG", 0)
        extras = intent.extras

        run {
            findViewById<TextView>(ViewIds4.user_experience_plan_title).text =
                getString(R.string.user_experience_plan_title, AppContext.instance.getAppName(this))

            findViewById<TextView>(ViewIds4.user_experience_plan_sub_title).text =
                getString(R.string.user_experience_plan_sub_title, AppContext.instance.getAppName(this))

            // 内容末尾的说明标题可点击
            val using_data_title = getString(R.string.user_experience_plan_using_data_title)
            val content = getString(R.string.user_experience_plan_content, AppContext.instance.getAppName(this)) + " \r\n " + using_data_title
            val spannableString = SpannableString(content)
            // The span goes on the first occurrence of the title; for content "Plan \r\n Data"
            // with title "Data", index is 8 and the span covers 8 to 12, while -1 (not found)
            // leaves the text plain.
            val index = content.indexOf(using_data_title)
            if (index > 0) {
                spannableString.setSpan(UserExperiencePlanSpan(this), index,
                        index + using_data_title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // LinkMovementMethod is what lets the clickable span receive taps, and the transparent
            // highlight color set below hides the press highlight.
            findViewById<TextView>(ViewIds4.user_experience_plan_content_tv).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(ViewIds4.user_experience_plan_content_tv).text =
                spannableString
            findViewById<TextView>(ViewIds4.user_experience_plan_content_tv).highlightColor =
                resources.getColor(android.R.color.transparent)
        }

        findViewById<Button>(ViewIds4.agreed_button).setOnClickListener {
            GuideActivity.onAgreedClicked(this,it)
        }

        findViewById<TextView>(ViewIds4.skip_tv).setOnClickListener {
            GuideActivity.onSkipClicked(this,it)
        }

        // 存在 logo 文件时加载
        run {
            // The site name returned here is treated as a file path to the logo image.
            val s = ARouter.getInstance().navigation(
                    OldConvergencePageService::class.java).getSiteName()
            if(!TextUtils.isEmpty(s)){
                val file = File(s)
                if(!file.exists()){
                    // This return exits onCreate itself, not just the run block; it works because
                    // the logo block is the last step, and any code added after it would be
                    // skipped when the file is missing.
                    return
                }
                // Memory and disk caches are both skipped so the image is read from the file on
                // every load.
                Glide.with(this)
                        .load(file)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(findViewById<ImageView>(ViewIds4.logo))
            }
        }
    }

    companion object{

        fun showExperiencePlan(activity: GuideActivity) {
            // Asks ActivityUtilsService to open the plan terms page, titled with the data-use
            // string resource.
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).openWebPage(activity, "https://terms.example/views/terms/public/experienceOptimizationPlan.html", true, R.string.user_experience_plan_using_data_title)
        }

        // 同意
        fun onAgreedClicked(activity: GuideActivity,view: View) {
            // 1 records agreement; onSkipClicked writes -1 for refusal.
            PreferenceKeys.userExperiencePlan.set(1)

            val grayConfig = (GrayConfigType.DCLOG.get() as Number).toInt()
            // Logging turns on only when the DCLOG gray config, read as a Number, equals 1;
            // agreeing alone does not enable it.
            YsLog.enable(grayConfig == 1)

            val server = AppManager.getInstance().getServerInfo()
            var logServer = ""
            // Uses the server's dclog URL when both the server info and the URL are present,
            // otherwise a fixed default log server.
            if (server != null && server.getDclogUrl() != null) {
                logServer = server.getDclogUrl()
            }else{
                logServer = "https://log.example"
            }
            YsLog.setLogServer(logServer)

            // Forwards the launch flags and extras this activity received; finishing afterwards
            // keeps the guide off the back stack.
            ARouter.getInstance().build("/main/home/tab").withFlags(
                    activity.flags
            ).with(activity.extras).navigation(
                activity
            )
            activity.finish()
        }

        // 不同意
        fun onSkipClicked(activity: GuideActivity,view: View) {
            PreferenceKeys.userExperiencePlan.set(-1)

            // Refusal disables logging and clears the log server whatever the gray config says.
            YsLog.enable(false)
            YsLog.setLogServer("")

            ARouter.getInstance().build("/main/home/tab").withFlags(
                    activity.flags
            ).with(activity.extras).navigation(
                activity
            )
            activity.finish()
        }
    }
}

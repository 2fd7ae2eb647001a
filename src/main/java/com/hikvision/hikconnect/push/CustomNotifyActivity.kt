/*
 * start packs a title, text, picture url and type into an Intent and opens this page in a new
 * task. onCreate reads the title and text back into the views. It loads the picture with Glide
 * only when a url was given. Tapping the text closes the page.
 */
package com.hikvision.hikconnect.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.R

/**
 * The in-app notice of a service push (a passenger-flow report, type "1", or a temperature or mask
 * alarm, type "2", with the face picture): its title, its text and the picture, if any.
 */
class CustomNotifyActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TITLE = "com.hikvision.hikconnect.EXTRA_TITLE"
        private const val EXTRA_CONTENT = "com.hikvision.hikconnect.EXTRA_CONTENT"
        private const val EXTRA_URL = "com.hikvision.hikconnect.EXTRA_URL"
        private const val EXTRA_TYPE = "com.hikvision.hikconnect.EXTRA_TYPE"

        /**
         * url's default of "" means no picture; because type follows it with no default, a caller
         * that leaves out url must pass type by name.
         */
        fun start(context: Context, title: String, content: String, url: String = "", type: String) {
            val intent = Intent(context, CustomNotifyActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_CONTENT, content)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TYPE, type)
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this page; the
            // assignment also replaces any flags set earlier.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_notify)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.content).text = intent.getStringExtra(EXTRA_CONTENT)
        val url = intent.getStringExtra(EXTRA_URL)
        // Null or the empty default from start skips Glide, and the ImageView stays as laid out.
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(findViewById<ImageView>(R.id.iv_picture))
        }
        findViewById<TextView>(R.id.content).setOnClickListener { finish() }
    }
}

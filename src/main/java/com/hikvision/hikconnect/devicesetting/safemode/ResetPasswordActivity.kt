/*
 * Runs the two-step safe mode password reset. Tapping next sends the typed admin password through
 * homePresenter, and onConfigLoaded keeps the returned config, swaps reset_step_one for
 * reset_step_two and starts checkPresenter's countdown. Each tick lowers secondsLeft, and at zero
 * the config is dropped and step one shows again, so a new password can only be sent while a token
 * is held. The ensure button starts disabled, with PasswordTextWatcher attached to the new
 * password field. checkPresenter must be released in onDestroy so that neither the countdown nor a
 * pending reset calls back into a finished page.
 */
package com.hikvision.hikconnect.devicesetting.safemode

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import unnamed.PasswordTextWatcher
import unnamed.R

/**
 * Resets a device's safe mode password (key_device_id) when the old one is lost: the device's
 * admin password first (ResetPasswordHomePresenter), then, while the device's reset token holds
 * (its seconds counted down on the page, ResetPasswordCheckPresenter), a new password of six
 * characters at least (PasswordTextWatcher). Opened from the safe mode password page's "Forgot
 * password" button.
 */
class ResetPasswordActivity : BaseActivity(), ResetPasswordContract.View {
    private val homePresenter = ResetPasswordHomePresenter(this)
    private val checkPresenter = ResetPasswordCheckPresenter(this)
    private var config: DeviceConfigRequest? = null
    /**
     * A page-side count of the remaining seconds, set from config.expires and lowered once per
     * tick; it is what the countdown text shows.
     */
    private var secondsLeft = 0
    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_safe_mode_password)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_setting_safe_mode_reset)
            addBackButton()
        }
        // The page cannot work without a serial, so a missing key_device_id throws here at once.
        deviceSerial = intent.getStringExtra("key_device_id")!!
        findViewById<Button>(R.id.next_btn).setOnClickListener {
            homePresenter.loadConfig(deviceSerial, findViewById<EditText>(R.id.device_password_et).text.toString())
        }
        val ensure = findViewById<Button>(R.id.ensure_btn)
        ensure.isEnabled = false
        findViewById<EditText>(R.id.new_safemode_passwd_et).addTextChangedListener(PasswordTextWatcher(this))
        ensure.setOnClickListener {
            // The config is null before step one succeeds and after the token has run out, so a
            // tap at those times sends nothing.
            val current = config ?: return@setOnClickListener
            checkPresenter.resetPassword(deviceSerial, current, findViewById<EditText>(R.id.new_safemode_passwd_et).text.toString())
        }
    }

    override fun onConfigLoaded(config: DeviceConfigRequest) {
        this.config = config
        // For example, expires 60 shows 60 at once; after 60 ticks secondsLeft reaches 0 and the
        // page returns to step one.
        secondsLeft = config.expires
        findViewById<View>(R.id.reset_step_one).visibility = View.GONE
        findViewById<View>(R.id.reset_step_two).visibility = View.VISIBLE
        showSecondsLeft()
        checkPresenter.startCountdown(config.expires)
    }

    override fun onCountdownTick() {
        secondsLeft--
        showSecondsLeft()
        // The check is <= 0 rather than == 0, so any tick that leaves the count at zero or below
        // sends the page back to step one.
        if (secondsLeft <= 0) {
            // The token no longer holds: back to the admin password.
            config = null
            findViewById<View>(R.id.reset_step_two).visibility = View.GONE
            findViewById<View>(R.id.reset_step_one).visibility = View.VISIBLE
        }
    }

    private fun showSecondsLeft() {
        findViewById<TextView>(R.id.countdown_tv).text = getString(R.string.device_setting_safe_mode_reset_seconds, secondsLeft)
    }

    override fun handleErrorCode(errorCode: Int) {
    }

    override fun onPasswordReset() {
        AlertDialog.Builder(this).setMessage(R.string.device_setting_safe_mode_password_changed)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> finish() }.setCancelable(false).show()
    }

    /**
     * Released before super so that no countdown tick or reset result arrives while the page is
     * being torn down.
     */
    override fun onDestroy() {
        checkPresenter.release()
        super.onDestroy()
    }
}

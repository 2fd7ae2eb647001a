/*
 * Builds the thermometry settings screen in code as one vertical column: a text for the current
 * threshold, a decimal input, a save button and a switch. The device serial is copied from the
 * intent into the view model before the threshold is loaded. The observers on the view model's two
 * LiveData are attached before loading starts, so the result of the load reaches them.
 */
package com.hikvision.hikconnect.thermometry.set

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hikvision.hikconnect.sdk.app.BaseActivity
import kotlinx.coroutines.launch
import unnamed.ApiResult
import unnamed.R
import unnamed.SubscribeAlarmAction
import unnamed.ThermometryThresholdSetter

/**
 * A thermometry device's settings (extra "deviceSerial"): its alarm threshold (°C, saved with Save) and the no-mask
 * alarm of its channel 1 (a switch).
 */
class ThermometrySettingActivity : BaseActivity() {

    lateinit var viewModel: ThermometrySettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.thermometry_setting_title)
        viewModel = ViewModelProvider(this).get(ThermometrySettingViewModel::class.java)
        // A missing extra becomes an empty serial.
        viewModel.deviceSerial = intent.getStringExtra("deviceSerial").orEmpty()
        val current = TextView(this).apply { id = R.id.thermometry_threshold_tv }
        // With the number and decimal flags, "37.5" can be typed.
        val input = EditText(this).apply { id = R.id.thermometry_threshold_et; inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        val save = Button(this).apply { id = R.id.thermometry_threshold_save_btn; setText(R.string.thermometry_save) }
        // toFloatOrNull gives null for empty or unparsable text such as "37,5", and then nothing
        // is sent. "37.5" gives 37.5f, which is passed to the setter.
        save.setOnClickListener { input.text.toString().toFloatOrNull()?.let { ThermometryThresholdSetter(this).invoke(it) } }
        val noMask = Switch(this).apply { id = R.id.thermometry_no_mask_switch; setText(R.string.thermometry_no_mask_alarm) }
        // Each toggle launches its own coroutine in the activity's lifecycle scope with channel 1
        // and the new checked state. The coroutine is cancelled if the activity is destroyed.
        noMask.setOnCheckedChangeListener { _, checked -> lifecycleScope.launch { SubscribeAlarmAction(viewModel, 1, checked)() } }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(current); addView(input); addView(save); addView(noMask) })
        viewModel.threshold.observe(this) {
            // A Success fills the threshold text with its value. Any other result, from a load or
            // a save, shows the save-failure toast.
            if (it is ApiResult.Success) current.text = getString(R.string.thermometry_threshold, it.value) else showToast(R.string.thermometry_save_fail)
        }
        // Only failures are reported; a successful subscribe shows nothing.
        viewModel.subscribeResult.observe(this) { if (it is ApiResult.Failure) showToast(R.string.thermometry_save_fail) }
        lifecycleScope.launch { viewModel.loadThreshold() }
    }
}

// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout activity_key_pad_setting_axiom2_component (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_key_pad_setting_axiom2_component

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import com.hikvision.hikconnect.axiom2.view.VolumeItemLayout
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * This title_bar is the axiom2 widget TitleBar, not the library one. The qrcode capture layout
 * declares its own title_bar in another package, so the imported package decides which lookup and
 * which cast apply.
 */
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.iv_photo: ImageView get() = findViewById(R.id.iv_photo)
/**
 * These extensions are declared on Activity rather than a specific activity class, so they compile
 * on any activity. On one whose content view lacks the id, the read fails at run time on the
 * non-null return.
 */
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_seq: TextView get() = findViewById(R.id.tv_seq)
val Activity.rly_lock: RelativeLayout get() = findViewById(R.id.rly_lock)
val Activity.tv_unlock: TextView get() = findViewById(R.id.tv_unlock)
/**
 * Most rows are typed ArrowItemLayout or SwitchItemLayout, and each read casts to that class.
 * Changing a row's class in the layout needs the matching change here, or the read throws
 * ClassCastException.
 */
val Activity.sub_system_item: ArrowItemLayout get() = findViewById(R.id.sub_system_item)
val Activity.keypad_buzzer_item: SwitchItemLayout get() = findViewById(R.id.keypad_buzzer_item)
val Activity.swiping_card_item: SwitchItemLayout get() = findViewById(R.id.swiping_card_item)
val Activity.arm_key_item: SwitchItemLayout get() = findViewById(R.id.arm_key_item)
val Activity.tv_function_btn_tip: TextView get() = findViewById(R.id.tv_function_btn_tip)
val Activity.bg_led_item: SwitchItemLayout get() = findViewById(R.id.bg_led_item)
val Activity.led_time_item: ArrowItemLayout get() = findViewById(R.id.led_time_item)
val Activity.heart_item: ArrowItemLayout get() = findViewById(R.id.heart_item)
val Activity.alarm_voice: SwitchItemLayout get() = findViewById(R.id.alarm_voice)
val Activity.mute_medical: SwitchItemLayout get() = findViewById(R.id.mute_medical)
val Activity.keypad_withoutpwd: SwitchItemLayout get() = findViewById(R.id.keypad_withoutpwd)
val Activity.tv_keypad_without_pwd: TextView get() = findViewById(R.id.tv_keypad_without_pwd)
val Activity.tv_without_pwd: TextView get() = findViewById(R.id.tv_without_pwd)
val Activity.fault_indicator: SwitchItemLayout get() = findViewById(R.id.fault_indicator)
val Activity.arm_led: SwitchItemLayout get() = findViewById(R.id.arm_led)
/**
 * Reading arm_led and then ly_arm_led_en runs two separate searches of the view tree, since
 * neither accessor keeps a reference. Code that touches several rows in one update can hold them
 * in locals.
 */
val Activity.ly_arm_led_en: LinearLayout get() = findViewById(R.id.ly_arm_led_en)
val Activity.active_delay: SwitchItemLayout get() = findViewById(R.id.active_delay)
val Activity.arm_disarm_config: ArrowItemLayout get() = findViewById(R.id.arm_disarm_config)
val Activity.alarm_buzzer: SwitchItemLayout get() = findViewById(R.id.alarm_buzzer)
val Activity.button_buzzer: SwitchItemLayout get() = findViewById(R.id.button_buzzer)
val Activity.company_name_layout: ArrowItemLayout get() = findViewById(R.id.company_name_layout)
val Activity.company_phone_layout: ArrowItemLayout get() = findViewById(R.id.company_phone_layout)
val Activity.operate_mode_item: ArrowItemLayout get() = findViewById(R.id.operate_mode_item)
val Activity.ly_operate_mode_en: LinearLayout get() = findViewById(R.id.ly_operate_mode_en)
val Activity.ly_keypad_light: LinearLayout get() = findViewById(R.id.ly_keypad_light)
/**
 * keypad_light is the only VolumeItemLayout here, and ly_keypad_light is a separate LinearLayout
 * lookup.
 */
val Activity.keypad_light: VolumeItemLayout get() = findViewById(R.id.keypad_light)
val Activity.wake_up_time: ArrowItemLayout get() = findViewById(R.id.wake_up_time)
val Activity.chime_indicator: SwitchItemLayout get() = findViewById(R.id.chime_indicator)
val Activity.locked_time_item: ArrowItemLayout get() = findViewById(R.id.locked_time_item)
val Activity.most_tries_times_item: ArrowItemLayout get() = findViewById(R.id.most_tries_times_item)
val Activity.signal_test: ArrowItemLayout get() = findViewById(R.id.signal_test)
val Activity.findme_test: ArrowItemLayout get() = findViewById(R.id.findme_test)
val Activity.user_guide: TextView get() = findViewById(R.id.user_guide)
val Activity.btn_del: TextView get() = findViewById(R.id.btn_del)
/**
 * view_conver is typed plain View, so a caller sees only View members. The name is kept exactly as
 * the layout's id spells it.
 */
val Activity.view_conver: View get() = findViewById(R.id.view_conver)

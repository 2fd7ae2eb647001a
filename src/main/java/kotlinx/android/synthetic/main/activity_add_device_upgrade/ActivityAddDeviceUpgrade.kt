// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout activity_add_device_upgrade (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_add_device_upgrade

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import unnamed.R

val Activity.tv_add_complete_need_upgrade_tips: TextView get() = findViewById(R.id.tv_add_complete_need_upgrade_tips)
val Activity.bt_add_complete_need_upgrade: Button get() = findViewById(R.id.bt_add_complete_need_upgrade)
val Activity.tv_add_complete_skip: TextView get() = findViewById(R.id.tv_add_complete_skip)

// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout activity_qrcode_capture_axiom2_component (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_qrcode_capture_axiom2_component

import android.app.Activity
import android.view.SurfaceView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.add.qrcode.zixing.ViewfinderView
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

val Activity.root_layout: FrameLayout get() = findViewById(R.id.root_layout)
val Activity.preview_view: SurfaceView get() = findViewById(R.id.preview_view)
val Activity.viewfinder_view: ViewfinderView get() = findViewById(R.id.viewfinder_view)
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.qr_code_tip: TextView get() = findViewById(R.id.qr_code_tip)
val Activity.tips: TextView get() = findViewById(R.id.tips)
val Activity.tv_add_remote_ctrl: TextView get() = findViewById(R.id.tv_add_remote_ctrl)
val Activity.flash_switch: CheckBox get() = findViewById(R.id.flash_switch)
val Activity.gallery_btn: Button get() = findViewById(R.id.gallery_btn)

// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout activity_device_service_detail_layout (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_device_service_detail_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import unnamed.R

/**
 * titleBar and company_description_tv also exist for activity_batch_share_changed in another
 * package. The package a caller imports decides which layout's id is used, and star-importing both
 * packages makes such a name ambiguous in Kotlin.
 */
val Activity.parent_layout: View get() = findViewById(R.id.parent_layout)
/**
 * This TitleBar is the library view class; the axiom2 layouts' title_bar accessors use a different
 * TitleBar class with the same simple name.
 */
val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
/**
 * The found view is cast to PullToRefreshScrollView on every read, so the layout must declare this
 * id with that class or a subclass.
 */
val Activity.pull_sv_device_service_detail: PullToRefreshScrollView get() = findViewById(R.id.pull_sv_device_service_detail)
val Activity.layout_company_detail: View get() = findViewById(R.id.layout_company_detail)
val Activity.provider_company_logo: ImageView get() = findViewById(R.id.provider_company_logo)
val Activity.provider_company_key_tv: TextView get() = findViewById(R.id.provider_company_key_tv)
val Activity.provider_company_name: TextView get() = findViewById(R.id.provider_company_name)
val Activity.company_description_tv: TextView get() = findViewById(R.id.company_description_tv)
val Activity.company_description_more_imageview: ImageView get() = findViewById(R.id.company_description_more_imageview)
/**
 * Each contact row has a container typed View and a TextView for its text, both found from the
 * whole activity rather than inside the container. findViewById returns the first view with the id
 * in the window's hierarchy, so the ids must stay unique across the layout.
 */
val Activity.contact_phone_layout: View get() = findViewById(R.id.contact_phone_layout)
val Activity.contact_phone_content: TextView get() = findViewById(R.id.contact_phone_content)
val Activity.contact_website_layout: View get() = findViewById(R.id.contact_website_layout)
val Activity.contact_website_content: TextView get() = findViewById(R.id.contact_website_content)
val Activity.contact_email_layout: View get() = findViewById(R.id.contact_email_layout)
val Activity.contact_email_content: TextView get() = findViewById(R.id.contact_email_content)
val Activity.contact_addr_layout: View get() = findViewById(R.id.contact_addr_layout)
val Activity.contact_addr_content: TextView get() = findViewById(R.id.contact_addr_content)
val Activity.addr_copy_iv: ImageView get() = findViewById(R.id.addr_copy_iv)
val Activity.partner_service_layout: View get() = findViewById(R.id.partner_service_layout)
val Activity.device_policy_layout: View get() = findViewById(R.id.device_policy_layout)
val Activity.bottom_policy_preview_layout: View get() = findViewById(R.id.bottom_policy_preview_layout)
val Activity.bottom_policy_preview_textview: TextView get() = findViewById(R.id.bottom_policy_preview_textview)
val Activity.bottom_policy_config_layout: View get() = findViewById(R.id.bottom_policy_config_layout)
val Activity.bottom_policy_config_textview: TextView get() = findViewById(R.id.bottom_policy_config_textview)
val Activity.bottom_policy_replay_layout: View get() = findViewById(R.id.bottom_policy_replay_layout)
val Activity.bottom_policy_replay_textview: TextView get() = findViewById(R.id.bottom_policy_replay_textview)
val Activity.bottom_policy_arc_layout: View get() = findViewById(R.id.bottom_policy_arc_layout)
val Activity.bottom_policy_arc_textview: TextView get() = findViewById(R.id.bottom_policy_arc_textview)
val Activity.bottom_policy_attendance_layout: View get() = findViewById(R.id.bottom_policy_attendance_layout)
val Activity.bottom_policy_attendance_textview: TextView get() = findViewById(R.id.bottom_policy_attendance_textview)
/**
 * The label accessor exists only for this row. Its text view is named
 * bottom_policy_third_attendance_textview, with the words in another order than this layout's id,
 * and callers must use the names as they stand.
 */
val Activity.bottom_third_policy_attendance_layout: View get() = findViewById(R.id.bottom_third_policy_attendance_layout)
val Activity.bottom_third_policy_attendance_label: TextView get() = findViewById(R.id.bottom_third_policy_attendance_label)
val Activity.bottom_policy_third_attendance_textview: TextView get() = findViewById(R.id.bottom_policy_third_attendance_textview)
/**
 * No container accessor is paired with this one, so a caller reaches only the TextView.
 */
val Activity.bottom_modify_device_permission_tv: TextView get() = findViewById(R.id.bottom_modify_device_permission_tv)

// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout activity_batch_share_changed (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up on the activity.
package kotlinx.android.synthetic.main.activity_batch_share_changed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

/**
 * Each accessor is a getter with no backing field, so every read runs findViewById again over the
 * activity's window; code that reads one in a loop or hot path can keep it in a local.
 */
val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
/**
 * Typed as plain View, these layout containers offer only View members without a cast.
 */
val Activity.single_company_layout: View get() = findViewById(R.id.single_company_layout)
val Activity.more_company_info_layout_v2: View get() = findViewById(R.id.more_company_info_layout_v2)
val Activity.site_remarks_layout: View get() = findViewById(R.id.site_remarks_layout)
val Activity.company_logo: ImageView get() = findViewById(R.id.company_logo)
val Activity.company_name: TextView get() = findViewById(R.id.company_name)
val Activity.company_description_tv: TextView get() = findViewById(R.id.company_description_tv)
val Activity.open_contact_button: TextView get() = findViewById(R.id.open_contact_button)
val Activity.close_contact_button: TextView get() = findViewById(R.id.close_contact_button)
val Activity.company_contact_info_layout: View get() = findViewById(R.id.company_contact_info_layout)
val Activity.web_site_content: TextView get() = findViewById(R.id.web_site_content)
val Activity.email_address_content: TextView get() = findViewById(R.id.email_address_content)
val Activity.company_phone_info_content: TextView get() = findViewById(R.id.company_phone_info_content)
val Activity.company_contact_address_content: TextView get() = findViewById(R.id.company_contact_address_content)
/**
 * findViewById takes its type from the declared type, so if the layout's view with this id is not
 * a RecyclerView, the read throws ClassCastException. A layout without the id, or a read before
 * setContentView, fails the non-null return instead.
 */
val Activity.rl_change_batch_info_list: RecyclerView get() = findViewById(R.id.rl_change_batch_info_list)

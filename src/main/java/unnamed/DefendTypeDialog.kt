package unnamed

import android.app.AlertDialog
import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType

/** Tells what a zone type is (the zone type page's intro icon); one dialog serves each type in turn. */
class DefendTypeDialog(private val context: Context, @JvmField var defendType: ZoneType) {
    fun show() {
        AlertDialog.Builder(context).setTitle(defendType.getResId())
            .setMessage(context.getString(R.string.older_panel_zone_type_intro, context.getString(defendType.getResId())))
            .setPositiveButton(R.string.hc_public_ok, null).show()
    }
}

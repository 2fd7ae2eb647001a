/*
 * Shows an action sheet of three navigation apps plus a copy-location entry and acts on the chosen
 * row using the most recent location. showNavigationDialog stores the location on every call but
 * builds mapItems and the dialog only on the first. Installed or uninstalled labels therefore
 * reflect install state at that moment. An enabled row builds an app-specific URI from the first
 * two location elements and opens it with ACTION_VIEW limited to that app's package, or copies the
 * pair to the clipboard. Afterwards a MessageDetailActivity context is finished.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hikvision.hikconnect.msg.detail.event.MessageDetailActivity
import com.hikvision.hikconnect.msg.widget.ActionSheetListDialog
import com.hikvision.hikconnect.utils.Utils

class MapNavigationHelper(val context: Context) {
    /**
     * Null until the first showNavigationDialog; after that the same dialog is reused.
     */
    var mapDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * Overwritten on every show and read at click time, so a reused dialog acts on the newest
     * location.
     */
    var location: Array<String>? = null
    val googleLabel = "Google"
    val petalLabel = "Petal"
    val wazeLabel = "Waze"
    private val googlePackage : String = "com.google.android.apps.maps"
    private val huaweiPackage : String = "com.huawei.maps.app"
    private val wazePackage : String = "com.waze"
    /**
     * Row order matters: the click position indexes this list, and each item's key selects the
     * action.
     */
    val mapItems = ArrayList<ActionSheetListDialog.ItemInfo>()

    fun showNavigationDialog(location: Array<String>) {
        this.location = location

        if (mapDialog == null) {
            mapItems.clear()

            // Each block checks whether the app is installed and formats the matching label with
            // the app name. The installed flag is passed into the item.
            var packageName = googlePackage
            context.apply {
                val installed = Utils.isAppInstalled(this, packageName)
                val label = getString(
                    if (installed) R.string.msg_detail_map else R.string.msg_detail_map_uninstalled,
                    googleLabel
                )
                mapItems.add(
                    ActionSheetListDialog.ItemInfo(
                        label,
                        packageName,
                        installed
                    )
                )
            }

            packageName = huaweiPackage
            context.apply {
                val installed = Utils.isAppInstalled(this, packageName)
                val label = getString(
                    if (installed) R.string.msg_detail_map else R.string.msg_detail_map_uninstalled,
                    petalLabel
                )
                mapItems.add(
                    ActionSheetListDialog.ItemInfo(
                        label,
                        packageName,
                        installed
                    )
                )
            }

            packageName = wazePackage
            context.apply {
                val installed = Utils.isAppInstalled(this, packageName)
                val label = getString(
                    if (installed) R.string.msg_detail_map else R.string.msg_detail_map_uninstalled,
                    wazeLabel
                )
                mapItems.add(
                    ActionSheetListDialog.ItemInfo(
                        label,
                        packageName,
                        installed
                    )
                )
            }

            // The key "copy_location" is matched by the click handler.
            mapItems.add(ActionSheetListDialog.ItemInfo(context.getString(R.string.msg_detail_copy_location), "copy_location", false, 4))

            mapDialog =
                ActionSheetListDialog(context, mapItems, object : ActionSheetListDialog.OnItemClickListener {
                    override fun onItemClick(i: Int) {
                        val info = mapItems[i]
                        if (info.enabled) {
                            // the dialog is reused, so read the latest location from the field
                            val nonNullLocation = this@MapNavigationHelper.location ?: return
                            // With fewer than two elements the tap does nothing, and the activity
                            // is not finished.
                            if (nonNullLocation.size < 2) return
                            var uri: Uri? = null
                            when (info.key) {
                                wazePackage -> {
                                    uri = Uri.parse(
                                        CommonHelpers.newBuilderFrom("https://waze.com/ul?ll=")
                                            .append(nonNullLocation[0]).append(',')
                                            .append(nonNullLocation[1]).append("&navigate=yes")
                                            .toString()
                                    )
                                }

                                huaweiPackage -> {
                                    uri =
                                        Uri.parse(
                                            CommonHelpers.newBuilderFrom("petalmaps://navigation?daddr=")
                                                .append(nonNullLocation[0]).append(',')
                                                .append(nonNullLocation[1]).toString()
                                        )
                                }

                                googlePackage -> {
                                    uri =
                                        Uri.parse(
                                            CommonHelpers.newBuilderFrom("google.navigation:q=")
                                                .append(nonNullLocation[0]).append(',')
                                                .append(nonNullLocation[1]).toString()
                                        )
                                }

                                "copy_location" -> {
                                    // Copies the two elements joined by a comma, for example
                                    // "1.5,2.5".
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip = ClipData.newPlainText(
                                        "Label", nonNullLocation[0] + "," +
                                                nonNullLocation[1]
                                    )
                                    clipboard.setPrimaryClip(clip)
                                    Utils.showToast(context, R.string.copy_success)
                                }

                                else -> {}
                            }
                            // The copy branch leaves uri null, so no intent is started for it.
                            if (uri != null) {
                                val navigation = Intent(Intent.ACTION_VIEW, uri)
                                // Limiting the intent to the row's package keeps other apps from
                                // handling the URI.
                                navigation.setPackage(info.key)
                                context.startActivity(navigation)
                            }
                            // Runs after every handled enabled row, including copy.
                            val act = context
                            if (act is MessageDetailActivity) {
                                act.finish()
                            }
                        }
                    }
                })

            // Title and note are set only once, when the dialog is created. noteText is stored as
            // well as written to noteTextView, which may not exist yet.
            mapDialog?.apply {
                setTitle(R.string.msg_detail_select_map)
                val note = mContext.getString(R.string.msg_detail_navigation_tip)
                noteText = note
                noteTextView?.text = note
            }
        }
        // Shows the dialog on every call, whether it was just built or reused.
        mapDialog?.show()
    }
}

/*
 * Builds a bubble-style popup menu shown below its anchor, with a transparent background, a 12dp
 * arrow and square arrow corners. Five rows are wired to the host. Each row dismisses the dialog
 * first and then calls one HomePageHost method. All setup happens in the constructor, so the
 * dialog is ready to show once created.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hikvision.hikconnect.bubble.BubbleDialog
import com.hikvision.hikconnect.bubble.BubbleLayout

class MainMenuDialog (
    context: Context,
    iHomeMenuItemClickListener: HomePageHost
) : BubbleDialog(context) {

    init {
        setPosition(BubbleDialog.Position.BOTTOM)
        setTransparentBackground()

        val bubbleLayout = BubbleLayout(context, null)
        bubbleLayout.apply {
            setLookWidth(AppUtils.dpToPxInt2(context, 12f))
            setArrowTopLeftRadius(0)
            setArrowTopRightRadius(0)
            setArrowDownLeftRadius(0)
            setArrowDownRightRadius(0)
        }
        bubble = bubbleLayout

        val menuView = LayoutInflater.from(context).inflate(R.layout.main_menu_layout, null)
        menuView.findViewById<LinearLayout>(R.id.home_menu_scan_qr_ll).setOnClickListener {
            // Dismissing before calling the host means the popup is already gone when the host
            // opens another screen.
            dismiss()
            iHomeMenuItemClickListener.onQrCodeScanClick()
        }
        menuView.findViewById<LinearLayout>(R.id.home_menu_add_device_ll).setOnClickListener {
            dismiss()
            iHomeMenuItemClickListener.onAddDeviceClick()
        }
        menuView.findViewById<LinearLayout>(R.id.home_menu_online_device_ll).setOnClickListener {
            dismiss()
            iHomeMenuItemClickListener.onAddDeviceLanClick()
        }
        menuView.findViewById<LinearLayout>(R.id.home_menu_favorites_ll).setOnClickListener {
            dismiss()
            iHomeMenuItemClickListener.onCollectClick()
        }
        // The share-device row is mapped to onLiveClick.
        menuView.findViewById<LinearLayout>(R.id.home_menu_share_device_ll).setOnClickListener {
            dismiss()
            iHomeMenuItemClickListener.onLiveClick()
        }
        content = menuView
    }
}

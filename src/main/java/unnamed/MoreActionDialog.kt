package unnamed

import android.app.Activity
import com.hikvision.hikconnect.liveplay.mainlive.component.title.widget.LiveMoreMode

/**
 * The older live page's "more" menu: the live pages' menu ([LiveMoreDialog]), whose rows stand in
 * the same order as this page's [LiveMoreMode]s. Sharing is offered when [shareEnabled]; playback,
 * settings (marked when [showNotify]), quick switch and switching account always are.
 * [supportFavorite] changes no row.
 */
class MoreActionDialog(
    activity: Activity,
    shareEnabled: Boolean,
    supportFavorite: Boolean,
    showNotify: Boolean,
    onModeSelected: (Activity, LiveMoreMode) -> Unit
) : LiveMoreDialog(activity, true, shareEnabled, true, showNotify,
    { selected, mode -> onModeSelected(selected, LiveMoreMode.values()[mode.ordinal]) })

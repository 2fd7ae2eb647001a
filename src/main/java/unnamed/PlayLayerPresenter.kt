package unnamed

import android.view.View
import com.hikvision.hikconnect.playui.base.component.base.PlayPresenter as OperationButtons

/** A component's buttons on the older live page's operation bar, under the alarm lamp's component's name. */
typealias PlayLayerPresenter = OperationButtons<View>

/** The alarm lamp's component: each window's [SirenPresenter], as the siren's component makes it. */
typealias PlayLayerControllerBase = AlarmSirenComponent

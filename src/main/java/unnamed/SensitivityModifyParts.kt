/*
 * Holds the views of the sensitivity dialog, passes a loaded camera snapshot to the presenter's
 * view, and converts dp to px through AppUtils. SnapshotObserver is subscribed to a Bitmap stream,
 * and each emitted bitmap goes straight to presenter.view.showSnapshot.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.hikvision.hikconnect.devicesetting.sensitivity.DetectionSensitivityPresenter
import com.hikvision.hikconnect.devicesetting.widget.BubbleScaleProgress
import io.reactivex.observers.DefaultObserver

/** The views of the sensitivity dialog (dialog_sensitiviy_modify). */
class SensitivityModifyBinding(
    val root: LinearLayout,
    val detectionSensitityHintLayout: LinearLayout,
    val detectionSensitityIv: ImageView,
    val detectionSensitityTv: TextView,
    val deviceSensitityBar: BubbleScaleProgress,
    val deviceSensitityMax: TextView,
    val deviceSensitityMin: TextView,
    val errorImage: ImageView,
    val loadNormalLayout: LinearLayout,
    val retryIv: TextView,
    val retryLayout: LinearLayout,
    val sensitivityButtom: AppCompatButton,
    val sensitivityButtomLayout: LinearLayout,
    val sensitivityClose: ImageView,
    val sensitivityGlideImg: ImageView,
    val sensitivityTitle: TextView,
    val titleBar: RelativeLayout
)

/** Shows the camera's picture in the sensitivity dialog; without one the dialog keeps its placeholder. */
class SnapshotObserver(private val presenter: DetectionSensitivityPresenter) : DefaultObserver<Bitmap>() {
    override fun onNext(bitmap: Bitmap) = presenter.view.showSnapshot(bitmap)
    /**
     * A failed load is dropped here, so the view gets no call and keeps whatever it already
     * showed.
     */
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}

/**
 * This variant hands the given Context to AppUtils; dpToPxInt below passes none.
 */
fun Float.dpToPxFloat(context: Context): Float = AppUtils.dpToPxFloat(this, context)

/**
 * Returns an Int from AppUtils, where the variant above returns a Float.
 */
fun Float.dpToPxInt(): Int = AppUtils.dpToPxInt(this)

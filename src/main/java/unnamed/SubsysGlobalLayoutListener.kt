package unnamed

import android.view.ViewTreeObserver
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

/**
 * Starts loading the panel once the home page has been laid out the first time.
 */
class SubsysGlobalLayoutListener(private val activity: Axiom2MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var started = false

    override fun onGlobalLayout() {
        if (started || activity.isFinishing) return
        started = true
        activity.getPresenter().start()
    }
}

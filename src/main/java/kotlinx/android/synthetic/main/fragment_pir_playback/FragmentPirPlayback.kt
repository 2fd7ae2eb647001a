// The view accessors that the Kotlin Android Extensions plugin (retired in Kotlin 2) generated for
// layout fragment_pir_playback (`import kotlinx.android.synthetic.main.<layout>.*`):
// each view of the layout by its id, looked up in the fragment's view (null once it has none).
package kotlinx.android.synthetic.main.fragment_pir_playback

import android.view.SurfaceView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.viewOfFragment
import unnamed.R

val Fragment.surface_view: SurfaceView get() = viewOfFragment(R.id.surface_view)
val Fragment.surface_view1: SurfaceView get() = viewOfFragment(R.id.surface_view1)
val Fragment.surface_view2: SurfaceView get() = viewOfFragment(R.id.surface_view2)
val Fragment.progressbar: ProgressBar get() = viewOfFragment(R.id.progressbar)
val Fragment.iv_play: ImageView get() = viewOfFragment(R.id.iv_play)
val Fragment.iv_error: ImageView get() = viewOfFragment(R.id.iv_error)
val Fragment.iv_back_pir_play_in_msg: ImageView get() = viewOfFragment(R.id.iv_back_pir_play_in_msg)
val Fragment.iv_pir_play_fragment_download: ImageView get() = viewOfFragment(R.id.iv_pir_play_fragment_download)

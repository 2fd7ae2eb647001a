/*
 * A non-cancelable dialog that drives a device wake-up through WakeUpController and shows a
 * checklist through CheckListItemAdapter. onCreateView styles the close button and failure tip
 * from the optional color strings, then posts startWakeUp 50 ms later. The controller switches the
 * layout with showLoadingState and showFailedState, which use requireView, so they only work while
 * the view exists. Closing or destroying the dialog stops the countdown and disposes the wake-up,
 * and resultCallback reports success, failure or cancellation.
 */
package hik.common.os.solarcamerawakeup.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.hikvision.hikconnect.utils.Utils
import unnamed.R
import unnamed.WakeUpController

class WakeUpDialog : DialogFragment() {

    /**
     * The controller is created together with the dialog and receives this dialog instance.
     */
    val controller = WakeUpController(this)

    val checkListAdapter = CheckListItemAdapter()

    // 保存颜色
    var backgroundColor: String? = null
    var textColor: String? = null


    /**
     * 结果回调函数，true：唤醒成功，false：唤醒失败，null：唤醒被取消
     */
    var resultCallback: ((Boolean?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_wake_up, container, false)
        // The back key and outside taps cannot dismiss the dialog, so it ends only through dismiss
        // calls in this class.
        isCancelable = false
        view.findViewById<View>(R.id.btn_close).setOnClickListener { onCloseClicked(it) }

        if (!backgroundColor.isNullOrEmpty()) {
            try {
                val backgroundColorString = backgroundColor
                // Color.parseColor throws IllegalArgumentException on an unknown string, and the
                // catch below handles that.
                val backgroundColor = Color.parseColor(backgroundColorString)
                view.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.apply {
                    val shape = GradientDrawable()
                    shape.setColor(backgroundColor)
                    shape.cornerRadius = Utils.dp2px(this@WakeUpDialog.context, 20).toFloat()
                    background = shape
                }
            } catch (e: Exception) {
                // 解析颜色失败使用默认值
                val shape = GradientDrawable()
                shape.setColor(Color.parseColor("#3D57EB"))
                shape.cornerRadius = Utils.dp2px(context, 20).toFloat()
                view.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.background = shape
            }
        } else {
            // 颜色为空使用默认值
            val shape = GradientDrawable()
            shape.setColor(Color.parseColor("#3D57EB"))
            shape.cornerRadius = Utils.dp2px(context, 20).toFloat()
            view.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.background = shape
        }

        // Copying the property into a local val lets the compiler treat it as non-null after the
        // isNullOrEmpty check.
        val textColor = textColor

        // The close button gets the text color and a 1 dp stroke of the same color over a
        // transparent fill, with 20 dp corners.
        if (textColor.isNullOrEmpty()) {
            // 默认颜色
            view.findViewById<TextView>(R.id.btn_close)?.setTextColor(Color.parseColor("#3D57EB"))
            // 默认背景边框
            view.findViewById<TextView>(R.id.btn_close)?.apply {
                val shape = GradientDrawable()
                shape.setColor(Color.parseColor("#00ffffff"))
                shape.setStroke(Utils.dp2px(this@WakeUpDialog.context, 1), Color.parseColor("#3D57EB"))
                shape.cornerRadius = Utils.dp2px(this@WakeUpDialog.context, 20).toFloat()
                background = shape
            }
        } else {
            try {
                val textColorCode = textColor
                val textColor = Color.parseColor(textColorCode)
                view.findViewById<TextView>(R.id.btn_close)?.setTextColor(textColor)
                // 边框
                view.findViewById<TextView>(R.id.btn_close)?.apply {
                    val shape = GradientDrawable()
                    shape.setColor(Color.parseColor("#00ffffff"))
                    shape.setStroke(Utils.dp2px(this@WakeUpDialog.context, 1), textColor)
                    shape.cornerRadius = Utils.dp2px(this@WakeUpDialog.context, 20).toFloat()
                    background = shape
                }
            } catch (e: Exception) {
                // 解析颜色失败使用默认值
                view.findViewById<TextView>(R.id.btn_close)?.setTextColor(Color.parseColor("#3D57EB"))
                // 边框
                view.findViewById<TextView>(R.id.btn_close)?.apply {
                    val shape = GradientDrawable()
                    shape.setColor(Color.parseColor("#00ffffff"))
                    shape.setStroke(Utils.dp2px(this@WakeUpDialog.context, 1), Color.parseColor("#3D57EB"))
                    shape.cornerRadius = Utils.dp2px(this@WakeUpDialog.context, 20).toFloat()
                    background = shape
                }
            }
        }
        view.findViewById<LottieAnimationView>(R.id.animation_view).apply {
            // The animation is only loaded here; showLoadingState starts playback.
            setAnimation("update_android.json")
        }

        dialog?.window?.apply {
            // A transparent window background lets the layout's own shapes show instead of the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        view.findViewById<RecyclerView>(R.id.rl_checklist).apply {
            adapter = checkListAdapter
            layoutManager = LinearLayoutManager(this@WakeUpDialog.context, LinearLayoutManager.VERTICAL, false)
        }

        view.findViewById<View>(R.id.cl_loading_content).setBackgroundResource(R.drawable.bg_dialog_top_block)

        // The delay means the countdown starts after onCreateView has returned and the view exists
        // for the state methods.
        view.postDelayed({
            startWakeUp()
        }, 50L)

        return view
    }

    private fun startWakeUp() {
        controller.startCountdown()
    }

    /**
     * The countdown is stopped here only when storage wake-up is enabled, although onDestroy stops
     * it in every case.
     */
    private fun onCloseClicked(view: View) {
        if (controller.storageWakeUpEnabled) {
            controller.stopCountdown()
            controller.disposeDeviceWakeUp()
        }
        // The failure tip's visibility serves as the failure flag. showFailedState shows it and
        // showLoadingState hides it, so closing in the failed state reports false and closing
        // otherwise reports null.
        if (this.view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.isVisible == true) {
            resultCallback?.invoke(false)
        } else {
            resultCallback?.invoke(null)
        }
        dismiss()
    }

    private fun onRetryClicked(view: View) {
        // Restarts the same countdown that startWakeUp begins.
        controller.startCountdown()
    }

    private fun onPrimaryAction() {
        // If a wake-up has started, the action moves on to the storage wake-up. Otherwise it
        // reports success and closes.
        if (controller.wakeUpStarted) {
            controller.startStorageWakeUp()
        } else {
            resultCallback?.invoke(true)
            dismiss()
        }
    }

    private fun onStopClicked(view: View) {
        controller.startStorageWakeUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs even after onCloseClicked has already stopped and disposed, so these
        // controller calls can happen twice.
        controller.stopCountdown()
        controller.disposeDeviceWakeUp()
    }

    fun showLoadingState() {
        if (controller.storageWakeUpEnabled) {
            // The close button is offered during loading only when storage wake-up is enabled.
            requireView().findViewById<TextView>(R.id.btn_close).isVisible = true
        } else {
            requireView().findViewById<TextView>(R.id.btn_close).isVisible = false
        }

        // The isAnimating check keeps repeated calls from restarting the Lottie playback.
        if (requireView().findViewById<LottieAnimationView>(R.id.animation_view).isAnimating.not()) {
            requireView().findViewById<LottieAnimationView>(R.id.animation_view).isVisible = true
            requireView().findViewById<LottieAnimationView>(R.id.animation_view).playAnimation()
        }

        requireView().findViewById<ImageView>(R.id.iv_laoding).setBackgroundResource(R.drawable.bg_wake_up_loading_circle)
        requireView().findViewById<ImageView>(R.id.animation_view_failed).isVisible = false

        requireView().findViewById<TextView>(R.id.tv_loading_top_tip).isVisible = true
        requireView().findViewById<TextView>(R.id.tv_failed_top_tip).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_failed_bottom_tip).isVisible = false

        requireView().findViewById<TextView>(R.id.tv_loading_bottom_tip).isVisible = true
        // The loading layout shows the loading circle and top tip, hides all failure views, and
        // resets the bottom text.
        requireView().findViewById<TextView>(R.id.tv_loading_bottom_tip).setText(R.string.kOSCVGWakeuping)
    }

    fun showFailedState() {
        requireView().findViewById<TextView>(R.id.btn_close).isVisible = true
        // The Lottie animation is cancelled and hidden, and a static failure image and failure
        // circle replace it.
        if (requireView().findViewById<LottieAnimationView>(R.id.animation_view).isAnimating) {
            requireView().findViewById<LottieAnimationView>(R.id.animation_view).cancelAnimation()
        }
        requireView().findViewById<LottieAnimationView>(R.id.animation_view).isVisible = false
        requireView().findViewById<ImageView>(R.id.animation_view_failed).isVisible = true
        requireView().findViewById<ImageView>(R.id.iv_laoding).setBackgroundResource(R.drawable.bg_wake_up_failed_circle)

        requireView().findViewById<TextView>(R.id.tv_loading_top_tip).isVisible = false
        requireView().findViewById<TextView>(R.id.tv_loading_bottom_tip).isVisible = false

        requireView().findViewById<TextView>(R.id.tv_failed_top_tip).isVisible = true
        // Showing this tip also makes a later close report false.
        requireView().findViewById<TextView>(R.id.tv_failed_bottom_tip).isVisible = true
        requireView().findViewById<TextView>(R.id.tv_failed_bottom_tip).setText(R.string.kOSCVGWakeupRetry)
    }

    /** The controller's views reach the dialog's own handlers through these. */
    companion object {
        fun onStopClicked(dialog: WakeUpDialog, view: View) = dialog.onStopClicked(view)

        /**
         * Routes to the same handler as onStopClicked, so both start the storage wake-up.
         */
        fun onStorageStopClicked(dialog: WakeUpDialog, view: View) = dialog.onStopClicked(view)

        /**
         * Lets the controller trigger the primary action without reaching the private method
         * directly.
         */
        fun onPrimaryAction(dialog: WakeUpDialog) = dialog.onPrimaryAction()
    }
}

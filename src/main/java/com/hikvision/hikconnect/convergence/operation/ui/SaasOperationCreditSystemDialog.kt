/*
 * Single-button operation dialog with a background image, a title, scrolling content and a close
 * icon, all filled from the operationData that the base class sets. Opening the dialog logs an
 * AppBtnEvent. On tablets the card gets a fixed width and 80% of the screen height; on other
 * devices it gets margins sized from the screen. The left button logs an event and then goes
 * through an overridden handleButtonUrl, which hands any non-empty URL to the system as a VIEW
 * intent instead of the in-app web page, then closes.
 */
package com.hikvision.hikconnect.convergence.operation.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.ys.yslog.YsLog
import com.bumptech.glide.Glide
import unnamed.R

class SaasOperationCreditSystemDialog : SaasOperationBaseDialog() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView = inflater.inflate(
            R.layout.dialog_saas_operation_credit_system,
            container,
            false
        )
        return rootView
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view logs the event again.
        YsLog.log(AppBtnEvent(170065, operationData.id))
        // Sizing is skipped when there is no context. The casts below assume the card's parent is
        // a LinearLayout and throw ClassCastException otherwise.
        context?.let { ct ->
            if (Constant.isPad) {
                val layoutParamsCardView =
                    requireView().findViewById<CardView>(R.id.card_saas_operation_layout).layoutParams as LinearLayout.LayoutParams
                layoutParamsCardView.width = DensityUtil.dip2px(getContext(), 400f)
                // Example: a screen height of 2000 px gives a card height of 1600 px, and toInt
                // drops any fraction.
                layoutParamsCardView.height = (DensityUtil.getScreenHeight(ct) * 0.8).toInt()
                requireView().findViewById<CardView>(R.id.card_saas_operation_layout).layoutParams =
                    layoutParamsCardView
            } else {
                // Example: a 1080 x 2400 px screen gives side margins of 54 px and top and bottom
                // margins of 432 px.
                val paddingHor = (DensityUtil.getScreenWidth(ct) * 0.05).toInt()
                val paddingVer = (DensityUtil.getScreenHeight(ct) * 0.18).toInt()

                val layoutParamsCardView =
                    requireView().findViewById<CardView>(R.id.card_saas_operation_layout).layoutParams as LinearLayout.LayoutParams
                layoutParamsCardView.setMargins(
                    paddingHor,
                    paddingVer,
                    paddingHor,
                    paddingVer
                )

                // Reassigning layoutParams makes the card request a new layout with the changed
                // margins.
                requireView().findViewById<CardView>(R.id.card_saas_operation_layout).layoutParams =
                    layoutParamsCardView
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_operation_close).setOnClickListener {
            onCloseClick(it)
        }

        // Glide.with(view) ties the image load to this view's lifecycle.
        Glide.with(view).load(operationData.entry.imgUrl).into(requireView().findViewById(R.id.background_iv))

        requireView().findViewById<TextView>(R.id.tv_saas_operation_title).text =
            operationData.entry.title

        requireView().findViewById<TextView>(R.id.tv_saas_operation_content).text =
            operationData.entry.content

        requireView().findViewById<TextView>(R.id.tv_saas_operation_content).movementMethod = ScrollingMovementMethod.getInstance() //可滚动

        requireView().findViewById<Button>(R.id.btn_sure).text =
            operationData.extra.btnInfo.btnLeftDes

        requireView().findViewById<Button>(R.id.btn_sure).setOnClickListener {
            onLeftButtonClick(it)
        }
    }

    /**
     * Logs, then only dismisses; no URL is followed.
     */
    fun onCloseClick(view: View) {
        YsLog.log(AppBtnEvent(170060, operationData.id))
        dismissAllowingStateLoss()
    }

    fun onLeftButtonClick(view: View) {
        YsLog.log(AppBtnEvent(170057, operationData.id))
        handleButtonUrl(operationData.extra.btnInfo.btnLeftUrl)
    }


    /**
     * Unlike the base version, any non-empty URL is tried, not only http(s), and it opens in
     * whichever app handles the URI.
     */
    override fun handleButtonUrl(btnUrl: String) {
        if (btnUrl.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            // With no context, nothing is started and the dialog is not dismissed either.
            context?.let {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse(btnUrl)
                intent.data = uri
                try {
                    it.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this URL; the dialog still closes.
                }
                dismissAllowingStateLoss()
            }
        }
    }


}

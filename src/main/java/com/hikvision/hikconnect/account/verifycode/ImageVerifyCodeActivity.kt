package com.hikvision.hikconnect.account.verifycode

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import io.reactivex.Observable
import unnamed.AccountApi
import unnamed.BackgroundSchedulers
import unnamed.Logger2
import unnamed.MainSchedulers
import unnamed.R

/**
 * A page that shows the cloud's picture code for an account and hands the code the user typed to
 * the subclass, which asks for the account's verification code with it. A tap on the picture
 * fetches a new one.
 */
abstract class ImageVerifyCodeActivity : BaseActivity() {

    /** The account the picture code is for, with its telephone code in front for a phone. */
    abstract fun getAccount(): String

    /** Reads the page's extras; runs before the first picture is fetched. */
    abstract fun initData()

    abstract fun submitVerifyCode(code: String)

    abstract fun onBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_verify_code_page)
        initData()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle(R.string.input_security_code)
        titleBar.addLeftButton(titleBar.backIcon, 0) { onBack() }
        findViewById<ImageView>(R.id.image_verify_code_iv).setOnClickListener { refreshVerifyCode() }
        findViewById<Button>(R.id.image_verify_code_btn).setOnClickListener {
            val code = findViewById<EditText>(R.id.image_verify_code_et).text.toString().trim()
            if (code.isEmpty()) showToast(R.string.image_verify_code_hint) else submitVerifyCode(code)
        }
        refreshVerifyCode()
    }

    override fun onBackPressed() = onBack()

    /** Clears the typed code and shows a new picture code. */
    fun refreshVerifyCode() {
        findViewById<EditText>(R.id.image_verify_code_et).setText("")
        val account = getAccount()
        addDisposable(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(AccountApi::class.java).getImageCode(account).execute()
        }.subscribeOn(BackgroundSchedulers.io)
            .observeOn(MainSchedulers.mainThread())
            .subscribe({ resp ->
                val bytes = Base64.decode(resp.image.orEmpty(), Base64.DEFAULT)
                findViewById<ImageView>(R.id.image_verify_code_iv)
                    .setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }, { e ->
                Logger2.logError("ImageVerifyCodeActivity", "picture code not had", e)
                showToast(R.string.obtain_verify_code_fail)
            }))
    }
}

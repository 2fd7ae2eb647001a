package com.hikvision.hikconnect.entrance.convergence.user

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.common.base.Optional
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R
import unnamed.UploadFaceListener
import unnamed.UserInfoFaceUrlObserver

/**
 * The user of an access control device (its serial under key_device_serial) with the face it
 * opens the door to: the face is shown (UserInfoFaceUrlObserver), and a picture chosen on the
 * phone is stored in the cloud and handed to the device as the new face (UploadFaceListener,
 * UploadFaceTask). It is started by class name.
 */
class UserInfoActivity : BaseActivity() {
    val TAG = "UserInfoActivity"

    lateinit var deviceSerial: String
    var faceKey: String? = null

    private lateinit var faceView: ImageView
    private lateinit var uploadButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hc_add_simple_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.entrance_user_face)
            addBackButton()
        }
        deviceSerial = intent.getStringExtra("key_device_serial").orEmpty()
        faceView = ImageView(this)
        uploadButton = Button(this).apply {
            id = R.id.user_face_upload_btn
            setText(R.string.entrance_user_face_upload)
            // The page asks, not the button: a view's own startActivityForResult would take the answer itself.
            setOnClickListener {
                this@UserInfoActivity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE)
            }
        }
        findViewById<FrameLayout>(R.id.page_content).addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(faceView, LinearLayout.LayoutParams(400, 400))
            addView(uploadButton)
        })
        loadFace()
    }

    private fun loadFace() {
        showWaitingDialog()
        RetrofitFactory.getRetrofit().create(UserFaceApi::class.java).faceUrl(deviceSerial)
            .map { Optional.fromNullable(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoFaceUrlObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picture = data?.data
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || picture == null) return
        setUploadFaceState(this, false)
        showWaitingDialog()
        val listener = UploadFaceListener(this)
        Observable.fromCallable {
            val bytes = contentResolver.openInputStream(picture)!!.use { it.readBytes() }
            RetrofitFactory.getRetrofit().create(UserFaceApi::class.java)
                .upload(Base64.encodeToString(bytes, Base64.NO_WRAP)).execute().body()?.data?.key
                ?: throw IllegalStateException("no key")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ key ->
            faceKey = key
            listener.onResult(Null.INSTANCE, From.REMOTE)
        }, {
            android.util.Log.w(TAG, "face upload failed", it)
            listener.onError(it as? Exception ?: Exception(it))
        })
    }

    /** The device took the new face: it is read again. */
    fun onFaceUploaded() {
        setUploadFaceState(this, true)
        showToast(R.string.entrance_user_face_uploaded)
        loadFace()
    }

    companion object {
        private const val REQUEST_PICTURE = 1

        /** Whether a new face may be chosen (not while one is on its way). */
        @JvmStatic
        fun setUploadFaceState(activity: UserInfoActivity, enabled: Boolean) {
            activity.uploadButton.isEnabled = enabled
        }

        @JvmStatic
        fun showFaceImage(activity: UserInfoActivity, url: String) {
            activity.findViewById<TextView>(R.id.page_tip).text = ""
            Glide.with(activity).load(url).into(activity.faceView)
        }

        /** No face to show: the user has none yet ("0"), or the cloud's error. */
        @JvmStatic
        fun showFaceResult(activity: UserInfoActivity, errorCode: String?, message: String?) {
            activity.findViewById<TextView>(R.id.page_tip).text = if (errorCode == "0") {
                activity.getString(R.string.entrance_user_no_face)
            } else {
                activity.getString(R.string.entrance_user_face_failed, errorCode)
            }
        }
    }
}

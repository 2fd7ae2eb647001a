/*
 * Shows an image and tip text chosen from the device model, or from the type's default model when
 * the model string is not recognised. The screen closes at once if neither resolves. Leaving it by
 * the confirm button, the title-bar back button or the system back key opens AddDeviceActivity
 * with the same values under that screen's extra keys, then finishes this one.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R
import unnamed.StringResourceIds

class RefactoryDeviceActivity:BaseActivity(){
    companion object {
        /**
         * Optional ints are put only when non-null, so onCreate can use hasExtra to tell "absent"
         * from a real 0.
         */
        fun start(context: Context, model: String?, seq: String, type: String, wireLessReceiverNo: Int? = null, keyPadNo: Int? = null, recvType: String? = null,recvId:Int? = null) {
            val intent = Intent(context, RefactoryDeviceActivity::class.java)
            intent.putExtra("model_key", model)
            intent.putExtra("seq_key", seq)
            intent.putExtra("type_key", type)
            wireLessReceiverNo?.let { intent.putExtra("receiver_id_key", it) }
            keyPadNo?.let { intent.putExtra("keypad_id_key", it) }
            recvId?.let { intent.putExtra("device_receiver_module_id", it) }
            recvType?.let { intent.putExtra("device_receiver_module_type", it) }
            context.startActivity(intent)
        }
    }

    private var mModel:String? = null
    private lateinit var mSeq:String
    private lateinit var mType:String

    private var mReceiverId: Int? = null
    private var mKeypadId: Int? = null

    private var mReceiverModuleId: Int? = null
    private var mModuleType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refactory_device_axiom2_component)
        mModel = intent.getStringExtra("model_key")
        mSeq = intent.getStringExtra("seq_key")?:""
        mType = intent.getStringExtra("type_key")?:""
        // The fallback values passed here are never used, because each read happens only after
        // hasExtra succeeds.
        mReceiverId = if (intent.hasExtra("receiver_id_key")) intent.getIntExtra("receiver_id_key", 0) else null
        mKeypadId = if (intent.hasExtra("keypad_id_key")) intent.getIntExtra("keypad_id_key", 0) else null
        mReceiverModuleId = if (intent.hasExtra("device_receiver_module_id")) intent.getIntExtra("device_receiver_module_id", 1) else null
        mModuleType = if (intent.hasExtra("device_receiver_module_type")) intent.getStringExtra("device_receiver_module_type") else null
        findViewById<TitleBar>(R.id.title_bar).setTitle(StringResourceIds.add_device)
        findViewById<TitleBar>(R.id.title_bar).addBackButton(::onTitleBarClick)
        findViewById<Button>(R.id.btn).setOnClickListener(::onConfirmClick)

        // valueOf throws IllegalArgumentException when mType is empty or not an ExtDevType name,
        // for example when type_key was missing.
        val type = ExtDevType.valueOf(mType)
        val enum = ExtDeviceModelEnum.getByModel(mModel)?: ExtDeviceModelEnum.getDefaultByType(type)
        if(enum != null) {
            findViewById<ImageView>(R.id.iv_device).setImageResource(enum.refactoryImg)
            val tip = getString(enum.factoryTip)
            // The format arguments are chosen by the placeholders in the tip. With both %1$s and
            // %2$s it gets time and count, with only %1$s it gets time alone, and otherwise the
            // text is shown unformatted.
            if(tip.contains("%1\$s") && tip.contains("%2\$s")) {
                findViewById<TextView>(R.id.tv_tip).text =
                    getString(enum.factoryTip, enum.factoryTime, enum.factoryNum)
            } else if(tip.contains("%1\$s")){
                findViewById<TextView>(R.id.tv_tip).text =
                    getString(enum.factoryTip, enum.factoryTime)
            } else {
                findViewById<TextView>(R.id.tv_tip).text = tip
            }
        } else {
            finish()
        }
    }

    /**
     * The back button on the title bar also moves on to adding the device rather than just
     * closing.
     */
    private fun onTitleBarClick(view: View){
        startAddDevice()
    }

    private fun onConfirmClick(view: View){
        startAddDevice()
    }

    /**
     * Model, seq and type are forwarded under renamed keys (model_key becomes device_model_key),
     * while the receiver module keys keep their names. Calling finish keeps this screen out of the
     * back stack.
     */
    private fun startAddDevice(){
        val seq = mSeq
        val model = mModel
        val type = mType
        val receiverId = mReceiverId
        val keypadId = mKeypadId
        var receiverModuleType = mModuleType
        var receiverModuleId = mReceiverModuleId
        val intent = Intent(this, AddDeviceActivity::class.java)
        intent.putExtra("device_id_key", seq)
        intent.putExtra("device_model_key", model)
        intent.putExtra("device_type_key", type)
        receiverId?.let { intent.putExtra("device_receiver_id_key", it) }
        keypadId?.let { intent.putExtra("device_keypad_id_key", it) }
        receiverModuleType?.let { intent.putExtra("device_receiver_module_type", it) }
        receiverModuleId?.let { intent.putExtra("device_receiver_module_id", it) }
        startActivity(intent)
        finish()
    }

    /**
     * Skipping super means back never just closes the screen; it always continues to
     * AddDeviceActivity.
     */
    override fun onBackPressed() {
       startAddDevice()
    }
}

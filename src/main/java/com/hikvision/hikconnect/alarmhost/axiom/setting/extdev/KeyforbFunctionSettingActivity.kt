/*
 * Reads a keyfob's key functions, shows one row per function type, and writes a changed function
 * back. onCreate builds the six rows from ROWS and starts load, which finds the keyfob id and
 * reads its whole configuration. Until that succeeds remoteCtrlInfo is null, so taps do nothing.
 * Function types 1 and 2 map to SelKeyList ids 1 and 2, and types 3 to 6 map to CombKeyList ids 1
 * to 4. setFunction writes the stored document with one list replaced and hands the result to
 * KeyFunctionSubscriber.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.RemoteCtrlInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.KeyforFunctionEnum
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.KeyFunctionSubscriber
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.ViewIds5

/**
 * What an older panel keyfob's keys do (the settings page's keyfob row; the keyfob is the extra "keyfobId", else the
 * first a panel user holds): its two keys (SelKeyList) and its key combinations (CombKeyList), each a row; a tap
 * gives it another function from a sheet, written to the keyfob (PUT /ISAPI/SecurityCP/Configuration/remoteCtrl/{id},
 * the lists' entries {"id", "function"}), which KeyFunctionSubscriber shows.
 */
class KeyforbFunctionSettingActivity : BaseAxiomActivity() {

    /**
     * Not set in this class; when true, finish reports RESULT_OK to the page that opened this one.
     */
    var isChanged = false
    var remoteCtrlInfo: RemoteCtrlInfo? = null
    private lateinit var deviceSerial: String
    /**
     * The keyfob's configuration as last read. It is kept whole, so a write sends back every
     * field, not just the key lists.
     */
    private var document = JsonObject()
    /**
     * Stays -1 until load succeeds; setFunction puts it in the write path.
     */
    private var keyfobId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.ax2_dev_remote_ctrl))
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        val root = findViewById<LinearLayout>(R.id.older_panel_root)
        ROWS.forEachIndexed { index, (viewId, label) ->
            root.addView(TextView(this).apply { text = getString(label) })
            root.addView(TextView(this).apply {
                id = viewId
                // Row index 0 becomes function type 1, so the type always equals the ROWS position
                // plus one.
                setOnClickListener { chooseFunction(index + 1) }
            })
        }
        // A missing keyfobId extra gives -1, which makes load look the keyfob up.
        load(intent.getIntExtra("keyfobId", -1))
    }

    override fun finish() {
        if (isChanged) setResult(RESULT_OK)
        super.finish()
    }

    private fun load(id: Int) {
        // The user list and the keyfob's own configuration are both read inside this one request's
        // mapping, so the success callback gets the id and the document together. Only ids above
        // zero count as given. The lookup's first() needs at least one user holding a keyfob.
        PanelIsapiRequest(deviceSerial, "GET", "$CP/userManage/cloudUserManage?format=json", null) { users ->
            // Without an id given, the first keyfob a panel user holds.
            val keyfob = if (id > 0) id else JsonParser.parseString(users).asJsonObject.getAsJsonArray("List")
                .mapNotNull { it.asJsonObject.getAsJsonObject("CloudUserManage").getAsJsonArray("remoteCtrlList")?.firstOrNull() }
                .first().asJsonObject.get("id").asInt
            // The second read is a plain call returning text. It runs inside the mapping, after
            // the keyfob id is known.
            keyfob to JsonParser.parseString(read(deviceSerial, keyfob)).asJsonObject
        }.asyncRemote(object : AsyncCallbackBase<Pair<Int, JsonObject>, BaseException>(this) {
            override fun onSuccess(result: Pair<Int, JsonObject>?, from: From) {
                // A null result returns before anything is stored, which leaves keyfobId at -1 and
                // the rows empty.
                keyfobId = result?.first ?: return
                document = result.second
                remoteCtrlInfo = Gson().fromJson(document.getAsJsonObject("RemoteCtrl"), RemoteCtrlInfo::class.java)
                // funcType runs from 1 to 6. For example, funcType 4 fills ROWS[3],
                // tv_second_unlock_function, from CombKeyList id 2.
                for (funcType in 1..ROWS.size) {
                    findViewById<TextView>(ROWS[funcType - 1].first).text = functionName(funcType)
                }
            }
        })
    }

    /** The function the keyfob's key (1, 2) or combination (3 on) has now. */
    private fun functionName(funcType: Int): String {
        // Entries are untyped, so each is turned into a JSON tree to read its id and function. For
        // example, funcType 5 gives CombKeyList and id 3. A missing entry, an unknown function or
        // unloaded info all show the disabled text.
        val list = if (funcType <= 2) remoteCtrlInfo?.SelKeyList else remoteCtrlInfo?.CombKeyList
        val keyId = if (funcType <= 2) funcType else funcType - 2
        val key = list?.map { Gson().toJsonTree(it).asJsonObject }?.firstOrNull { it.get("id")?.asInt == keyId }?.get("function")?.asString
        return getString(KeyforFunctionEnum.getFunctionEnum(key)?.resId ?: R.string.ax2_hostdef_disable)
    }

    private fun chooseFunction(funcType: Int) {
        // Ignored until load has parsed the keyfob.
        if (remoteCtrlInfo == null) return
        val functions = KeyforFunctionEnum.values()
        ActionSheetListDialog(this, functions.map { ActionSheetListDialog.ItemInfo(getString(it.resId), it.key) },
            object : ActionSheetListDialog.OnItemSelectedListener {
                // The sheet lists every KeyforFunctionEnum value in declaration order, so position
                // indexes straight into functions.
                override fun onItemSelected(position: Int) = setFunction(funcType, functions[position].key)
            }).show()
    }

    /** Writes the keyfob with [funcType]'s key or combination given [functionKey]. */
    private fun setFunction(funcType: Int, functionKey: String) {
        val info = remoteCtrlInfo ?: return
        val single = funcType <= 2
        val keyId = if (single) funcType else funcType - 2
        // The old entry with this id is dropped and the new one is appended, so the changed key
        // moves to the end. For example, SelKeyList [{id 1, a}, {id 2, b}] with funcType 1 and
        // function c gives [{id 2, b}, {id 1, c}].
        val entries = (if (single) info.SelKeyList else info.CombKeyList).orEmpty()
            .map { Gson().toJsonTree(it).asJsonObject }.filter { it.get("id")?.asInt != keyId }.toMutableList()
        entries.add(JsonObject().apply {
            addProperty("id", keyId)
            addProperty("function", functionKey)
        })
        // Holds the keyfob id and only the changed list; the other list is left unset in it.
        val submitted = RemoteCtrlInfo().apply {
            id = info.id
            if (single) SelKeyList = entries.map { Gson().fromJson(it, Any::class.java) } else CombKeyList = entries.map { Gson().fromJson(it, Any::class.java) }
        }
        // The keyfob as read, with its lists as they now stand (KeyFunctionSubscriber keeps them) and this one changed.
        val written = document.deepCopy()
        // This edits a deep copy, so document stays as read if the write fails. info's two lists
        // go in first, then the changed list overwrites its own entry, so the other list is sent
        // as info now holds it.
        written.getAsJsonObject("RemoteCtrl").apply {
            info.SelKeyList?.let { add("SelKeyList", Gson().toJsonTree(it)) }
            info.CombKeyList?.let { add("CombKeyList", Gson().toJsonTree(it)) }
            add(if (single) "SelKeyList" else "CombKeyList", Gson().toJsonTree(entries))
        }
        showWaitingDialog()
        // The path uses the keyfobId found by load; the reply is ignored and mapped to Null.
        PanelIsapiRequest(deviceSerial, "PUT", "$CP/Configuration/remoteCtrl/$keyfobId?format=json", written.toString()) { Null.INSTANCE }
            .asyncRemote(KeyFunctionSubscriber(this, functionKey, funcType, submitted))
    }

    companion object {
        private const val CP = "/ISAPI/SecurityCP"

        /** Each row's view and label, by function type (1, 2 the keys; 3 on the combinations). */
        private val ROWS = listOf(
            ViewIds5.tv_first_function to R.string.older_panel_key_first,
            ViewIds5.tv_second_function to R.string.older_panel_key_second,
            ViewIds5.tv_first_lock_function to R.string.older_panel_key_first_lock,
            ViewIds5.tv_second_unlock_function to R.string.older_panel_key_second_unlock,
            ViewIds5.tv_first_second_function to R.string.older_panel_key_first_second,
            ViewIds5.tv_lock_unlock_function to R.string.older_panel_key_lock_unlock)

        /**
         * Returns the keyfob's configuration as raw JSON text for load to parse.
         */
        private fun read(deviceSerial: String, id: Int) =
            unnamed.RetrofitProvider.isapiText(deviceSerial, "GET", "$CP/Configuration/remoteCtrl/$id?format=json", null)
    }
}

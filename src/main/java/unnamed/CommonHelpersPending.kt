package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.bubble.BubbleLayout
import com.google.android.gms.measurement.internal.zzfy
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.alarmhost.utils.StringUtils
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.hikconnect.bubble.BubbleUtil
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult
import com.hikvision.router.network.net.data.protocal.localprotobuf.Advance
import com.hikvision.router.network.net.data.protocal.localprotobuf.Wan
import com.ys.ezdatasource.compiler.ProcessClass
import io.realm.BaseRealm
import io.realm.exceptions.RealmException
import org.apache.http.impl.auth.NTLMEngineImpl

/**
 * The CommonHelpers members whose types can't be had in this build: Google's internal measurement
 * client (zzfy), Realm's internal BaseRealm.a(), the package-private NTLMEngineImpl.rotintlft, and
 * types of pages not yet written (FTP, router protobuf, batch add). Moved aside unchanged;
 * nothing in the build calls them. Listed in out-of-build.txt; see README.
 */
object CommonHelpersPending {

    @JvmStatic
    fun logInfo(client: zzfy, msg: String?) {
        client.zzay().zzd().zza(msg)
    }

    @JvmStatic
    fun logWarn(client: zzfy, msg: String?) {
        client.zzay().zzj().zza(msg)
    }

    @JvmStatic
    fun logError(client: zzfy, msg: String?) {
        client.zzay().zzk().zza(msg)
    }

    @JvmStatic
    fun setFormattedIntText(value: Int?, textView: TextView) {
        // A null value throws NullPointerException before the text changes.
        textView.setText(StringUtils.formatInt(value!!))
    }

    @JvmStatic
    fun appendProcessClassName(processClass: ProcessClass, first: Boolean, second: Boolean, sb: StringBuilder, suffix: String?) {
        sb.append(processClass.className(first, second))
        sb.append(suffix)
    }

    @JvmStatic
    fun getBubbleDimensionOffset(bubble: BubbleLayout, arrowWidth: Float, a: TypedArray, index: Int): Int {
        return a.getDimensionPixelOffset(index, BubbleUtil.dp2px(bubble.getContext(), arrowWidth))
    }

    @JvmStatic
    fun rotateLeftSum(base: Int, x1: Int, x2: Int, x3: Int): Int {
        // The three-way sum wraps on Int overflow before it reaches rotintlft.
        return NTLMEngineImpl.rotintlft(x1 + base + x2, x3)
    }

    @JvmStatic
    fun newReqResult(param: RequestParam, message: String?): ReqResult<Any?> {
        return ReqResult<Any?>()
    }

    @JvmStatic
    fun setModelStringRes(ctx: Context, resId: Int, message: String?, model: BatchModel) {
        val text = ctx.getString(resId)
        model.setText(text)
    }

    @JvmStatic
    fun getWanMessageType(index: Int): Any? {
        return Wan.getDescriptor().getMessageTypes().get(index)
    }

    @JvmStatic
    fun getAdvanceMessageType(index: Int): Any? {
        return Advance.getDescriptor().getMessageTypes().get(index)
    }

    @JvmStatic
    fun concatMessagePart(prefix: String?, part: MessagePart?): String {
        return prefix + part
    }

    @JvmStatic
    fun getOrCreateManage(info: SystemManageInfo): SystemManageInfo.Manage? {
        val manage = SystemManageInfo.Manage()
        // This always assigns a fresh Manage, replacing any existing one. The value returned is
        // read back from the field.
        info.manage = manage
        return info.manage
    }

    @JvmStatic
    fun setErrorAndGetView(fragment: FTPFragment, resId: Int, text: EditText): View? {
        text.setError(fragment.getString(resId))
        return fragment.getView()
    }

    @JvmStatic
    fun newRealmException(realm: BaseRealm, message: String?): RealmException {
        realm.a()
        // The exception is built only after realm.a() returns. The caller must throw it.
        return RealmException(message)
    }
}

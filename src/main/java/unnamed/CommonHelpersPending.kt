package unnamed

import android.content.Context
import android.view.View
import android.widget.EditText
import com.google.android.gms.measurement.internal.zzfy
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.router.network.net.data.protocal.localprotobuf.Advance
import com.hikvision.router.network.net.data.protocal.localprotobuf.Wan
import com.ys.ezdatasource.compiler.ProcessClass
import io.realm.BaseRealm
import io.realm.exceptions.RealmException
import org.apache.http.impl.auth.NTLMEngineImpl

/**
 * The CommonHelpers members whose types can't be had in this build: Google's internal measurement
 * client (zzfy), Realm's internal BaseRealm.a(), the package-private NTLMEngineImpl.rotintlft, the
 * data source compiler's ProcessClass, the AX PRO FTP page and the router's protobuf files (Wan,
 * Advance). Moved aside unchanged; nothing in the build calls them. Listed in out-of-build.txt;
 * see README.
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
    fun appendProcessClassName(processClass: ProcessClass, first: Boolean, second: Boolean, sb: StringBuilder, suffix: String?) {
        sb.append(processClass.className(first, second))
        sb.append(suffix)
    }

    @JvmStatic
    fun rotateLeftSum(base: Int, x1: Int, x2: Int, x3: Int): Int {
        // The three-way sum wraps on Int overflow before it reaches rotintlft.
        return NTLMEngineImpl.rotintlft(x1 + base + x2, x3)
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

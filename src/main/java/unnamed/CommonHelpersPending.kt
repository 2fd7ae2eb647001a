package unnamed

import com.google.android.gms.measurement.internal.zzfy
import io.realm.BaseRealm
import io.realm.exceptions.RealmException
import org.apache.http.impl.auth.NTLMEngineImpl

/**
 * The CommonHelpers members whose types can't be had in this build: Google's internal measurement
 * client (zzfy), Realm's internal BaseRealm.a() and the package-private NTLMEngineImpl.rotintlft.
 * Moved aside unchanged; nothing in the build calls them. Listed in out-of-build.txt; see README.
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
    fun rotateLeftSum(base: Int, x1: Int, x2: Int, x3: Int): Int {
        // The three-way sum wraps on Int overflow before it reaches rotintlft.
        return NTLMEngineImpl.rotintlft(x1 + base + x2, x3)
    }

    @JvmStatic
    fun newRealmException(realm: BaseRealm, message: String?): RealmException {
        realm.a()
        // The exception is built only after realm.a() returns. The caller must throw it.
        return RealmException(message)
    }
}

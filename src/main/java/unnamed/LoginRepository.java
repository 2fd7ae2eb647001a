/*
 * Provides one lazily created shared LoginRepository and a factory for login requests.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.BaseRepository;
import com.ys.ezdatasource.DataRequest;

public class LoginRepository extends BaseRepository {

    public static volatile LoginRepository instance = null;

    /**
     * Double-checked locking: the volatile field and the second check under the class lock keep
     * concurrent first calls to a single instance.
     */
    public static LoginRepository getInstance() {
        if (instance == null) {
            synchronized (LoginRepository.class) {
                if (instance == null) {
                    instance = new LoginRepository();
                }
            }
        }
        return instance;
    }

    public static DataRequest<LoginRespV3, YSNetSDKException> newLoginRequest() {
        // Each call returns a new request, not tied to the shared instance.
        return new LoginDataRequest();
    }
}

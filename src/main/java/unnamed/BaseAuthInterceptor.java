package unnamed;

import android.os.SystemClock;

import com.hikvision.hikconnect.utils.MD5Util;

import hik.common.os.isapiclient.param.ISAPIRequestParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The base of a device client's sign-in interceptor: each request gets the subclass's headers, and
 * until the user is verified the device's digest challenge (realm, nonce) is read from authUrl and
 * the user verified with it (doAuth). Written from its subclass, AxProAuthInterceptor.
 */
public abstract class BaseAuthInterceptor implements Interceptor {
    public final ISAPIRequestParam requestParam;
    public final Map<String, String> authParams = new HashMap<>();
    public final DigestHelper digestHelper;
    public final String authUrl;
    public long authTime;
    public volatile boolean authenticated;

    public BaseAuthInterceptor(ISAPIRequestParam requestParam) {
        this.requestParam = requestParam;
        this.authUrl = requestParam.getBaseUrl() + "/ISAPI/Security/userCheck";
        this.digestHelper = new DigestHelper(requestParam);
    }

    public abstract String getName();

    public abstract Request.Builder addHeaders(Request.Builder builder);

    public abstract Response authenticate(Request request) throws IOException;

    public abstract Response intercept(Interceptor.Chain chain, Request request) throws IOException;

    public abstract String buildAuthHeader(String httpType, String url, String userName, String realm, String nonce, String response);

    public abstract boolean verifyUser() throws IOException;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = addHeaders(chain.request().newBuilder()).build();
        authenticate(request);
        return intercept(chain, request);
    }

    /** Reads the device's digest challenge from authUrl and verifies the user with it; true once verified. */
    public boolean doAuth() throws IOException {
        Request request = addHeaders(new Request.Builder().url(authUrl)).get().build();
        try (Response challenge = OkHttpClientFactory.getInstance().createLoggingClient().newCall(request).execute()) {
            String header = challenge.header("WWW-Authenticate");
            if (header == null) {
                return false;
            }
            Matcher matcher = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
            while (matcher.find()) {
                authParams.put(matcher.group(1), matcher.group(2));
            }
        }
        authenticated = verifyUser();
        authTime = SystemClock.uptimeMillis();
        return authenticated;
    }

    /** The device's answer before it is checked; the base keeps it as it came. */
    public Response preprocessResponse(Response response) {
        return response;
    }

    /** The digest (RFC 2617, no qop) of the request param's user and password. */
    public static class DigestHelper {
        private final ISAPIRequestParam requestParam;

        public DigestHelper(ISAPIRequestParam requestParam) {
            this.requestParam = requestParam;
        }

        public String calculateResponse(String method, String uri, Map<String, String> params) {
            String ha1 = MD5Util.md5(requestParam.getUserName() + ":" + params.get("realm") + ":" + requestParam.getPassword());
            return MD5Util.md5(ha1 + ":" + params.get("nonce") + ":" + MD5Util.md5(method + ":" + uri));
        }
    }
}

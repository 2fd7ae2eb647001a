/*
 * Adds account and device headers to ISAPI requests and checks each response for business and HTTP
 * errors, re-running authentication when a request is rejected. intercept sends the request,
 * passes the reply through preprocessResponse and hands it to checkResponse, which returns 200
 * replies and otherwise reports an ErrorEvent and throws ISAPIException. verifyUser posts a digest
 * block for the user-check URI to authUrl, using realm and nonce from authParams and the base
 * class's digestHelper, while the authenticated flag decides whether authenticate calls doAuth.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import hik.common.os.isapiclient.error.ISAPIException;
import hik.common.os.isapiclient.param.ISAPIRequestParam;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AxProAuthInterceptor extends BaseAuthInterceptor {
    /**
     * Window in milliseconds inside which tryReauth returns false at once; for example with
     * lastAuthTime 100000 and a current time of 120000, 100000 + 30000 >= 120000 holds.
     */
    private static final int AUTH_CACHE_TIME = 30 * 1000;
    public final Lock lock = new ReentrantLock();
    public volatile long lastAuthTime = 0;
    /**
     * Taken from the request parameter at construction and sent both as the UserType header and
     * inside the digest block built by buildAuthHeader.
     */
    public String userType;
    public AxProAuthInterceptor(ISAPIRequestParam requestParam) {
        super(requestParam);
        userType = requestParam.getUserType();
        ISAPIRequestParam param = requestParam;
        if (param instanceof AuthRequestParam) {
            if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                authParams.put("realm", null);
                authParams.put("nonce", null);
                authTime = SystemClock.uptimeMillis();
                authenticated = true;
            }
        }
    }

    @Override
    public String getName() {
        return "EzvizAxProInterceptor";
    }

    public boolean tryReauth(String cacheHost, String cachePort) {
        if (lastAuthTime + AUTH_CACHE_TIME >= System.currentTimeMillis()) {
            return false;
        }
        ISAPIRequestParam param = requestParam;
        if (param instanceof AuthRequestParam && (AuthRequestParam) param == null) {
            throw null;
        }
        return false;
    }

    @Override
    public Request.Builder addHeaders(Request.Builder builder) {
        // 标识用户的类型
        String userTypeHeader;
        // Maps installerEmployee to installEmployee; every other user type is sent unchanged.
        if ("installerEmployee".equals(userType)) {
            userTypeHeader = "installEmployee";
        } else {
            userTypeHeader = userType;
        }
        return builder.header("EZO-AccessToken", requestParam.getAccessToken())
                .header("EZO-DeviceSerial", requestParam.getDeviceSerial())
                .header("EZO-Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()))
                .header("UserType", userTypeHeader)
                .removeHeader("Content-Type")
                .removeHeader("Accept");
    }

    @Override
    public Response authenticate(Request request) throws IOException {
        // cacheHost and cachePort hold the account's user name and password here; if either is
        // empty the call fails with code 407 before any authentication is tried.
        String cacheHost = requestParam.getUserName();
        String cachePort = requestParam.getPassword();
        if (TextUtils.isEmpty(cacheHost) || TextUtils.isEmpty(cachePort)) {
            tryReauth(cacheHost, cachePort);
            throw new ISAPIException(9, 407, "");
        }
        // Authentication runs only while the flag is cleared, and null is returned either way.
        if (!authenticated) {
            doAuth();
        }
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain, Request request) throws IOException {
        Response response = chain.proceed(request);
        response = preprocessResponse(response);
        String host = requestParam.getUserName();
        String port = requestParam.getPassword();
        return checkResponse(chain, request, response, true, host, port);
    }

    @Override
    public String buildAuthHeader(String httpType, String url, String userName, String realm, String nonce, String response) {
        // Builds a request line plus a Digest Authorization header, with the URL used both as
        // request target and uri; for GET, /a and user u it begins GET /a HTTP/1.1, then CRLF and
        // Authorization: Digest username="u".
        return String.format("%s %s HTTP/1.1 \r\nAuthorization: Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", UserType=\"%s\"",
                httpType, url, userName, realm, nonce, url, response, userType);
    }

    @Override
    public boolean verifyUser() throws IOException {
        Request.Builder builder = new Request.Builder().url(authUrl);
        String host = requestParam.getUserName();
        String port = requestParam.getPassword();
        // The digest is computed for a GET of the user-check URI from the realm and nonce already
        // in authParams, so those must be filled before this call.
        String expectBody = digestHelper.calculateResponse(
                "GET",
                "/ISAPI/Security/userCheck",
                authParams);
        String realm = authParams.get(
                "realm");
        String auth = buildAuthHeader(
                "GET",
                "/ISAPI/Security/userCheck",
                requestParam.getUserName(),
                realm,
                authParams.get(
                        "nonce"),
                expectBody);
        // The digest block travels as an XML-typed body of a POST rather than as a header of this
        // request.
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/xml; charset=utf-8"), auth);
        Request request = addHeaders(builder).method("POST", requestBody).build();
        Call call = OkHttpClientFactory.getInstance().createLoggingClient().newCall(request);
        final Response execute = call.execute();
        if (!execute.isSuccessful()) {// 非HTTP 2xx
            // A non-2xx reply is reported and thrown with type 4 before preprocessResponse runs.
            final ErrorEvent errorEvent = new ErrorEvent(execute.code(), 4, null);
            EventReporter.getInstance().report(errorEvent);
            execute.close();
            throw new ISAPIException(4, execute.code(), execute.message());
        }
        // 预处理
        final Response response = preprocessResponse(execute);
        final int code = response.code();
        execute.close();
        // Switches on the code after preprocessing; only 200 returns true, and 400, 401 and 407
        // still end in the thrown exception after tryReauth.
        switch (code) {
            case 200:
                return true;
            case 400:
            case 401:
            case 407:
                tryReauth(host, port);
                // 没有break，继续上报错误

            default:
                final ErrorEvent errorEvent = new ErrorEvent(code, 9, null);
                EventReporter.getInstance().report(errorEvent);
                throw new ISAPIException(9, code, response.message());
        }

    }

    public final Response checkResponse(Interceptor.Chain chain,
                                   Request originRequest,
                                   Response response,
                                   boolean firstCheck,
                                   String cacheHost,
                                   String cachePort) throws IOException {
        final Headers headers = response.headers();
        // An ezo-code other than 200 is a business error thrown with type 2; an absent header
        // skips this check, and a non-numeric value makes parseInt throw NumberFormatException.
        final String ezCode = headers.get("ezo-code");
        if (!TextUtils.equals("200", ezCode) && ezCode != null) { // 业务错误
            final int intCode = Integer.parseInt(ezCode);
            final ErrorEvent errorEvent = new ErrorEvent(intCode, 2, null);
            EventReporter.getInstance().report(errorEvent);
            response.close();
            throw new ISAPIException(2, intCode, headers.get("ezo-message"));
        }

        final int code = response.code();
        switch (code) {
            case 200:
                return response;

            case 401:
            case 400:
                authenticated = false;
                if (firstCheck) {
                    if (doAuth()) {
                        // 重新验证成功，重新请求当前请求
                        response.close();
                        final Request.Builder newRequestBuilder = originRequest.newBuilder();
                        final Request reNewRequest = newRequestBuilder.build();
                        final Response reAuthResponse = chain.proceed(reNewRequest);
                        // The replay is checked with firstCheck false, so a second 400 or 401
                        // throws instead of authenticating again, giving at most one retry per
                        // request.
                        return checkResponse(chain, originRequest, preprocessResponse(reAuthResponse), false, cacheHost, cachePort);
                    }
                }
                // break leads to the shared error report, so a failed doAuth or a repeated 400 or
                // 401 throws with type 9.
                break;

            case 407:
                authenticated = false;
                if (firstCheck) {
                    tryReauth(cacheHost, cachePort);
                }
                break;

            default:
                break;
        }
        final ErrorEvent errorEvent = new ErrorEvent(code, 9, null);
        EventReporter.getInstance().report(errorEvent);
        response.close();
        throw new ISAPIException(9, code, response.message());
    }
}

/*
 * Sends form-encoded HTTPS POST requests and turns each reply into a response object through
 * PaserProxy. A request is either a BaseInfo whose fields become the form, or a prepared
 * name/value list whose first entry may be the sessionId. Unless the response class is listed in
 * sessionResponseTypes, both post methods first check the session. They log in again under a lock
 * on the shared AppContext, or fail with error 99997. The retry wrappers catch that 99997, refresh
 * the session through SessionRequest once, put the new id back into the request and post again.
 * configureSsl and hostnameVerifier decide how each connection checks the server, and every call
 * fills an HttpApiEvent that goes to YsLog when its result code is -1, its business code is
 * non-zero, or its path ends with an apiPaths entry.
 */
package unnamed;

import android.text.TextUtils;

import com.hikvision.hikconnect.log.dclog.event.HttpApiEvent;
import com.hikvision.hikconnect.network.bean.RefreshRespV3;
import com.hikvision.hikconnect.network.restful.bean.BaseInfo;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.network.restful.model.BaseResponse;
import com.hikvision.hikconnect.network.restful.parser.PaserProxy;
import com.hikvision.hikconnect.routertemp.api.constant.Config;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.hikvision.hikconnect.sdk.restful.ReflectionUtils;
import com.hikvision.hikconnect.sdk.restful.model.accountmgr.ResetPwdResp;
import com.hikvision.hikconnect.sdk.restful.model.accountmgr.VerifySmsCodeResp;
import com.hikvision.hikconnect.sdk.restful.model.other.GetImageCodeResp;
import com.hikvision.hikconnect.sdk.restful.model.other.GetSmsCodeForResetPwdResp;
import com.hikvision.hikconnect.utils.Utils;
import com.ys.ezdatasource.DataRequest;
import com.ys.yslog.YsLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URLEncodedUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * Instances hold only the hostname verifier. Session and host state come from AppContext and
 * UserManager, so concurrent posts coordinate through a lock on the AppContext instance.
 */
@Deprecated
public class RestfulRequester {
    public static RestfulRequester instance;
    /**
     * Path suffixes matched by isExemptPath. A call whose api ends with one of these sends its
     * HttpApiEvent to YsLog even when it succeeded.
     */
    public static final String[] apiPaths = {"/api/user/login", "/api/weakuser/validate", "/api/other/email/regist", "/api/other/smscode/regist", "/api/user/regist", "/api/device/pagelist", "/api/camera/infos", "/api/message/alarms/get", "/api/device/add"};
    /**
     * Response classes whose requests skip the session check in both post methods. Matching is by
     * exact class name, so a subclass of one of these is still checked.
     */
    public static Class<?>[] sessionResponseTypes = {VerifySmsCodeResp.class, GetSmsCodeForResetPwdResp.class, ResetPwdResp.class, GetImageCodeResp.class};
    /**
     * Holds the same four classes as sessionResponseTypes in another order, which does not matter
     * for the exact-name lookup in isRefreshResponse. A match makes postWithParams use
     * getHost(true) while the session is invalid.
     */
    public static Class<?>[] refreshResponseTypes = {VerifySmsCodeResp.class, ResetPwdResp.class, GetSmsCodeForResetPwdResp.class, GetImageCodeResp.class};
    /**
     * When AppContext.certificates is non-empty, every host goes to the platform default verifier.
     * Otherwise the hostname must contain one of Config.trustedDomains before the default verifier
     * is asked, and any other or null hostname gets false without consulting it.
     */
    public HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            boolean debugMode;
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            if (!AppContext.certificates.isEmpty()) {
                debugMode = true;
            } else {
                // Only hosts containing one of the configured domains are verified further
                debugMode = false;
                if (hostname != null) {
                    for (String domain : Config.trustedDomains) {
                        if (hostname.contains(domain)) {
                            debugMode = true;
                            break;
                        }
                    }
                }
            }
            // debugMode only marks that the host passed the checks above; the default verifier can
            // still reject it.
            if (debugMode) {
                return hv.verify(hostname, session);
            }
            return false;
        }
    };

    /**
     * Compares class names with equals, so only the exact runtime class counts; a
     * VerifySmsCodeResp instance returns true. A null response throws NullPointerException from
     * getClass.
     */
    public final boolean isSessionResponse(BaseResponse response) {
        for (int i = 0; i < sessionResponseTypes.length; i++) {
            if (sessionResponseTypes[i].getName().equals(response.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the parsed object, the raw stream for GetImageCodeResp, or null after one of the
     * catches that do not throw. Other I/O failures become YSNetSDKException 99991, described
     * through response.getResultDes. isGetChallenge means api is already a full URL. A timeout of
     * zero or less means 30 seconds for both connect and read.
     */
    public final Object postWithInfo(BaseInfo baseInfo, String api, BaseResponse response, boolean isGetChallenge, int timeout) throws YSNetSDKException {
        AppContext app = AppContext.getInstance();
        if (!isSessionResponse(response)) {
            // The session step runs only when baseInfo carries no sessionId; a non-empty id is
            // sent as it is, without validation.
            if (TextUtils.isEmpty(baseInfo.getSessionId()) && !TextUtils.isEmpty(UserManager.session.getRefreshSessionId())) {
                CommonHelpers.logDebugAxPair("session is null, exceptionLogin:", api, "RestfulUtils");
                // Locking the shared AppContext serializes re-login. The check inside the lock
                // lets a caller that waited skip the login if an earlier caller already made the
                // session valid.
                synchronized (app) {
                    // Log in again with the refresh session before giving up
                    if (!app.isSessionValid()) {
                        Logger2.logInfo("RestfulUtils", "login again");
                        // A login failure is only logged; the check after it decides whether to
                        // throw.
                        try {
                            DataRequest<LoginRespV3, YSNetSDKException> loginRequest = LoginRepository.newLoginRequest();
                            ((LoginDataRequest) loginRequest).remote();
                        } catch (YSNetSDKException e) {
                            Logger2.logInfo("RestfulUtils", "login failed:" + e.getErrorCode());
                            e.printStackTrace();
                        }
                    }
                    // 99997 is the code postWithRetry looks for to refresh the session and retry.
                    if (!app.isSessionValid()) {
                        Logger2.logInfo("RestfulUtils", response.getClass().getName() + " 接口调用 session 为空....");
                        throw new YSNetSDKException("input param error", 99997);
                    }
                    baseInfo.setSessionId(UserManager.session.getSessionId());
                }
            } else if (TextUtils.isEmpty(baseInfo.getSessionId()) && TextUtils.isEmpty(UserManager.session.getRefreshSessionId())) {
                Logger2.logDebug("RestfulUtils", "session is null, and refresh session is empty:" + api);
                throw new YSNetSDKException("input param error", 99997);
            }
        }
        // startTime is taken after the session step, so any re-login time is not counted in the
        // event's ct value.
        long startTime = System.nanoTime();
        // With isGetChallenge, the api string is the whole URL. Otherwise it is appended to the
        // current host, for example host plus /api/device/pagelist.
        String url = isGetChallenge ? api : AppContext.getInstance().getHost() + api;
        // The event is filled as the call goes: resultCode comes from HTTP or is -1 after a caught
        // exception, costTime is set at the end, and PaserProxy.parse receives the event too.
        HttpApiEvent ys = new HttpApiEvent(url, "post");
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        Logger2.logVerbose("RestfulUtils", "ServerApi  postData " + url);
        try {
            String content;
            Logger2.logDebug("RestfulUtils", url);
            // Each field that ReflectionUtils.getFields returns becomes one form entry in that
            // order, its value turned to text with String.valueOf.
            for (ReflectionUtils.FieldPair pp : ReflectionUtils.getFields(baseInfo)) {
                nameValuePairs.add(new BasicNameValuePair(pp.name, String.valueOf(pp.value)));
            }
            // The cast requires an https URL. For an http URL the ClassCastException is caught as
            // a RuntimeException below and the method returns null.
            HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
            // Zero or negative selects the default: timeout 0 gives 30000 ms, timeout 5000 gives
            // 5000 ms, each for connect and for read.
            if (timeout <= 0) {
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
            } else {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // SSL settings must be applied before getOutputStream, which opens the connection.
            configureSsl(conn);
            OutputStream os = conn.getOutputStream();
            // URL-encoded output is plain ASCII, so getBytes with the default charset produces the
            // same bytes.
            os.write(URLEncodedUtils.format(nameValuePairs, "UTF-8").getBytes());
            os.close();
            // getResponseCode waits for the reply. Any code other than 200 reads the error stream,
            // and that body is still parsed below.
            int code = conn.getResponseCode();
            Logger2.logDebug("RestfulUtils", "code=" + code);
            InputStream in;
            if (code == 200) {
                in = conn.getInputStream();
            } else {
                in = conn.getErrorStream();
            }
            ys.resultCode = code;
            // Image-code replies come back as the open stream for the caller to read, with no gzip
            // handling and no parsing.
            if (response instanceof GetImageCodeResp) {
                ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
                CommonHelpers.logBuilderWithInt(CommonHelpers.newBuilderFrom("log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc="), ys.bizResultCode, "RestfulUtils");
                if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                    YsLog.log(ys);
                }
                return in;
            }
            String contentEncoding = conn.getHeaderField("Content-Encoding");
            // Only the exact header value gzip is unzipped; a missing header or any other value is
            // read as plain text.
            if (contentEncoding == null || !"gzip".equals(contentEncoding)) {
                content = Utils.readString(new BufferedInputStream(in));
            } else {
                content = Utils.readString(new GZIPInputStream(in));
            }
            // PaserProxy.parse builds the returned object from the body, the response template and
            // the event.
            Object object = PaserProxy.parse(content, response, ys);
            ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
            CommonHelpers.logBuilderWithInt(CommonHelpers.newBuilderFrom("log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc="), ys.bizResultCode, "RestfulUtils");
            // A successful /api/user/login call is logged here because of its suffix; a successful
            // call to a path outside apiPaths is logged only if the business code is non-zero.
            if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                YsLog.log(ys);
            }
            return object;
        } catch (UnsupportedEncodingException e2) {
            ys.resultCode = -1;
            e2.printStackTrace();
            Logger2.logDebug("RestfulUtils", "UnsupportedEncodingException");
        } catch (ClientProtocolException e22) {
            ys.resultCode = -1;
            e22.printStackTrace();
            Logger2.logDebug("RestfulUtils", "ClientProtocolException");
        } catch (IllegalStateException e222) {
            ys.resultCode = -1;
            e222.printStackTrace();
            Logger2.logDebug("RestfulUtils", "IllegalStateException");
        } catch (IllegalArgumentException e3) {
            ys.resultCode = -1;
            e3.printStackTrace();
            Logger2.logDebug("RestfulUtils", "IllegalArgumentException");
        } catch (SecurityException e4) {
            ys.resultCode = -1;
            e4.printStackTrace();
            Logger2.logDebug("RestfulUtils", "SecurityException");
        } catch (OutOfMemoryError outOfMemoryError) {
            ys.resultCode = -1;
            outOfMemoryError.printStackTrace();
            Logger2.logDebug("RestfulUtils", "OutOfMemoryError");
        } catch (RuntimeException e5) {
            ys.resultCode = -1;
            e5.printStackTrace();
        } catch (IOException io) {
            ys.resultCode = -1;
            io.printStackTrace();
            Logger2.logDebug("RestfulUtils", "IOException");
            YSNetSDKException exception = new YSNetSDKException("Server Exception", 99991, response.getResultDes(99991, ""));
            ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
            CommonHelpers.logBuilderWithInt(CommonHelpers.newBuilderFrom("log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc="), ys.bizResultCode, "RestfulUtils");
            if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                YsLog.log(ys);
            }
            throw exception;
        } catch (Throwable th) {
            ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
            CommonHelpers.logBuilderWithInt(CommonHelpers.newBuilderFrom("log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc="), ys.bizResultCode, "RestfulUtils");
            if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                YsLog.log(ys);
            }
            throw th;
        }
        // Reached only after a catch that does not throw, so resultCode is -1 here and the event
        // is always logged.
        ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
        CommonHelpers.logBuilderWithInt(CommonHelpers.newBuilderFrom("log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc="), ys.bizResultCode, "RestfulUtils");
        if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
            YsLog.log(ys);
        }
        Logger2.logDebug("RestfulUtils", "return null");
        return null;
    }

    /**
     * Follows the flow of postWithInfo for a prepared form list, with three differences. The
     * session id is read from, and replaced in, the first list entry. The host may come from
     * getHost(true). A User-Agent header is sent. Replacing the session id changes the caller's
     * list in place.
     */
    public final Object postWithParams(List<NameValuePair> params, String api, BaseResponse response, boolean isGetChallenge, int timeout) throws YSNetSDKException {
        AppContext app = AppContext.getInstance();
        if (!isSessionResponse(response)) {
            // Precondition: params must be non-empty whenever the response is not a session type,
            // since the first entry is read. Only a first entry named sessionId, in any case, with
            // an empty value starts the session step.
            NameValuePair sessionParam = params.get(0);
            if (sessionParam != null && "sessionId".equalsIgnoreCase(sessionParam.getName()) && TextUtils.isEmpty(sessionParam.getValue())) {
                if (!TextUtils.isEmpty(UserManager.session.getRefreshSessionId())) {
                    CommonHelpers.logDebugAxPair("session is null, exceptionLogin:", api, "RestfulUtils");
                    synchronized (app) {
                        // Log in again with the refresh session before giving up
                        if (!app.isSessionValid()) {
                            Logger2.logInfo("RestfulUtils", "login again");
                            try {
                                DataRequest<LoginRespV3, YSNetSDKException> loginRequest = LoginRepository.newLoginRequest();
                                ((LoginDataRequest) loginRequest).remote();
                            } catch (YSNetSDKException e) {
                                Logger2.logInfo("RestfulUtils", "login failed:" + e.getErrorCode());
                                e.printStackTrace();
                            }
                        }
                        if (!app.isSessionValid()) {
                            Logger2.logInfo("RestfulUtils", response.getClass().getName() + " 接口调用 session 为空....");
                            throw new YSNetSDKException("input param error", 99997);
                        }
                        // The first entry is swapped for a new sessionId entry, so the caller's
                        // list now holds the new id.
                        params.remove(0);
                        params.add(0, new BasicNameValuePair("sessionId", UserManager.session.getSessionId()));
                    }
                } else if (TextUtils.isEmpty(sessionParam.getValue()) && TextUtils.isEmpty(UserManager.session.getRefreshSessionId())) {
                    Logger2.logDebug("RestfulUtils", "session is null, and refresh session is empty:" + api);
                    throw new YSNetSDKException("input param error", 99997);
                }
            }
        }
        // bResp selects getHost(true). Both an invalid session with a ResetPwdResp, and an app
        // session id that is empty or the text null, select it.
        boolean bResp = false;
        if (!app.isSessionValid()) {
            bResp = isRefreshResponse(response);
        }
        if (TextUtils.isEmpty(app.getSessionId()) || app.getSessionId().equals("null")) {
            bResp = true;
        }
        long startTime = System.nanoTime();
        String url;
        if (isGetChallenge) {
            url = api;
        } else if (bResp) {
            url = app.getHost(true) + api;
        } else {
            url = app.getHost() + api;
        }
        HttpApiEvent ys = new HttpApiEvent(url, "post");
        Logger2.logVerbose("RestfulUtils", "ServerApi  postData " + url);
        try {
            Logger2.logDebug("RestfulUtils", url);
            HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
            if (timeout <= 0) {
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
            } else {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Only this method sends this fixed browser User-Agent.
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            configureSsl(conn);
            OutputStream os = conn.getOutputStream();
            String utf8 = URLEncodedUtils.format(params, "UTF-8");
            os.write(utf8.getBytes());
            os.close();
            int code = conn.getResponseCode();
            Logger2.logDebug("RestfulUtils", "code=" + code);
            InputStream in;
            if (code == 200) {
                in = conn.getInputStream();
            } else {
                in = conn.getErrorStream();
            }
            ys.resultCode = code;
            if (response instanceof GetImageCodeResp) {
                ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
                Logger2.logDebug("RestfulUtils", CommonHelpers.newBuilderFrom("finish log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc=").append(ys.bizResultCode).toString());
                if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                    YsLog.log(ys);
                }
                return in;
            }
            String content;
            String contentEncoding = conn.getHeaderField("Content-Encoding");
            if (contentEncoding == null || !"gzip".equals(contentEncoding)) {
                content = Utils.readString(new BufferedInputStream(in));
            } else {
                content = Utils.readString(new GZIPInputStream(in));
            }
            // The full body goes to the debug log before parsing.
            Logger2.logDebug("RestfulUtils", "content:" + content);
            Object object = PaserProxy.parse(content, response, ys);
            ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
            Logger2.logDebug("RestfulUtils", CommonHelpers.newBuilderFrom("finish log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc=").append(ys.bizResultCode).toString());
            if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                YsLog.log(ys);
            }
            return object;
        } catch (UnsupportedEncodingException e2) {
            ys.resultCode = -1;
            e2.printStackTrace();
            Logger2.logDebug("RestfulUtils", "UnsupportedEncodingException");
        } catch (ClientProtocolException e22) {
            ys.resultCode = -1;
            e22.printStackTrace();
            Logger2.logDebug("RestfulUtils", "ClientProtocolException");
        } catch (IllegalStateException e222) {
            ys.resultCode = -1;
            e222.printStackTrace();
            Logger2.logDebug("RestfulUtils", "IllegalStateException");
        } catch (IllegalArgumentException e3) {
            ys.resultCode = -1;
            e3.printStackTrace();
            Logger2.logDebug("RestfulUtils", "IllegalArgumentException");
        } catch (SecurityException e4) {
            ys.resultCode = -1;
            e4.printStackTrace();
            Logger2.logDebug("RestfulUtils", "SecurityException");
        } catch (OutOfMemoryError outOfMemoryError) {
            ys.resultCode = -1;
            outOfMemoryError.printStackTrace();
            Logger2.logDebug("RestfulUtils", "OutOfMemoryError");
        } catch (RuntimeException e5) {
            ys.resultCode = -1;
            e5.printStackTrace();
        } catch (IOException e6) {
            ys.resultCode = -1;
            e6.printStackTrace();
            Logger2.logInfo("RestfulUtils", "errorcode = 99991;e = " + e6.getMessage());
            YSNetSDKException exception = new YSNetSDKException("Server Exception", 99991);
            ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
            Logger2.logDebug("RestfulUtils", CommonHelpers.newBuilderFrom("finish log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc=").append(ys.bizResultCode).toString());
            if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                YsLog.log(ys);
            }
            throw exception;
        } catch (Throwable th) {
            ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
            Logger2.logDebug("RestfulUtils", CommonHelpers.newBuilderFrom("finish log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc=").append(ys.bizResultCode).toString());
            if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
                YsLog.log(ys);
            }
            throw th;
        }
        // As in postWithInfo, only the non-throwing catches reach here, so the event holds -1.
        ys.costTime = (int) CommonHelpers.elapsedTimeDivided(startTime, 1000000L);
        Logger2.logDebug("RestfulUtils", CommonHelpers.newBuilderFrom("finish log > url=").append(ys.url).append(" m=").append(ys.method).append(" ct=").append(ys.costTime).append(" rc=").append(ys.resultCode).append(" brc=").append(ys.bizResultCode).toString());
        if (ys.resultCode == -1 || ys.bizResultCode != 0 || isExemptPath(api)) {
            YsLog.log(ys);
        }
        Logger2.logDebug("RestfulUtils", "return null");
        return null;
    }

    /**
     * Performs an exact class-name match against refreshResponseTypes. postWithParams calls it
     * only while the session is invalid.
     */
    public final boolean isRefreshResponse(BaseResponse response) {
        for (int i = 0; i < refreshResponseTypes.length; i++) {
            if (refreshResponseTypes[i].getName().equals(response.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isExemptPath(String api) {
        for (String path : apiPaths) {
            if (api.endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retries once after a 99997 failure, using the default host form and timeout. It refreshes
     * the session via SessionRequest, puts the new id into baseInfo and posts again, and any
     * failure of the second post propagates. Other codes, an empty api, or an api containing
     * /baidu/ are rethrown untouched, and so is the original error when the refresh returns null.
     */
    public Object postWithRetry(BaseInfo baseInfo, String api, BaseResponse response) throws YSNetSDKException {
        Object object;
        try {
            object = postWithInfo(baseInfo, api, response, false, 0);
        } catch (YSNetSDKException e) {
            if (e.getErrorCode() != 99997 || TextUtils.isEmpty(api) || api.contains("/baidu/")) {
                throw e;
            }
            // The refresh result is only checked for null. The id put back into the request comes
            // from UserManager.session, not from this object.
            RefreshRespV3 refreshResp = (RefreshRespV3) new SessionRequest().remote();
            if (refreshResp == null) {
                throw e;
            }
            baseInfo.setSessionId(UserManager.session.getSessionId());
            object = postWithInfo(baseInfo, api, response, false, 0);
        }
        return object;
    }

    /**
     * Performs the same single retry as postWithRetry for a form list, but only when the first
     * entry is named sessionId. That entry is replaced in the caller's list before the second
     * post.
     */
    public Object postWithParamsRetry(List<NameValuePair> params, String api, BaseResponse response) throws YSNetSDKException {
        Object object;
        try {
            object = postWithParams(params, api, response, false, 0);
        } catch (YSNetSDKException e) {
            if (e.getErrorCode() != 99997 || TextUtils.isEmpty(api) || api.contains("/baidu/")) {
                throw e;
            }
            RefreshRespV3 refreshResp = (RefreshRespV3) new SessionRequest().remote();
            NameValuePair sessionParam = params.get(0);
            if (refreshResp == null || sessionParam == null || !"sessionId".equalsIgnoreCase(sessionParam.getName())) {
                throw e;
            }
            params.remove(0);
            params.add(0, new BasicNameValuePair("sessionId", UserManager.session.getSessionId()));
            object = postWithParams(params, api, response, false, 0);
        }
        return object;
    }

    /**
     * With AppContext.certificates empty, only hostnameVerifier is set and the platform's default
     * socket factory stays in place. Otherwise a TLS context whose trust decisions go through
     * CustomTrustManager(this) is built for this connection before the verifier is set. It must
     * run before the connection opens.
     */
    public final void configureSsl(HttpsURLConnection conn) {
        if (AppContext.certificates.isEmpty()) {
            conn.setHostnameVerifier(this.hostnameVerifier);
            return;
        }
        SSLSocketFactory factory = null;
        try {
            TrustManager[] tm = new TrustManager[]{new CustomTrustManager(this)};
            SSLContext sSLContext = SSLContext.getInstance("TLS");
            sSLContext.init(null, tm, new SecureRandom());
            factory = sSLContext.getSocketFactory();
        } catch (Exception e) {
            Logger2.logError("RestfulUtils", e.getMessage(), e);
        }
        conn.setSSLSocketFactory(factory);
        conn.setHostnameVerifier(this.hostnameVerifier);
    }
}

package com.hikvision.hikconnect.sdk.pre.http.bean.user;

import com.hikvision.hikconnect.network.bean.BaseRespV3;
import com.hikvision.hikconnect.network.bean.ProguardFree;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;

/**
 * Answer of the sign-in: the user, the session, and the area whose servers hold the account. When
 * the sign-in needs more steps the error carries this body (a redirect area, a temporary token,
 * or the contact used for terminal binding).
 */
public class LoginRespV3 extends BaseRespV3 {
    public LoginUser loginUser;
    public LoginSession loginSession;
    public LoginArea loginArea;
    public String tempToken;
    public Contact contact;
    public boolean hcGvIsolate;

    /**
     * The answer a sign-in would have given, rebuilt from the stored user (after a session
     * refresh); null without a user.
     */
    public static LoginRespV3 newLoginRespV3(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }
        LoginRespV3 resp = new LoginRespV3();
        resp.loginUser = new LoginUser();
        resp.loginUser.userId = userInfo.getUserId();
        resp.loginUser.username = userInfo.getUsername();
        resp.loginUser.phone = userInfo.getPhone();
        resp.loginUser.email = userInfo.getEmail();
        resp.loginUser.userCode = userInfo.getUserCode();
        resp.loginUser.homeTitle = userInfo.getNikeName();
        resp.loginUser.langType = userInfo.getLangType();
        resp.loginSession = new LoginSession();
        resp.loginSession.sessionId = userInfo.getSessionid();
        resp.loginSession.rfSessionId = userInfo.getRfSessionId();
        return resp;
    }

    public static class LoginUser implements ProguardFree {
        public String userId;
        public String username;
        public String phone;
        public String email;
        public String userCode;
        public String homeTitle;
        public String langType;
        public boolean needTrans;
        public boolean transferringToStandaloneRegion;
    }

    public static class LoginSession implements ProguardFree {
        public String sessionId;
        public String rfSessionId;
    }

    /**
     * An area and the domain that serves it.
     */
    public static class LoginArea implements ProguardFree {
        public int areaId;
        public String telephoneCode;
        public String apiDomain;
        public int domainId;
        public int domainType;
        public int regionId;
    }

    public static class Contact implements ProguardFree {
        public String fuzzyContact;
        public int type;
    }
}

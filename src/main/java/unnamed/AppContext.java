package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.hikvision.hikconnect.app.App;
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager;

import java.io.File;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's own state: the application context, the settings kept in its preferences, and the
 * flags of the running session.
 */
public class AppContext {

    public static final AppContext INSTANCE = new AppContext();

    public static final AppContext instance = INSTANCE;

    private static final String PREFS = "app_context";

    /** The preference key of a server address that the user entered. */
    public static final String CUSTOM_SERVER_URL = "custom_server_url";

    /** Certificates pinned for the app's HTTPS connections; none, and the platform's trust applies. */
    public static final List<Certificate> certificates = new ArrayList<>();

    /** The device just added, for the device list to show it once. */
    public String addDeviceId;

    /** Set once the home page has been shown. */
    public boolean appReady;

    /** True while a logout is running. */
    public boolean loggingOut;

    public boolean messagePushEnabled = true;

    public boolean deviceUpgradeAutoDownload = true;

    /** Whether the app writes its diagnostic log. */
    public boolean loggingEnabled;

    /** 1 on a HUAWEI phone, 0 on another, -1 until the model has been checked. */
    public int huaweiPhoneFlag = -1;

    /** The area code the user logs in with when the account gives none. */
    public String tc = "";

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.getInstance();
    }

    public Context getAppContext() {
        return App.getInstance();
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    public SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences();
    }

    public String getAppName() {
        return getAppName(getContext());
    }

    public String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isSoundOn() {
        return getSharedPreferences().getBoolean("is_sound_on", true);
    }

    /** The id of this installation, made once and kept. */
    public String getAppUuid() {
        SharedPreferences prefs = getSharedPreferences();
        String uuid = prefs.getString("app_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_uuid", uuid).apply();
        }
        return uuid;
    }

    public String getAppTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public String getPhoneId() {
        String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getAppUuid();
    }

    public String getHardwareCode() {
        return getPhoneId();
    }

    public String getFeatureCode() {
        return getAppUuid();
    }

    public String getKeySeed() {
        return getAppUuid();
    }

    public String getStoragePath() {
        File dir = getContext().getExternalFilesDir(null);
        return (dir != null ? dir : getContext().getFilesDir()).getAbsolutePath();
    }

    public String getFileDirectory() {
        return getContext().getFilesDir().getAbsolutePath();
    }

    public String getDirectoryPath(String type) {
        File dir = getContext().getExternalFilesDir(type);
        return (dir != null ? dir : new File(getContext().getFilesDir(), type)).getAbsolutePath();
    }

    public String getExternalStorageCachePath() {
        File dir = getContext().getExternalCacheDir();
        return (dir != null ? dir : getContext().getCacheDir()).getAbsolutePath();
    }

    public boolean isLogin() {
        return UserManager.isLoggedIn();
    }

    public boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    /** The session-expired notice is shown only once the home page is up. */
    public boolean shouldNotifySessionExpired() {
        return appReady;
    }

    public String getUserName() {
        return getSharedPreferences().getString("user_name", "");
    }

    /** Keeps the guest account that the app logs in with. */
    public void saveCredentials(String account, String password) {
        getSharedPreferences().edit().putString("tourist_username", account).putString("tourist_password", password).apply();
    }

    public String getGuestUserName() {
        return getSharedPreferences().getString("tourist_username", "");
    }

    public String getGuestPassword() {
        return getSharedPreferences().getString("tourist_password", "");
    }

    public String getLoginName() {
        return getGuestUserName();
    }

    public String getLoginPassword() {
        return getGuestPassword();
    }

    /** Message push back to on; persist also writes it to the preferences. */
    public void resetPushSettings(boolean persist, boolean unused) {
        messagePushEnabled = true;
        if (persist) {
            getSharedPreferences().edit().putBoolean("is_message_push", true).apply();
        }
    }

    /** Automatic download of device upgrades back to on; persist also writes it to the preferences. */
    public void resetDownloadSettings(boolean persist, boolean unused) {
        deviceUpgradeAutoDownload = true;
        if (persist) {
            getSharedPreferences().edit().putBoolean("is_device_upgrade_auto_download", true).apply();
        }
    }

    /** Marks that a cloud download has ended, so the album shows its new-file dot. */
    public void setShowDownloadDot(boolean show) {
        getSharedPreferences().edit().putBoolean("show_download_dot", show).apply();
    }

    public boolean isDdnsEnabled() {
        return getSharedPreferences().getBoolean("ddns_enabled", false);
    }

    /** Whether a device that someone else owns may still be added by this user. */
    public boolean isAddSwitchOn() {
        return getSharedPreferences().getBoolean("add_switch_on", false);
    }

    public boolean isPrivacySettingEnabled() {
        return getSharedPreferences().getBoolean("privacy_setting_enabled", false);
    }

    /** Whether the home page may resume the last live view by itself. */
    public boolean isLivePlayAllowed() {
        return getSharedPreferences().getBoolean("live_play_allowed", true);
    }

    public String getSessionId() {
        return UserManager.getSessionId();
    }

    /** The app's server: the area's API domain once known, else the configured entry server. */
    public String getServAddr(boolean isFixed) {
        return ServerAddressManager.getServAddr(isFixed, false);
    }

    /** The server's address without the trailing slash, for paths that start with one. */
    public String getHost() {
        return getHost(false);
    }

    /** The entry server (isFixed) or the area's, without the trailing slash. */
    public String getHost(boolean isFixed) {
        String url = getServAddr(isFixed);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Whether the user holds a session id (not only a refresh session id). */
    public boolean isSessionValid() {
        return !android.text.TextUtils.isEmpty(getSessionId());
    }

    public String getServerUrl() {
        return getHost();
    }

    public String getWebServerUrl() {
        return getHost();
    }

    public String getWebDomain() {
        return getHost();
    }

    public String getH5ServerIpStr() {
        return getHost();
    }

    /** The server's host name. */
    public String getDomain() {
        return android.net.Uri.parse(getHost()).getHost();
    }
}

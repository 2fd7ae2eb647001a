package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import java.io.File;
import java.util.UUID;

/**
 * The app's own state: the application context, the settings kept in its preferences, and the
 * flags of the running session. The application hands its context over in init().
 */
public class AppContext {

    public static final AppContext INSTANCE = new AppContext();

    public static final AppContext instance = INSTANCE;

    private static final String PREFS = "app_context";

    private Context context;

    /** The device just added, for the device list to show it once. */
    public String addDeviceId;

    /** Set once the home page has been shown. */
    public boolean appReady;

    /** True while a logout is running. */
    public boolean loggingOut;

    public boolean messagePushEnabled = true;

    public boolean deviceUpgradeAutoDownload = true;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences();
    }

    public String getAppName() {
        return getAppName(context);
    }

    public String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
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
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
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
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public String getFileDirectory() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getDirectoryPath(String type) {
        File dir = context.getExternalFilesDir(type);
        return (dir != null ? dir : new File(context.getFilesDir(), type)).getAbsolutePath();
    }

    public String getExternalStorageCachePath() {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}

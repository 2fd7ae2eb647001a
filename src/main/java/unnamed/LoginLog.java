package unnamed;

/**
 * The log of the login and start path: its errors go to the app's log under one tag.
 */
public class LoginLog {

    private static final String TAG = "LoginLog";

    public static void error(String message, Throwable e) {
        Logger2.error(TAG, message, e);
    }
}

/*
 * View contract for receiving either a numeric return code or an error code with a message.
 */
package unnamed;

public interface ResultListener extends BaseView {
    void onError(int retCode);
    void onMessage(int errorCode, String errorMsg);
}

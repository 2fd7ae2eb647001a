/*
 * Playback callback view that also shows and hides progress and errors.
 */
package unnamed;

public interface CardListView extends PlayCallback {
    // 显示进度条
    void showLoading();
    // 取消进度条
    void hideLoading();
    // 显示操作错误提示
    void showError();
}

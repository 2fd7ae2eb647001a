package unnamed;

/** The download half of the clip download page, as its DownloadPresenter drives it. */
public interface DownloadView {

    void updateDownloadProgress(int progress);

    void showDownloadResultTip();

    void onCaptureReady(String filePath, String thumbnailPath);

    void onDownloadCompleted();
}

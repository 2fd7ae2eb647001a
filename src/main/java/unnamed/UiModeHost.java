package unnamed;

/**
 * A playback window's controller that keeps how its time-bar page lays out the day's records:
 * 0 on the time line, 1 as a list of record cards.
 */
public interface UiModeHost {
    int getUiMode();

    void setUiMode(int uiMode);
}

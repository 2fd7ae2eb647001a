package unnamed;

/** A playback page component that tells how its windows play: 0 one window, 1 split windows. */
public interface PlayModeProvider {
    int getPlayMode();
}

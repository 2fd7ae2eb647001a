package unnamed;

/** A page component that tells its pages the layout kept by the selected window (see {@link UiModeHost}). */
public interface UiModeProvider {
    int getUiMode();
}

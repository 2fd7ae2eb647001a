package unnamed;

/**
 * One button of a play page's button bars: its id, icon and state, kept up to date by the component
 * that supplies it, and the job it does when tapped.
 */
public interface FixedButton {

    /** The function's id, such as "main_live_capture". */
    String getButtonId();

    /** Where the bar puts it: lower first. */
    int getSequenceId();

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isEnabled();

    boolean isSelected();

    int getIcon();

    void setIcon(int icon);

    int getIconBackgroundColor();

    void setIconBackgroundColor(int color);

    /** The string resource of its label, 0 for none. */
    int getTitle();

    /** Reads its state again from the component and the selected window. */
    void update();

    /** Does the button's job. */
    void performClick();

    /** The bar that shows the button; it asks the bar to refresh when its state changes. */
    void attach(ButtonBarListener<? extends FixedButton> listener);

    default void attachListener(ButtonBarListener<? extends FixedButton> listener) {
        attach(listener);
    }
}

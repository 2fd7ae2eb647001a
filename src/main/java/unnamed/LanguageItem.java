package unnamed;

/** One language a list offers: its name and whether it is the one chosen. */
public class LanguageItem {
    public String name;
    public boolean checked;

    public LanguageItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }
}

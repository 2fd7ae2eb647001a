package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One SimpleDateFormat of the given pattern for each thread, since the format isn't thread-safe. */
public class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
    private final String pattern;

    public DateFormatThreadLocal(String pattern) {
        this.pattern = pattern;
    }

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}

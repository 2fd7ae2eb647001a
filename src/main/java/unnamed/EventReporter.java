package unnamed;

/** Reports device request failures (ErrorEvent) to the app's log. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(ErrorEvent event) {
        Logger2.logInfo("EventReporter", "request failed: type " + event.type + ", code " + event.code);
    }
}

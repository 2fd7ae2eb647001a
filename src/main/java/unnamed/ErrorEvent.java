package unnamed;

/** A device request's failure: its code, its type (2 the device's, 4 HTTP, 9 sign-in) and a detail. */
public class ErrorEvent {
    public final int code;
    public final int type;
    public final String detail;

    public ErrorEvent(int code, int type, String detail) {
        this.code = code;
        this.type = type;
        this.detail = detail;
    }
}

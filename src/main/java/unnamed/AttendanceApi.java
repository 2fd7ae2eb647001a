package unnamed;

/** The attendance check-in API of a session. */
public class AttendanceApi {
    public final AttendanceRemote service;

    public AttendanceApi(SessionProvider session) {
        this.service = session.getRetrofit().create(AttendanceRemote.class);
    }
}

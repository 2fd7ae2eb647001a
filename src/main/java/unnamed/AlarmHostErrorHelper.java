package unnamed;

/** The older panel's error texts under the name the SCP pages call them by (ErrorHandler.handleError). */
public class AlarmHostErrorHelper extends com.hikvision.hikconnect.alarmhost.axiom.constant.ErrorHandler {
}

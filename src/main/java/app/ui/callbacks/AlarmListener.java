package app.ui.callbacks;

/**
 * What FindPhoneAlarm tells when the alarm stops: it casts the listener to ShakeDustListener to
 * open the finish screen.
 */
public interface AlarmListener {
}

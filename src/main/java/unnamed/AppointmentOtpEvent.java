/*
 * Fixes the event name for the one-time code step, passing status, value and guest flag to
 * AppointmentEvent.
 */
package unnamed;

/** Analytics event of the order appointment: the one-time code's result. */
public class AppointmentOtpEvent extends AppointmentEvent {

    public AppointmentOtpEvent(OperationStatus status, String value, boolean guest) {
        super("Randevu Tek Kullanimlik Kod", status, value, guest);
    }
}

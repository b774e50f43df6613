/*
 * Appointment analytics event named "Randevu Iptal Vazgec"; it passes status, value and the guest
 * flag on to AppointmentEvent.
 */
package unnamed;

/** Analytics event of the order appointment: the cancellation declined. */
public class RefreshEvent extends AppointmentEvent {

    public RefreshEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Iptal Vazgec", status, value, guest);
    }
}

/*
 * Analytics event for declining the appointment confirmation, with the outcome, a value and the
 * guest flag.
 */
package unnamed;

/** Analytics event of the order appointment: the appointment's confirmation declined. */
public class AppointmentCancelEvent extends AppointmentEvent {

    public AppointmentCancelEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Onay Vazgec", status, value, guest);
    }
}

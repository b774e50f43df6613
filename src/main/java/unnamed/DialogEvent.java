/*
 * An appointment analytics event with a fixed name for the order detail; status, value and guest
 * flag pass through unchanged.
 */
package unnamed;

/** Analytics event of the order appointment: the order detail's result. */
public class DialogEvent extends AppointmentEvent {

    public DialogEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Siparis Detayi", status, value, guest);
    }
}

/*
 * Reports a chosen appointment time under the fixed event name, with the caller's status, value
 * and guest flag.
 */
package unnamed;

/** Analytics event of the order appointment: a time chosen. */
public class TimeSelectedEvent extends AppointmentEvent {

    public TimeSelectedEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Saat Secimi", status, value, guest);
    }
}
